package com.jalletor.taxwen.xuexiqiangshui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startsFromTheLauncherAndSwitchesTabs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(1, visibleTabs(activity));
        Fragment news = activity.getSupportFragmentManager().getFragments().get(0);

        activity.findViewById(R.id.tv_main_statute).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(news.isHidden());
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertEquals(1, visibleTabs(activity));
    }

    private static int visibleTabs(MainActivity activity) {
        int visible = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                visible++;
            }
        }
        return visible;
    }
}
