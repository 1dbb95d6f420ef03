/*
 * Drives the news feed of the main screen and the tag list screen against the content server's
 * seeded articles. openFeed builds MainActivity and waits for the first page, row() scrolls a row
 * into view and returns its holder, and titleId picks the title view for each row layout. The
 * tests cover the layout per row kind, reloading by pull, paging up to the no-more-data footer,
 * which screen each row opens, read marks per user, tags in recycled rows, dislikes, tag lists and
 * inline video.
 */
package com.jalletor.taxwen.xuexiqiangshui.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.jalletor.taxwen.xuexiqiangshui.Activity.login.VerificationLoginActivity;
import com.jalletor.taxwen.xuexiqiangshui.Activity.news.InforDetailActivity;
import com.jalletor.taxwen.xuexiqiangshui.Activity.news.JudgmentCaseActivity;
import com.jalletor.taxwen.xuexiqiangshui.Activity.news.TagListActivity;
import com.jalletor.taxwen.xuexiqiangshui.Activity.statute.StatuteDetailActivity;
import com.jalletor.taxwen.xuexiqiangshui.AppTestCase;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseRVAdapter;
import com.jalletor.taxwen.xuexiqiangshui.MainActivity;
import com.jalletor.taxwen.xuexiqiangshui.Model.TagListsBean;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

public class NewsFragmentTest extends AppTestCase {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView list;

