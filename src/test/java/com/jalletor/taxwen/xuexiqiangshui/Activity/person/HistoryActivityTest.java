/*
 * Drives the reading-history screen against the test server. It seeds read logs for user "1" at
 * three distances from now and opens HistoryActivity. It then checks the day-group headers,
 * survives a pull-to-refresh, opens a statute from a row, deletes one checked entry and finally
 * deletes every entry through select-all. The helpers header and items read the groups field, so
 * they can only be called after it is assigned from the built activity.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.person;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalletor.taxwen.xuexiqiangshui.AppTestCase;
import com.jalletor.taxwen.xuexiqiangshui.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HistoryActivityTest extends AppTestCase {
    private HistoryActivity activity;
    private RecyclerView groups;

    /**
     * Adds one readlogs row with equal start and end times, so the entry's moment is exactly
     * `when`; the user is always "1", the one the test logs in as.
     */
    private void read(int id, String articleId, long when) {
        JsonObject log = new JsonObject();
        log.addProperty("id", id);
        log.addProperty("itemId", articleId);
        log.addProperty("userId", "1");
        log.addProperty("startTime", when);
        log.addProperty("endTime", when);
        server.store.table("readlogs").add(log);
    }

    /**
     * Reads the header text of the outer group row at the given position.
     */
    private String header(int group) {
        return ((TextView) row(groups, group).itemView.findViewById(R.id.tv_historylist_alltime)).getText().toString();
    }

    /**
     * Returns the inner list that holds one day group's entries.
     */
    private RecyclerView items(int group) {
        return row(groups, group).itemView.findViewById(R.id.rl_historylist);
    }

    @Test
    public void listsReadingsByDayOpensAStatuteAndDeletesCheckedOrAll() {
        login("1");
        long now = System.currentTimeMillis();
        // One minute back, so it falls in today's group.
        read(3, "201", now - 60000);
        // 24 * 3600000 = 86400000 ms is one day and 600000 ms is ten minutes, so this entry is 23
        // h 50 min back and lands in yesterday's group.
        read(4, "103", now - 24 * 3600000L + 600000);
        // Eight entries (ids 5 to 12) 400 days back; subtracting id milliseconds gives each a
        // distinct time on the same day.
        for (int id = 5; id <= 12; id++) {
            read(id, "201", now - 400 * 24 * 3600000L - id);
        }
        activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        groups = activity.findViewById(R.id.rlv_hcclist_data);
        waitUntil(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 5);
        assertEquals("今天", header(0));
        assertEquals("昨天", header(1));
        assertEquals("11月30日", header(2));
        // Scrolled before the reloaded page arrives.
        RecyclerView.Adapter<?> first = groups.getAdapter();
        // Dragging down by 300 pulls to refresh, and the scroll that follows happens while the
        // reload is still pending.
        drag(activity.findViewById(R.id.smartrefreshlayout), 300);
        groups.scrollBy(0, 600);
        // Comparing against the captured adapter proves the refresh replaced the list, not merely
        // that the count is still five.
        waitUntil(() -> groups.getAdapter() != first && groups.getAdapter().getItemCount() == 5);

        RecyclerView today = items(0);
        assertEquals("中华人民共和国税收征收管理法", ((TextView) row(today, 0).itemView.findViewById(R.id.tv_historydatalist_title)).getText().toString());
        // The row's ll_collect area opens the statute, and the started intent carries the article
        // id as "id".
        row(today, 0).itemView.findViewById(R.id.ll_collect).performClick();
        assertEquals("201", started(activity).getStringExtra("id"));

        // Switches the list into edit mode, which shows each entry's check box.
        activity.findViewById(R.id.tv_hcclist_opration).performClick();
        waitUntil(() -> row(items(1), 0).itemView.findViewById(R.id.ll_check_box).getVisibility() == View.VISIBLE);
        row(items(1), 0).itemView.findViewById(R.id.check_boxs).performClick();
        // The delete button label counts the checked entries.
        waitUntil(() -> "删除(1)".equals(((TextView) activity.findViewById(R.id.tv_hcclist_delete)).getText().toString()));
        activity.findViewById(R.id.tv_hcclist_delete).performClick();
        // Yesterday's group held only log 4, so deleting it removes the group and the old-date
        // header moves up to position 1.
        waitUntil(() -> groups.getAdapter().getItemCount() == 4 && "11月30日".equals(header(1)));
        assertEquals(null, server.store.find("readlogs", "id", "4"));

        // Select-all covers the page loaded after the first as well.
        row(groups, 3);
        // The last group is brought into view first; dragging up by 300 then loads the next page.
        drag(activity.findViewById(R.id.smartrefreshlayout), -300);
        waitUntil(() -> groups.getAdapter().getItemCount() == 5);
        activity.findViewById(R.id.tv_hcclist_opration).performClick();
        activity.findViewById(R.id.tv_hcclist_allcoose).performClick();
        // The count must cover the entries of both loaded pages, not only the first.
        waitUntil(() -> "删除(11)".equals(((TextView) activity.findViewById(R.id.tv_hcclist_delete)).getText().toString()));
        activity.findViewById(R.id.tv_hcclist_delete).performClick();
        waitUntil(() -> activity.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        // An empty view alone is not enough; the server table must also be empty.
        assertEquals(0, server.store.table("readlogs").size());
    }
}
