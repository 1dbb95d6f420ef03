/*
 * Walks the statute tab as user 1: the first page, a reload by pulling down, paging to the end,
 * opening a statute and seeing it marked read, and the search entry. It relies on AppTestCase's
 * drag, row and waitUntil against the content server.
 */
package com.jalletor.taxwen.xuexiqiangshui.Fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalletor.taxwen.xuexiqiangshui.Activity.statute.SeniorStatuteActivity;
import com.jalletor.taxwen.xuexiqiangshui.Activity.statute.StatuteDetailActivity;
import com.jalletor.taxwen.xuexiqiangshui.AppTestCase;
import com.jalletor.taxwen.xuexiqiangshui.MainActivity;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StatuteFragmentTest extends AppTestCase {

    @Test
    public void listsPagesAndOpensStatutesShowingTheReadOnes() {
        login("1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.tv_main_statute).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // The list's direct parent is the refresh layout, which is what drag() must target.
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        RecyclerView.Adapter<?> first = list.getAdapter();
        drag(refresh, 300);
        // Scrolled before the reloaded page arrives.
        list.scrollBy(0, 600);
        // Passes only when a new adapter with ten rows has replaced the first one, even though the
        // list was scrolled while the reload was still out.
        waitUntil(() -> list.getAdapter() != first && list.getAdapter().getItemCount() == 10);
        row(list, 9);
        drag(refresh, -300);
        // The second page adds 2 rows, 12 in all. Loading again from row 11 finds nothing, and the
        // layout's last child, the footer, must show the no-more-data text.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        row(list, 11);
        drag(refresh, -300);
        View footer = refresh.getChildAt(refresh.getChildCount() - 1);
        waitUntil(() -> footer.getVisibility() == View.VISIBLE && "没有更多数据了".equals(((TextView) footer).getText().toString()));

        TextView title = row(list, 0).itemView.findViewById(R.id.tv_statute_newstitle);
        assertEquals("增值税期末留抵税额退税办法", title.getText().toString());
        row(list, 0).itemView.findViewById(R.id.ll_statute).performClick();
        Intent detail = started(activity);
        assertEquals(StatuteDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("209", detail.getStringExtra("id"));
        // Pausing and resuming plays the part of coming back from the detail screen. Row 0's title
        // must then turn to the hint color.
        controller.pause().resume();
        int read = activity.getResources().getColor(R.color.hinttextcolor);
        waitUntil(() -> ((TextView) row(list, 0).itemView.findViewById(R.id.tv_statute_newstitle)).getCurrentTextColor() == read);

        // The search box opens the advanced statute search screen.
        activity.findViewById(R.id.tv_infor_search).performClick();
        assertEquals(SeniorStatuteActivity.class.getName(), started(activity).getComponent().getClassName());
    }
}
