/*
 * Hosts the three bottom tabs in one container and switches between them. Each tab's fragment is
 * created on its first selection and afterwards only hidden or shown, so it keeps its state.
 * onCreate wires the tab clicks, hands stopAudio to NewsFragment and TagListActivity, shows tab 0
 * and then asks for coarse location. showTab is the only path that changes the shared fields
 * fragments and current.
 */
package com.jalletor.taxwen.xuexiqiangshui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jalletor.taxwen.xuexiqiangshui.Activity.news.TagListActivity;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseActivity;
import com.jalletor.taxwen.xuexiqiangshui.Fragment.MyFragment;
import com.jalletor.taxwen.xuexiqiangshui.Fragment.NewsFragment;
import com.jalletor.taxwen.xuexiqiangshui.Fragment.StatuteFragment;
import com.jalletor.taxwen.xuexiqiangshui.Utils.MyService;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * The start: a bottom bar with the News, Statute and My tabs.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Order is News, Statute, My; it must match the indices used by createTab and onClick, because
     * showTab colours tabs by position.
     */
    private TextView[] tabs;
    /**
     * One slot per tab, null until that tab is first shown.
     */
    private Fragment[] fragments = new Fragment[3];
    /**
     * -1 means no tab is shown yet, so the first showTab call has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{findViewById(R.id.tv_main_news), findViewById(R.id.tv_main_statute), findViewById(R.id.tv_main_my)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // A list video that starts playing stops the article audio that plays in the background.
        NewsFragment.StopService.StopService(this::stopAudio);
        // Both senders get the same callback, so video started from either place stops MyService.
        TagListActivity.StopService.StopService(this::stopAudio);
        // Runs before the permission request, so the News fragment exists first while the My slot
        // is still empty.
        showTab(0);
        // The My tab shows the city of the device's location, and the detail requests send it.
        AndPermission.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The My fragment exists only if the user opened that tab before the grant
                        // arrived; otherwise no location lookup starts from here.
                        if (fragments[2] != null) {
                            // The cast holds because createTab's default branch is the only source
                            // for slot 2 and it returns a MyFragment.
                            MyApplication.MyDingwei.MyDingwei((MyFragment) fragments[2]);
                        }
                    }
                })
                .start();
    }

    private void stopAudio() {
        stopService(new Intent(this, MyService.class));
    }

    /**
     * Any index other than 0 or 1 yields the My fragment; onClick passes only 0, 1 or 2.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return NewsFragment.newInstance();
            case 1:
                return StatuteFragment.newInstance();
            default:
                return MyFragment.newInstance();
        }
    }

    private void showTab(int index) {
        // Tapping the tab that is already shown does nothing, so the fragment is never added
        // twice.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            // Skipped on the first call, while current is -1.
            transaction.hide(fragments[current]);
        }
        // A new fragment is added to fl_main; one that already exists is shown again, keeping its
        // views.
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.fl_main, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        // For index 1, tab 1 gets maincolor and tabs 0 and 2 get guigetext.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.maincolor : R.color.guigetext));
        }
        // Set after the transaction is committed, so the next call hides this fragment.
        current = index;
    }

    @Override
    public void onClick(View v) {
        // Views other than the three tabs fall to the default branch and change nothing.
        switch (v.getId()) {
            case R.id.tv_main_news:
                showTab(0);
                break;
            case R.id.tv_main_statute:
                showTab(1);
                break;
            case R.id.tv_main_my:
                showTab(2);
                break;
            default:
                break;
        }
    }
}
