/*
 * Covers the statute detail screen with the note helpers of NoteScreenTestCase. It checks header
 * fields and the reading log, link and invalidity marks, attachment download, and making,
 * underlining, editing, converting and deleting notes. It also covers other readers' notes and
 * their authors, collecting and sharing. open() builds the activity for an article id and waits
 * until the content view has a layout and spanned text, which the mark and selection helpers need.
 * marks() are the clickable spans in that text, and select opens the selection menu at a character
 * offset. Note offsets are compared with positions in the article content stored on the server,
 * found through serverIndex.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.statute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalletor.taxwen.xuexiqiangshui.Activity.login.VerificationLoginActivity;
import com.jalletor.taxwen.xuexiqiangshui.NoteScreenTestCase;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.RichEditText;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

public class StatuteDetailActivityTest extends NoteScreenTestCase {
    /**
     * Opening words of article 201's fourth article, used to find its offset in the stored
     * content.
     */
    private static final String TEXT_201_FOURTH = "第四条 纳税人必须依照法律";
    private StatuteDetailActivity activity;
    private RichEditText content;

    private void open(String id) {
        activity = Robolectric.buildActivity(StatuteDetailActivity.class, StatuteDetailActivity.createIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        content = activity.findViewById(R.id.rt_statute_detail_content);
        // Marks and selection offsets only make sense once the text is laid out and spanned.
        waitUntil(() -> content.getLayout() != null && content.getText().length() > 0 && content.getText() instanceof Spanned);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<ClickableSpan> marks() {
        return marks(content);
    }

    private void tapMark(int index) {
        marks().get(index).onClick(content);
    }

    private ViewGroup select(int offset) {
        return select(content, offset);
    }

    /**
     * Treats the row with the highest index in the notes table as the newest note.
     */
    private JsonObject lastNote() {
        return server.store.table("notes").get(server.store.table("notes").size() - 1).getAsJsonObject();
    }

    /**
     * Offset of the fragment in article 201's stored content, or -1 from indexOf if it is absent.
     */
    private int serverIndex(String fragment) {
        return server.store.find("articles", "id", "201").get("content").getAsString().indexOf(fragment);
    }

    @Test
    public void showsTheStatuteWithItsMarksAndLogsTheReading() {
        login("1");
        open("201");
        assertEquals("中华人民共和国税收征收管理法", text(R.id.tv_statute_detail_title));
        assertEquals("主席令第二十三号", text(R.id.tv_statute_detail_number));
        assertEquals(activity.getString(R.string.hint523), text(R.id.tv_statute_detail_status));
        assertEquals("2015年04月24日", text(R.id.tv_statute_detail_time));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_statute_detail_bianzhu).getVisibility());
        // Article 201 shows eight marks for user "1" before any note is added.
        assertEquals(8, marks().size());
        JsonObject log = server.store.table("readlogs").get(server.store.table("readlogs").size() - 1).getAsJsonObject();
        assertEquals("201", log.get("itemId").getAsString());
        // endTime stays 0 while the statute is open.
        assertEquals(0, log.get("endTime").getAsLong());

        activity.findViewById(R.id.lay_actionbar_left).performClick();
        assertTrue(activity.isFinishing());
        // log is the stored object itself, so this wait sees the end time written after the screen
        // closes.
        waitUntil(() -> log.get("endTime").getAsLong() > 0);
    }

    @Test
    public void followsLinksShowsInvalidNoticesAndOpensTheSuperseding() {
        open("201");
        // Mark 1 links to 202 and mark 3 links to 212, while mark 4 opens an invalidity notice
        // popup.
        tapMark(1);
        assertEquals("202", started(activity).getStringExtra("id"));
        tapMark(3);
        assertEquals("212", started(activity).getStringExtra("id"));
        tapMark(4);
        assertEquals("该款已于2015年4月24日修正时删除，不再适用。", ((TextView) latestPopup().getContentView().findViewById(R.id.tv_shixiaopop_content)).getText().toString());
        ((ClickableSpan) ((Spanned) ((TextView) activity.findViewById(R.id.rt_statute_detail_compilation)).getText())
                .getSpans(0, 99, ClickableSpan.class)[0]).onClick(content);
        // The compilation line's first clickable span also opens 212.
        assertEquals("212", started(activity).getStringExtra("id"));
        activity.findViewById(R.id.tv_senior_statute_sousuo).performClick();
        assertEquals(SeniorStatuteActivity.class.getName(), started(activity).getComponent().getClassName());

        open("205");
        // Article 205 has the hint525 status, and its link opens 212 as the superseding statute.
        assertEquals(activity.getString(R.string.hint525), text(R.id.tv_statute_detail_status));
        activity.findViewById(R.id.tv_statute_detail_linkdetail).performClick();
        assertEquals("212", started(activity).getStringExtra("id"));
    }

    @Test
    public void downloadsAnAttachmentAndOpensIt() {
        open("201");
        RecyclerView files = activity.findViewById(R.id.fujianrecyclerview);
        waitUntil(() -> files.getAdapter() != null);
        // Read permission is granted before the tap, so the download runs without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        row(files, 0).itemView.findViewById(R.id.tv_fujian_name).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = started(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // The attachment is saved under download and opened with ACTION_VIEW as text/plain.
        File saved = new File(android.os.Environment.getExternalStorageDirectory(), "download/statute201-notes.txt");
        assertTrue(saved.length() > 0);
    }

    @Test
    public void makesPrivateAndPublicNotesIntoAFolderItCreates() {
        open("201");
        ((TextView) select(5).getChildAt(0)).performClick();
        // Without a login, making a note opens the verification login screen instead.
        assertEquals(VerificationLoginActivity.class.getName(), started(activity).getComponent().getClassName());

        login("1");
        open("201");
        int fourth = serverIndex(TEXT_201_FOURTH);
        // A select-all line left by closing its folder picker does not widen the next note.
        ViewGroup menu = select(fourth + 5 + 2);
        menu.getChildAt(2).performClick();
        menu.getChildAt(1).performClick();
        chooser().findViewById(R.id.iv_choosefile_close).performClick();
        ((TextView) select(fourth + 5 + 2).getChildAt(0)).performClick();
        // A false flag yields isPublic 2 below, and true yields 1 for the second note.
        writeNote(activity, "按期足额缴纳。", false);
        newFolder("征管法");
        // The newly created folder is chosen at position 2.
        chooseFolder(2);
        waitForToast("添加成功");
        JsonObject note = lastNote();
        assertEquals(fourth, note.get("startNumber").getAsInt());
        // The end offset is inclusive: 13 characters from fourth end at fourth + 12.
        assertEquals(fourth + TEXT_201_FOURTH.length() - 1, note.get("endNumber").getAsInt());
        assertEquals(2, note.get("isPublic").getAsInt());
        assertEquals(server.store.find("noteFolders", "name", "征管法").get("noteFolderId"), note.get("noteFolderId"));

        // The new note adds a ninth mark.
        waitUntil(() -> marks().size() == 9);
        ((TextView) select(2).getChildAt(0)).performClick();
        writeNote(activity, "立法目的。", true);
        chooseFolder(0);
        // Eight notes in all shows the second note was stored.
        waitUntil(() -> server.store.table("notes").size() == 8);
        assertEquals(0, lastNote().get("startNumber").getAsInt());
        // The note runs from offset 0 up to the character just before "，规范".
        assertEquals(serverIndex("，规范") - 1, lastNote().get("endNumber").getAsInt());
        assertEquals(1, lastNote().get("isPublic").getAsInt());
    }

    @Test
    public void underlinesANoteOnAnUnderlineAndDeletesOne() {
        login("1");
        open("201");
        int fourth = serverIndex(TEXT_201_FOURTH);
        ((TextView) select(fourth + 5 + 2).getChildAt(1)).performClick();
        chooseFolder(0);
        waitForToast("添加成功");
        assertEquals(2, lastNote().get("type").getAsInt());
        assertEquals(fourth, lastNote().get("startNumber").getAsInt());

        waitUntil(() -> marks().size() == 10);
        // Mark 1 now opens the underline popup; making a note there turns note 4 into a type 1
        // note with content.
        tapMark(1);
        latestPopup().getContentView().findViewById(R.id.tv_linrpop_makenote).performClick();
        writeNote(activity, "适用范围。", false);
        chooseFolder(0);
        waitForToast("修改成功");
        JsonObject line = server.store.find("notes", "id", "4");
        assertEquals(1, line.get("type").getAsInt());
        assertEquals("适用范围。", line.get("content").getAsString());

        waitUntil(() -> marks().size() == 9);
        // The second-to-last mark is an underline; deleting it after confirmation leaves six
        // notes.
        tapMark(marks().size() - 2);
        latestPopup().getContentView().findViewById(R.id.tv_linrpop_deleteline).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_operationpops_ok).performClick();
        waitForToast("删除成功");
        assertEquals(6, server.store.table("notes").size());
    }

    @Test
    public void editsConvertsAndDeletesAnOwnNote() {
        login("1");
        open("201");
        tapMark(4);
        // Mark 4 is the user's own note 5, and its popup shows the current content.
        assertEquals("开征与停征都须有法律依据。", ((TextView) latestPopup().getContentView().findViewById(R.id.tv_changenotepop_content)).getText().toString());
        latestPopup().getContentView().findViewById(R.id.ll_changenotepop_complete).performClick();
        assertEquals("开征与停征都须有法律依据。", ((EditText) noteDialog(activity).findViewById(R.id.et_makenotepop_content)).getText().toString());
        writeNote(activity, "须由法律规定。", false);
        // Folder position 1 stores noteFolderId 2.
        chooseFolder(1);
        waitForToast("修改成功");
        JsonObject note = server.store.find("notes", "id", "5");
        assertEquals("须由法律规定。", note.get("content").getAsString());
        assertEquals(2, note.get("noteFolderId").getAsInt());

        // Clears the first "修改成功" toast so the next wait needs a new one.
        ShadowToast.reset();
        tapMark(4);
        // Change-line turns the note into an underline (type 2) after confirmation and a folder
        // pick.
        latestPopup().getContentView().findViewById(R.id.ll_changenotepop_changeline).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_operationpops_ok).performClick();
        chooseFolder(0);
        waitForToast("修改成功");
        assertEquals(2, server.store.find("notes", "id", "5").get("type").getAsInt());
        waitUntil(() -> marks().size() == 9);

        // Mark 4 is now that underline, and deleting it removes note 5.
        tapMark(4);
        latestPopup().getContentView().findViewById(R.id.tv_linrpop_deleteline).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_operationpops_ok).performClick();
        waitForToast("删除成功");
        assertEquals(null, server.store.find("notes", "id", "5"));
    }

    @Test
    public void readsOtherReadersNotesAndTheirAuthorsPage() {
        login("1");
        open("201");
        // Mark 0 lists other readers' notes; their edit controls are hidden, and the avatar opens
        // author 3's page.
        tapMark(0);
        RecyclerView notes = latestPopup().getContentView().findViewById(R.id.rv_changenotepopcopy_data);
        View note = row(notes, 0).itemView;
        assertEquals("税法达人", ((TextView) note.findViewById(R.id.tv_changenotepopcopy_name)).getText().toString());
        assertEquals(View.GONE, note.findViewById(R.id.ll_public_opretion).getVisibility());
        note.findViewById(R.id.ci_ond).performClick();
        Intent author = started(activity);
        assertEquals("3", author.getStringExtra("id"));

        OtherNoteDetailsActivity page = Robolectric.buildActivity(OtherNoteDetailsActivity.class, author).setup().get();
        RecyclerView articles = page.findViewById(R.id.rlv_ond_data);
        waitUntil(() -> articles.getAdapter() != null && articles.getAdapter().getItemCount() == 2);
        // The author's page shows their note count and name, and it loads two articles before the
        // pull-up.
        assertEquals("笔记 3", ((TextView) page.findViewById(R.id.tv_ond_number)).getText().toString());
        assertEquals("税法达人", ((TextView) page.findViewById(R.id.tv_ond_name)).getText().toString());
        row(articles, 1);
        drag(page.findViewById(R.id.smartrefreshlayout), -300);
        // The third child of the refresh layout is its footer, which must show after the pull-up.
        View footer = ((ViewGroup) page.findViewById(R.id.smartrefreshlayout)).getChildAt(2);
        waitUntil(() -> footer.getVisibility() == View.VISIBLE);
        row(articles, 1).itemView.findViewById(R.id.ll_ond_all).performClick();
        assertEquals("201", started(page).getStringExtra("id"));
    }

    @Test
    public void collectsIntoANewFolderAndUncollects() {
        // User "2" collects into a folder made here, chosen at position 0; a second tap removes
        // the collect.
        login("2");
        open("201");
        activity.findViewById(R.id.ll_statute_detail_shoucang).performClick();
        newFolder("法规");
        chooseFolder(0);
        waitForToast("收藏成功");
        JsonObject folder = server.store.find("collectFolders", "folderName", "法规");
        assertEquals("2", folder.get("userId").getAsString());
        assertEquals(folder.get("folderId"), server.store.find("collects", "userId", "2").get("collectFolderId"));

        activity.findViewById(R.id.ll_statute_detail_shoucang).performClick();
        waitForToast("取消成功");
        assertEquals(null, server.store.find("collects", "userId", "2"));
    }

    @Test
    public void sharesThroughTheStandInAndRecordsIt() {
        login("1");
        open("201");
        // Sharing through the QQ option shows a toast and records a share of type "2" for article
        // 201.
        activity.findViewById(R.id.ll_statute_detail_fenxiang).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_share_qq).performClick();
        waitForToast("分享成功");
        waitUntil(() -> server.store.find("shares", "articleId", "201") != null);
        assertEquals("2", server.store.find("shares", "articleId", "201").get("type").getAsString());
    }
}
