package com.jalletor.taxwen.xuexiqiangshui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jalletor.taxwen.xuexiqiangshui.Fragment.MyFragment;
import com.jalletor.taxwen.xuexiqiangshui.Fragment.NewsFragment;
import com.jalletor.taxwen.xuexiqiangshui.Fragment.StatuteFragment;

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
        Fragment news = tab(activity, NewsFragment.class);
        assertFalse(news.isHidden());

        activity.findViewById(R.id.tv_main_statute).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(news.isHidden());
        assertFalse(tab(activity, StatuteFragment.class).isHidden());

        activity.findViewById(R.id.tv_main_my).performClick();
        activity.findViewById(R.id.tv_main_news).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(news.isHidden());
        assertTrue(tab(activity, MyFragment.class).isHidden());
    }

    private static Fragment tab(MainActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
