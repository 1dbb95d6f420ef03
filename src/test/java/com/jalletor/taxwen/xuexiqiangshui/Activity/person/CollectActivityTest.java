/*
 * Robolectric tests of the collect folders screen and of one folder's collect list, run as user 1
 * against the test server store. New and renamed names go through EditFoldersActivity, built from
 * the intent the list screen started. A pause and resume then makes the list reload from the
 * store. Some taps happen while server.store is locked, so they land before the first list
 * arrives. Touch events drive the row swipe and the refresh layout.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.jalletor.taxwen.xuexiqiangshui.Activity.statute.StatuteDetailActivity;
import com.jalletor.taxwen.xuexiqiangshui.AppTestCase;
import com.jalletor.taxwen.xuexiqiangshui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CollectActivityTest extends AppTestCase {

    private static String folderName(RecyclerView folders, int position) {
        return ((TextView) row(folders, position).itemView.findViewById(R.id.tv_mycollect_name)).getText().toString();
    }

    /** Saves the name on the folder editor that the intent opens. */
    private static void saveFolder(Intent intent, String name, String toast) {
        EditFoldersActivity editor = Robolectric.buildActivity(EditFoldersActivity.class, intent).setup().get();
        ((EditText) editor.findViewById(R.id.et_editfolder_edit)).setText(name);
        editor.findViewById(R.id.lay_actionbar_right).performClick();
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()) && editor.isFinishing());
    }

    @Test
    public void createsRenamesSwipesAndDeletesFolders() {
        login("1");
        ActivityController<CollectActivity> controller;
        // Edit mode is switched on and off before the list has arrived.
        synchronized (server.store) {
            controller = Robolectric.buildActivity(CollectActivity.class).setup();
            controller.get().findViewById(R.id.lay_actionbar_right).performClick();
            controller.get().findViewById(R.id.lay_actionbar_right).performClick();
        }
        CollectActivity activity = controller.get();
        RecyclerView folders = activity.findViewById(R.id.rlv_mycollect);
        // Only the default folder exists at first.
        waitUntil(() -> folders.getAdapter() != null && folders.getAdapter().getItemCount() == 1);

        activity.findViewById(R.id.ll_addcollectfile).performClick();
        saveFolder(started(activity), "税务稽查", "添加成功");
        controller.pause().resume();
        waitUntil(() -> folders.getAdapter().getItemCount() == 2 && "税务稽查".equals(folderName(folders, 1)));

        activity.findViewById(R.id.lay_actionbar_right).performClick();
        // Edit mode hides the add-folder row, and tapping rename brings it back.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_addcollectfile).getVisibility());
        row(folders, 1).itemView.findViewById(R.id.tv_mycollect_edit_rename).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_addcollectfile).getVisibility());
        saveFolder(started(activity), "稽查案例", "修改成功");
        controller.pause().resume();
        waitUntil(() -> "稽查案例".equals(folderName(folders, 1)));

        View content = row(folders, 1).itemView.findViewById(R.id.ll_mycollect_content);
        dragRowLeft(folders, row(folders, 1).itemView);
        // After the swipe, the row content sits shifted left by exactly the width of its action
        // area.
        assertEquals(-row(folders, 1).itemView.findViewById(R.id.ll_mycollect_action).getWidth(), (int) content.getTranslationX());
        row(folders, 1).itemView.findViewById(R.id.tv_mycollect_delete).performClick();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && folders.getAdapter().getItemCount() == 1);
        assertNull(server.store.find("collectFolders", "folderName", "稽查案例"));

        // Tapping the default folder opens its list with id "1" and title "默认收藏".
        row(folders, 0).itemView.findViewById(R.id.ll_mycollect_content).performClick();
        Intent list = started(activity);
        assertEquals("1", list.getStringExtra("id"));
        assertEquals("默认收藏", list.getStringExtra("title"));
    }

    /** A finger swipe to the left across the row. */
    private static void dragRowLeft(RecyclerView list, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 5; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x - step * 60, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, x - 300, y, 0));
    }

    @Test
    public void listsAFolderOpensAStatuteAndDeletesSelectedRows() {
        login("1");
        // Ten older ones: the first page holds ten of the twelve.
        for (int i = 0; i < 10; i++) {
            // createTime 0 to 9 puts these ten rows below the folder's two existing collects.
            server.store.insert("collects", "id", JsonParser.parseString("{\"userId\":\"1\",\"articleId\":101,\"collectFolderId\":1,\"createTime\":" + i + "}").getAsJsonObject());
        }
        CollectListActivity activity;
        // Editing and select-all are tapped before the list has arrived, and tapped back.
        synchronized (server.store) {
            activity = Robolectric.buildActivity(CollectListActivity.class,
                    CollectListActivity.createIntent(RuntimeEnvironment.getApplication(), "1", "默认收藏")).setup().get();
            // Edit, select-all and edit again are tapped before the list loads, so the list must
            // arrive out of edit mode with nothing selected.
            for (int id : new int[]{R.id.lay_actionbar_right, R.id.tv_hcclist_allcoose, R.id.lay_actionbar_right}) {
                activity.findViewById(id).performClick();
            }
        }
        RecyclerView list = activity.findViewById(R.id.rlv_collect_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Scrolled before the reloaded page arrives.
        RecyclerView.Adapter<?> first = list.getAdapter();
        drag(activity.findViewById(R.id.smartrefreshlayout), 300);
        list.scrollBy(0, 600);
        waitUntil(() -> list.getAdapter() != first && list.getAdapter().getItemCount() == 10);
        assertEquals("默认收藏", ((TextView) activity.findViewById(R.id.tv_collect_list)).getText().toString());

        // The second row is a statute collect whose statute block opens the statute detail for id
        // "202".
        View statute = row(list, 1).itemView.findViewById(R.id.ll_fagui);
        assertEquals(View.VISIBLE, statute.getVisibility());
        statute.performClick();
        Intent detail = started(activity);
        assertEquals(StatuteDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202", detail.getStringExtra("id"));

        activity.findViewById(R.id.lay_actionbar_right).performClick();
        waitUntil(() -> row(list, 0).itemView.findViewById(R.id.iv_collectlist).getVisibility() == View.VISIBLE);
        row(list, 0).itemView.findViewById(R.id.iv_collectlist).performClick();
        // Selecting one row shows "删除(1)". Select-all then counts all ten loaded rows, including
        // the one already picked, giving "删除(10)".
        assertEquals("删除(1)", ((TextView) activity.findViewById(R.id.tv_hcclist_delete)).getText().toString());
        activity.findViewById(R.id.tv_hcclist_allcoose).performClick();
        assertEquals("删除(10)", ((TextView) activity.findViewById(R.id.tv_hcclist_delete)).getText().toString());
        // The condition never holds, so this call serves only as a pause of 200 before deleting.
        waitUntil(() -> false, 200);
        activity.findViewById(R.id.tv_hcclist_delete).performClick();
        // Deleting the ten selected rows leaves the two older collects, both in the reloaded list
        // and in the store.
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 2);
        assertEquals(2, server.store.table("collects").size());

        row(list, 1);
        // A negative drag pulls up for the next page, and the refresh layout's third child, its
        // footer, must then show.
        drag(activity.findViewById(R.id.smartrefreshlayout), -300);
        View footer = ((ViewGroup) activity.findViewById(R.id.smartrefreshlayout)).getChildAt(2);
        waitUntil(() -> footer.getVisibility() == View.VISIBLE);
    }
}