    private void openFeed(int rows) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.rv_news);
        // Waits for exactly rows items, so each test starts from a fully loaded first page.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    private String title(int position) {
        return ((TextView) row(list, position).itemView.findViewById(titleId(list.getAdapter().getItemViewType(position)))).getText().toString();
    }

    /**
     * Maps a row's view type to the id of its title view. Types 2 and 6 share one id, and any
     * unlisted type, such as 11, takes the last one; for example row 6 has type 9, so title(6)
     * reads tv_inforitem6_newstitle.
     */
    private static int titleId(int viewType) {
        switch (viewType) {
            case 1:
                return R.id.tv_inforitem3_newstitle;
            case 2:
            case 6:
                return R.id.tv_inforitem1_name;
            case 3:
                return R.id.tv_inforitem4_newstitle;
            case 4:
                return R.id.tv_inforitem5_newstitle;
            case 9:
                return R.id.tv_inforitem6_newstitle;
            default:
                return R.id.tv_inforitem7_newstitle;
        }
    }

    @Test
    public void showsTheFirstPageWithALayoutPerRowKind() {
        openFeed(10);
        // Row kinds of the seeded first page, in order. Type 11 appears twice and goes through
        // titleId's default case.
        int[] expected = {1, 2, 3, 4, 1, 6, 9, 11, 2, 11};
        for (int position = 0; position < expected.length; position++) {
            assertEquals(expected[position], list.getAdapter().getItemViewType(position));
        }
        assertEquals("小规模纳税人增值税减免政策问答", title(0));
        assertEquals("【视频】电子税务局申报操作演示", title(6));
        assertEquals(View.VISIBLE, row(list, 0).itemView.findViewById(R.id.tv_tags_name2).getVisibility());
        // The server records each path it serves, so this proves that the first row's image was
        // actually fetched.
        waitUntil(() -> server.served.contains("images/news101-1.jpg"));
    }

    @Test
    public void pullsToReloadAndPagesToTheEnd() {
        openFeed(10);
        SmartRefreshLayout refresh = activity.findViewById(R.id.smartrefreshlayout);
        RecyclerView.Adapter<?> first = list.getAdapter();
        // A drag down reloads. The list is scrolled while that request is still out, and the test
        // passes only if a new adapter with ten rows replaces the first one.
        drag(refresh, 300);
        // Scrolled before the reloaded page arrives.
        list.scrollBy(0, 600);
        waitUntil(() -> list.getAdapter() != first && list.getAdapter().getItemCount() == 10);

        // Each pass scrolls to the last row and drags up to load one more page: 10 rows become 20,
        // then 24 when the third page holds only 4.
        for (int rows : new int[]{20, 24}) {
            row(list, list.getAdapter().getItemCount() - 1);
            drag(refresh, -300);
            waitUntil(() -> list.getAdapter().getItemCount() == rows);
        }
        // A further load from row 23 finds nothing. The footer, the refresh layout's last child,
        // must then show and read no more data.
        row(list, 23);
        drag(refresh, -300);
        ClassicsFooter footer = (ClassicsFooter) refresh.getChildAt(refresh.getChildCount() - 1);
        waitUntil(() -> footer.getVisibility() == View.VISIBLE && "没有更多数据了".equals(footer.getText().toString()));
        // Row 12 comes from the second page, so its title shows that the pages were appended in
        // order.
        assertEquals("增值税期末留抵税额退税办法", title(12));
    }

    @Test
    public void opensTheScreenThatEachPurposeNames() {
        openFeed(10);
        row(list, 0).itemView.findViewById(R.id.ll_all3).performClick();
        Intent news = started(activity);
        assertEquals(InforDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("101", news.getStringExtra("id"));

        // Row 7 is of type 11; its click opens the judgment case screen and passes the row's id.
        row(list, 7).itemView.findViewById(R.id.ll_all7).performClick();
        Intent judgment = started(activity);
        assertEquals(JudgmentCaseActivity.class.getName(), judgment.getComponent().getClassName());
        assertEquals("301", judgment.getStringExtra("id"));
    }

    @Test
    public void opensAStatuteOfTheSecondPage() {
        openFeed(10);
        row(list, 9);
        drag(activity.findViewById(R.id.smartrefreshlayout), -300);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        // Row 12 of the second page is a statute, so it opens the statute detail screen instead of
        // news.
        row(list, 12).itemView.findViewById(R.id.ll_all7).performClick();
        Intent statute = started(activity);
        assertEquals(StatuteDetailActivity.class.getName(), statute.getComponent().getClassName());
        assertEquals("209", statute.getStringExtra("id"));
    }

    @Test
    public void marksOpenedArticlesReadForTheirUserOnly() {
        login("1");
        openFeed(10);
        int unread = activity.getResources().getColor(R.color.textblackcolor);
        int read = activity.getResources().getColor(R.color.hinttextcolor);
        TextView title = row(list, 1).itemView.findViewById(R.id.tv_inforitem1_name);
        assertEquals(unread, title.getCurrentTextColor());
        row(list, 1).itemView.findViewById(R.id.ll_all1).performClick();
        started(activity);
        // Pausing and resuming plays the part of coming back from the detail screen; the opened
        // row must then redraw in the read color.
        controller.pause().resume();
        waitUntil(() -> ((TextView) row(list, 1).itemView.findViewById(R.id.tv_inforitem1_name)).getCurrentTextColor() == read);

        // Read marks belong to user 1. After switching to user 2 and redrawing, the same row must
        // show as unread again.
        login("2");
        controller.pause().resume();
        list.getAdapter().notifyDataSetChanged();
        waitUntil(() -> ((TextView) row(list, 1).itemView.findViewById(R.id.tv_inforitem1_name)).getCurrentTextColor() == unread);
    }

    // A screen about one row high, so that row 4 takes the recycled holder of row 0, which has the
    // same layout and two tags.
    @Test
    @Config(qualifiers = "h160dp")
    public void aRecycledRowShowsOnlyItsOwnTags() {
        // Article 105 gets an empty tag list, so the checked row must hide its first tag view even
        // when it reuses a holder that showed two tags.
        server.store.find("articles", "id", "105").add("tagIds", new JsonArray());
        openFeed(10);
        // Scrolling through rows 0 to 3 on this short screen moves row 0 out of view, which frees
        // its holder for reuse.
        for (int position = 0; position < 4; position++) {
            row(list, position);
        }
        assertEquals(View.GONE, row(list, 4).itemView.findViewById(R.id.tv_tags_name1).getVisibility());
    }

    /**
     * Taps a row's close button and returns one option of the dislike popup it opens.
     */
    private View dislikeOption(int position, int closeId, int optionId) {
        row(list, position).itemView.findViewById(closeId).performClick();
        return latestPopup().getContentView().findViewById(optionId);
    }

    @Test
    public void dislikedArticlesLeaveTheReloadedFeed() {
        openFeed(10);
        // While logged out, a dislike sends the user to log in instead.
        dislikeOption(0, R.id.iv_inforitem3_close, R.id.tv_dislike_item_dislike).performClick();
        assertEquals(VerificationLoginActivity.class.getName(), started(activity).getComponent().getClassName());

        login("1");
        RecyclerView.Adapter<?> before = list.getAdapter();
        // The bad-content option is stored as type 2 for article 103. The feed then reloads with a
        // new adapter, and row 2 shows a different article.
        dislikeOption(2, R.id.iv_inforitem3_close, R.id.tv_dislike_item_badcontent).performClick();
        waitUntil(() -> list.getAdapter() != before);
        assertEquals("2", server.store.table("unlikes").get(0).getAsJsonObject().get("type").getAsString());
        assertEquals("103", server.store.table("unlikes").get(0).getAsJsonObject().get("articleId").getAsString());
        assertEquals("企业所得税预缴申报常见问题汇总", title(2));
    }

    @Test
    public void tagListsItsArticlesAndPages() {
        openFeed(10);
        // The second tag of row 4 opens the tag list with that tag's id and name as extras.
        row(list, 4).itemView.findViewById(R.id.tv_tags_name2).performClick();
        Intent intent = started(activity);
        assertEquals("5", intent.getStringExtra("id"));
        assertEquals("税收征管", intent.getStringExtra("name"));

        login("1");
        TagListActivity tags = Robolectric.buildActivity(TagListActivity.class, intent).setup().get();
        RecyclerView tagged = tags.findViewById(R.id.rlv_taglist);
        // Ten rows come first; loading again from row 9 adds the remaining 7, giving 17.
        waitUntil(() -> tagged.getAdapter() != null && tagged.getAdapter().getItemCount() == 10);
        assertEquals("税收征管", ((TextView) tags.findViewById(R.id.tv_tag_list_title)).getText().toString());
        row(tagged, 9);
        drag(tags.findViewById(R.id.smartrefreshlayout), -300);
        waitUntil(() -> tagged.getAdapter().getItemCount() == 17);

        row(tagged, 0).itemView.findViewById(R.id.ll_all3).performClick();
        assertEquals("105", started(tags).getStringExtra("id"));
        // A dislike made in the tag list also reaches the unlikes table, as its one entry, for
        // article 105.
        row(tagged, 0).itemView.findViewById(R.id.iv_inforitem3_close).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_dislike_item_dislike).performClick();
        waitUntil(() -> server.store.table("unlikes").size() == 1);
        assertEquals("105", server.store.table("unlikes").get(0).getAsJsonObject().get("articleId").getAsString());

        // The action bar's left button closes the tag list.
        tags.findViewById(R.id.lay_actionbar_left).performClick();
        assertTrue(tags.isFinishing());
    }

    @Test
    public void aTagListRowOfAnUnknownStyleTakesTheFallbackLayout() {
        // Per the test's name, imgStyle 1 has no layout of its own in the tag list, so article
        // 107's row must fall back to view type 10.
        server.store.find("articles", "id", "107").addProperty("imgStyle", 1);
        TagListActivity tags = Robolectric.buildActivity(TagListActivity.class,
                TagListActivity.createIntent(RuntimeEnvironment.getApplication(), "6", "热点")).setup().get();
        RecyclerView tagged = tags.findViewById(R.id.rlv_taglist);
        waitUntil(() -> tagged.getAdapter() != null && tagged.getAdapter().getItemCount() > 0);
        List<?> rows = ((BaseRVAdapter<?>) tagged.getAdapter()).getData();
        int position = 0;
        // Finds article 107 by its id, because its position depends on the server's ordering.
        while (((TagListsBean.DataBean) rows.get(position)).getId() != 107) {
            position++;
        }
        assertEquals(10, row(tagged, position).getItemViewType());
    }

    @Test
    public void playsAVideoRowInlineAndPausesOnASecondTap() {
        // Every data source reports a 185000 ms duration, which lets the shadow player prepare and
        // start.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(185000, 0));
        openFeed(10);
        JzvdStd player = row(list, 6).itemView.findViewById(R.id.jzvdsts_inforitem6_vedio);
        playVideo(player);
        assertEquals(View.GONE, row(list, 6).itemView.findViewById(R.id.tv_inforitem1_leatch).getVisibility());

        // A second tap sets the player's state to paused at once. The media thread's looper is
        // then run until the media manager stops playing.
        player.startButton.performClick();
        assertEquals(Jzvd.CURRENT_STATE_PAUSE, player.currentState);
        Looper media = JZMediaManager.instance().mMediaHandlerThread.getLooper();
        waitUntil(() -> {
            shadowOf(media).idle();
            return !JZMediaManager.isPlaying();
        });
    }
}
