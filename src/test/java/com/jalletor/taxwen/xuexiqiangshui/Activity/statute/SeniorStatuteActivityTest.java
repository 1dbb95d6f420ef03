/*
 * Exercises the advanced statute search screen. It covers the title-only "all" mode, the "not all"
 * mode with content, number, office and a date range, reverse search, paging, the refine panel,
 * back navigation, the empty-search tip and the search history kept in Prefer. Each test gets a
 * fresh activity from open(), and the type, click and text helpers act on that activity's views by
 * id. waitForResults blocks until the result panel is visible with a given row count. Dates are
 * picked by running ScreenPopActivity for a result and passing that result back by hand.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.statute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalletor.taxwen.xuexiqiangshui.AppTestCase;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class SeniorStatuteActivityTest extends AppTestCase {
    private SeniorStatuteActivity activity;
    private RecyclerView results;

    /**
     * Runs before every test, so each test starts on its own activity instance.
     */
    @Before
    public void open() {
        activity = Robolectric.buildActivity(SeniorStatuteActivity.class).setup().get();
        results = activity.findViewById(R.id.rlv_senior_statute);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks a date on ScreenPopActivity for the date field and hands it back. */
    private void pickDate(int fieldId, int year, int month, int day) {
        click(fieldId);
        // Takes the for-result request that the field click queued, so the picker gets exactly
        // that intent.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        ScreenPopActivity picker = Robolectric.buildActivity(ScreenPopActivity.class, request.intent).setup().get();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so a month of 12 is passed as 11.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The result code and intent are only final once the picker is finishing.
        waitUntil(picker::isFinishing);
        // Passing the original request intent back lets the activity match the result to the field
        // that asked for it.
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private String resultTitle(int position) {
        return ((TextView) row(results, position).itemView.findViewById(R.id.tv_vague_statute_title)).getText().toString();
    }

    private void waitForResults(int count) {
        // Visibility alone could pass on the panel left from an earlier search, so the row count
        // is checked as well.
        waitUntil(() -> activity.findViewById(R.id.ll_senior_statute_result).getVisibility() == View.VISIBLE
                && results.getAdapter() != null && results.getAdapter().getItemCount() == count);
    }

    @Test
    public void searchesByTitleInTheAllMode() {
        type(R.id.et_senior_statute_title, "增值税");
        click(R.id.tv_senior_statute_query);
        // Two seeded titles contain the search word, and their order is part of the check.
        waitForResults(2);
        assertEquals("增值税期末留抵税额退税办法", resultTitle(0));
        assertEquals("增值税暂行条例", resultTitle(1));
        assertTrue(text(R.id.tv_senior_statue_resultnumber).contains("2"));
    }

    @Test
    public void aSearchThatCannotReachTheServerClosesItsLoadingPopup() {
        // With the server stopped the request fails; the loading popup must show right after the
        // click and then close.
        server.stop();
        type(R.id.et_senior_statute_title, "增值税");
        click(R.id.tv_senior_statute_query);
        PopupWindow loading = latestPopup();
        assertTrue(loading.isShowing());
        waitUntil(() -> !loading.isShowing());
    }

    @Test
    public void searchesByEveryFieldAndDatesInTheNotAllMode() {
        click(R.id.tv_senior_statute_notall);
        // Only the "not all" mode reveals the date row.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_senior_time).getVisibility());
        type(R.id.et_senior_statute_title, "管理办法");
        type(R.id.et_senior_statute_content, "纳税人");
        type(R.id.et_senior_statute_number, "税务总局令");
        type(R.id.et_senior_statute_office, "国家税务总局");
        pickDate(R.id.tv_senior_statute_timestart, 2000, 1, 1);
        pickDate(R.id.tv_senior_statute_timeend, 2004, 12, 31);
        // A pick of 2000, 1, 1 shows zero-padded as 2000/01/01.
        assertEquals("2000/01/01", text(R.id.tv_senior_statute_timestart));
        click(R.id.tv_senior_statute_query);
        waitForResults(1);
        assertEquals("税务登记管理办法", resultTitle(0));
        row(results, 0).itemView.findViewById(R.id.ll_all).performClick();
        // Tapping a result opens the detail screen with that statute's id.
        assertEquals("211", started(activity).getStringExtra("id"));
    }

    @Test
    public void pagesTheResults() {
        click(R.id.tv_senior_statute_notall);
        type(R.id.et_senior_statute_content, "纳税人");
        click(R.id.tv_senior_statute_query);
        // The first page holds ten rows; the last row is brought into view and dragging up loads
        // page two, which adds two more.
        waitForResults(10);
        row(results, 9);
        drag(activity.findViewById(R.id.smartrefreshlayout), -300);
        waitUntil(() -> results.getAdapter().getItemCount() == 12);

        // A keyboard search starts again at page 1.
        click(R.id.tv_senior_statute_result);
        // Clearing the refine content leaves the title as the only search term.
        type(R.id.et_senior_statute_recontent, "");
        type(R.id.et_senior_statute_retitle, "增值税");
        ((EditText) activity.findViewById(R.id.et_senior_statute_retitle)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Two rows rather than 14 shows the keyboard search replaced the paged list.
        waitForResults(2);
        // Each Done searches, the second as well.
        type(R.id.et_senior_statute_retitle, "个人所得税");
        ((EditText) activity.findViewById(R.id.et_senior_statute_retitle)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitForResults(1);
    }

    @Test
    public void reverseSearchFindsTheStatutesThatCiteAndExplainsItself() {
        click(R.id.tv_senior_statute_notall);
        // The help icon opens a tip popup with hint538.
        click(R.id.iv_nxhelp);
        assertEquals(activity.getString(R.string.hint538), ((TextView) latestPopupView().findViewById(R.id.tv_tip_data)).getText().toString());
        type(R.id.et_senior_statute_title, "税收征收管理法");
        click(R.id.tv_senior_statute_reversequery);
        // Reverse search also pages: ten rows first, then one more after the pull-up.
        waitForResults(10);
        row(results, 9);
        drag(activity.findViewById(R.id.smartrefreshlayout), -300);
        waitUntil(() -> results.getAdapter().getItemCount() == 11);
    }

    private View latestPopupView() {
        return latestPopup().getContentView();
    }

    @Test
    public void refinesFoldsAndGoesBackToTheInputPanel() {
        type(R.id.et_senior_statute_title, "增值税");
        click(R.id.tv_senior_statute_query);
        waitForResults(2);
        click(R.id.tv_senior_statute_result);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_senior_statute_complete).getVisibility());
        assertEquals("增值税", text(R.id.et_senior_statute_retitle));
        type(R.id.et_senior_statute_retitle, "暂行条例");
        // The refine panel hides at once, before the results arrive.
        click(R.id.tv_senior_statute_requery);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_senior_statute_complete).getVisibility());
        waitForResults(1);
        assertEquals("增值税暂行条例", resultTitle(0));

        // A date picked on the refine panel gives way to the dates that a new search copies there.
        click(R.id.tv_senior_statute_result);
        // A start date is set on the refine panel only; back then leaves it and a new search runs
        // from the input panel.
        pickDate(R.id.tv_senior_statute_retimestart, 2020, 1, 1);
        click(R.id.lay_actionbar_left);
        click(R.id.tv_senior_statute_query);
        waitForResults(2);
        // Removing the last recorded call makes the wait below see only the refresh's request.
        server.lastCall.remove("article/getArticleList");
        drag(activity.findViewById(R.id.smartrefreshlayout), 300);
        waitUntil(() -> server.lastCall.containsKey("article/getArticleList"));
        // An empty start time shows that the 2020 date on the refine panel was replaced.
        assertEquals("", server.lastCall.get("article/getArticleList").get("startPublishTime"));

        // The first back leaves the results for the input panel, and the second finishes the
        // activity.
        click(R.id.lay_actionbar_left);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_senior_statute_input).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_senior_statute_result).getVisibility());
        click(R.id.lay_actionbar_left);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptySearchOnlyShowsTheTip() {
        // With every field empty the query shows the hint539 tip instead of searching.
        click(R.id.tv_senior_statute_query);
        assertEquals(activity.getString(R.string.hint539), ((TextView) latestPopupView().findViewById(R.id.tv_tip_data)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_senior_statute_title)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A condition that never holds turns this into a fixed 300 wait, giving a stray search
        // time to appear.
        waitUntil(() -> false, 300);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_senior_statute_input).getVisibility());
        // Nothing was saved, so the history string is still empty.
        assertEquals("", Prefer.getInstance().getHistoryList());
    }

    @Test
    public void historyKeepsEachSearchOnceAndReusesOrDeletesIt() {
        click(R.id.tv_senior_statute_notall);
        type(R.id.et_senior_statute_title, "办法");
        pickDate(R.id.tv_senior_statute_timestart, 2015, 1, 1);
        // The same search runs twice, returning to the input panel each time, yet history keeps
        // one entry.
        for (int i = 0; i < 2; i++) {
            click(R.id.tv_senior_statute_query);
            waitForResults(3);
            click(R.id.lay_actionbar_left);
        }
        RecyclerView history = activity.findViewById(R.id.rv_history);
        waitUntil(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        // The entry shows the title, three spaces, the start date without separators, then a
        // trailing space.
        assertEquals("办法   20150101 ", ((TextView) row(history, 0).itemView.findViewById(R.id.tv_history_item)).getText().toString());

        click(R.id.tv_senior_statute_reset);
        assertEquals("", text(R.id.et_senior_statute_title));
        // Tapping a history entry refills the form that the reset cleared.
        row(history, 0).itemView.findViewById(R.id.tv_history_item).performClick();
        assertEquals("办法", text(R.id.et_senior_statute_title));
        click(R.id.tv_senior_statute_query);
        waitForResults(3);
        click(R.id.lay_actionbar_left);

        // Reusing an entry does not add a second one.
        waitUntil(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        row(history, 0).itemView.findViewById(R.id.iv_history_item).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
        // After the delete the stored history is an empty JSON array, unlike the empty string of a
        // history that was never saved.
        assertEquals("[]", Prefer.getInstance().getHistoryList());
    }

    @Test
    public void clearingTheFormClearsItsDatesToo() {
        click(R.id.tv_senior_statute_notall);
        type(R.id.et_senior_statute_number, "财税");
        pickDate(R.id.tv_senior_statute_timeend, 2019, 12, 31);
        // Reset clears the picked end date as well as the text fields, so the query that follows
        // finds an empty form and shows the tip.
        click(R.id.tv_senior_statute_reset);
        assertEquals("", text(R.id.et_senior_statute_number));
        assertEquals("", text(R.id.tv_senior_statute_timeend));
        click(R.id.tv_senior_statute_query);
        assertEquals(activity.getString(R.string.hint539), ((TextView) latestPopupView().findViewById(R.id.tv_tip_data)).getText().toString());
    }
}
