/*
 * Robolectric tests of the judgment case screen on case 301, opened as user 1 against the test
 * server store. Clickable marks over the rich text open a linked statute or an existing note.
 * Helpers from NoteScreenTestCase (select, writeNote, chooseFolder, marks) select text ranges,
 * write notes and choose a folder from the popup list. The tests then check the notes, debugs,
 * collects and shares tables. Each test starts from the state that open() sets up before it.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalletor.taxwen.xuexiqiangshui.Activity.statute.StatuteDetailActivity;
import com.jalletor.taxwen.xuexiqiangshui.NoteScreenTestCase;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.JCRichEditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class JudgmentCaseActivityTest extends NoteScreenTestCase {
    private JudgmentCaseActivity activity;
    private JCRichEditText content;

    /**
     * The wait needs a laid-out, spanned text with exactly two marks. Before that, marks and
     * selections would run on text that has not loaded yet.
     */
    @Before
    public void open() {
        login("1");
        activity = Robolectric.buildActivity(JudgmentCaseActivity.class, JudgmentCaseActivity.createIntent(RuntimeEnvironment.getApplication(), "301")).setup().get();
        content = activity.findViewById(R.id.rt_jc_detail_content);
        waitUntil(() -> content.getLayout() != null && content.getText() instanceof Spanned && marks(content).size() == 2);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The newest notes row is the one the last save created or edited.
     */
    private JsonObject lastNote() {
        return server.store.table("notes").get(server.store.table("notes").size() - 1).getAsJsonObject();
    }

    @Test
    public void showsTheCaseAndFollowsItsLinkToAStatute() {
        assertEquals("某贸易公司诉某区税务局税务行政处罚案", text(R.id.tv_jc_title));
        assertEquals("某市中级人民法院\n行政判决书", text(R.id.tv_jc_name));
        assertEquals("（2026）某行终12号", text(R.id.tv_jc_number));
        // In the loaded case, the first mark is a link that starts the statute detail screen, and
        // the second is a note whose text shows in a popup.
        marks(content).get(0).onClick(content);
        assertEquals(StatuteDetailActivity.class.getName(), started(activity).getComponent().getClassName());

        marks(content).get(1).onClick(content);
        assertEquals("法院认定处罚合法。", ((TextView) latestPopup().getContentView().findViewById(R.id.tv_changenotepop_content)).getText().toString());
    }

    @Test
    public void notesAndUnderlinesSelectionsIntoAFolder() {
        // A select-all note left by the back key on its dialog does not widen the next note.
        ViewGroup menu = select(content, 70);
        // The first attempt opens the "makenote" dialog. executePendingTransactions makes the
        // fragment findable before back is sent to its dialog, so that attempt saves nothing.
        menu.getChildAt(2).performClick();
        menu.getChildAt(0).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("makenote")).getDialog().onBackPressed();
        ((TextView) select(content, 70).getChildAt(0)).performClick();
        writeNote(activity, "维持原处罚。", false);
        // Selecting at offset 70 gives characters 67 to 77. The folder at popup index 1 has id 2.
        chooseFolder(1);
        waitForToast("添加成功");
        assertEquals(67, lastNote().get("startNumber").getAsInt());
        assertEquals(77, lastNote().get("endNumber").getAsInt());
        assertEquals("维持原处罚。", lastNote().get("content").getAsString());
        assertEquals(2, lastNote().get("noteFolderId").getAsInt());

        waitUntil(() -> marks(content).size() == 3);
        ((TextView) select(content, 24).getChildAt(1)).performClick();
        chooseFolder(0);
        waitUntil(() -> lastNote().get("type").getAsInt() == 2);
        assertEquals(23, lastNote().get("startNumber").getAsInt());
        assertEquals(26, lastNote().get("endNumber").getAsInt());
    }

    @Test
    public void editsAndDeletesAnOwnNote() {
        // A line that ends where note 6 ends: the reloads show one of the two, and the line once
        // the note is gone.
        server.store.insert("notes", "id", JsonParser.parseString("{\"userid\":\"1\",\"articleId\":301,\"type\":2,\"content\":\"\","
                + "\"startNumber\":49,\"endNumber\":58,\"noteFolderId\":1,\"isPublic\":2,\"manageId\":0}").getAsJsonObject());
        // Mark 1 is note 6. Its popup's complete button opens the note editor for an edit, which
        // updates note 6 in place.
        marks(content).get(1).onClick(content);
        latestPopup().getContentView().findViewById(R.id.ll_changenotepop_complete).performClick();
        writeNote(activity, "事实与法律均无误。", false);
        chooseFolder(0);
        waitForToast("修改成功");
        assertEquals("事实与法律均无误。", server.store.find("notes", "id", "6").get("content").getAsString());

        waitUntil(() -> marks(content).size() == 2);
        marks(content).get(1).onClick(content);
        // Deleting takes two taps: the popup's delete icon, then the confirm button of the next
        // popup.
        latestPopup().getContentView().findViewById(R.id.iv_changenotepop_delete).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_operationpops_ok).performClick();
        waitForToast("删除成功");
        assertNull(server.store.find("notes", "id", "6"));
        waitUntil(() -> marks(content).size() == 3);
    }

    @Test
    public void reportsACorrectionCollectsAndShares() {
        activity.findViewById(R.id.ll_jc_detail_jiucuo).performClick();
        View popup = latestPopup().getContentView();
        ((EditText) popup.findViewById(R.id.et_detailitempop_com)).setText("案号有误");
        popup.findViewById(R.id.tv_detailitempop_ok).performClick();
        waitForToast("纠错成功");
        assertEquals("案号有误", server.store.find("debugs", "articleId", "301").get("content").getAsString());

        activity.findViewById(R.id.ll_jc_detail_shoucang).performClick();
        waitUntil(() -> latestPopup() != null && latestPopup().getContentView().findViewById(R.id.rv_choosefile) != null);
        chooseFolder(0);
        waitForToast("收藏成功");
        assertEquals("301", server.store.find("collects", "id", "3").get("articleId").getAsString());
        activity.findViewById(R.id.ll_jc_detail_shoucang).performClick();
        waitForToast("取消成功");

        activity.findViewById(R.id.ll_jc_detail_fenxiang).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_share_weibo).performClick();
        waitForToast("分享成功");
        waitUntil(() -> server.store.find("shares", "articleId", "301") != null);
        assertEquals("3", server.store.find("shares", "articleId", "301").get("type").getAsString());
    }
}
