/*
 * Checks the profile tab of the main screen against the content server. It covers what a
 * logged-out user gets, the profile a logged-in user sees, the city taken from a faked device
 * location, the support popup's copy buttons, the recommend popup, the avatar viewer and logging
 * out. Each test builds a fresh MainActivity through openMyTab, and started() pops the next intent
 * the activity sent, so each check sees only the screen its own click started.
 */
package com.jalletor.taxwen.xuexiqiangshui.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.jalletor.taxwen.xuexiqiangshui.Activity.login.VerificationLoginActivity;
import com.jalletor.taxwen.xuexiqiangshui.Activity.news.InforDetailActivity;
import com.jalletor.taxwen.xuexiqiangshui.Activity.person.CollectActivity;
import com.jalletor.taxwen.xuexiqiangshui.Activity.person.HistoryActivity;
import com.jalletor.taxwen.xuexiqiangshui.Activity.person.InformationActivity;
import com.jalletor.taxwen.xuexiqiangshui.AppTestCase;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.MainActivity;
import com.jalletor.taxwen.xuexiqiangshui.MyApplication;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

public class MyFragmentTest extends AppTestCase {
    private MainActivity activity;

    private void openMyTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tv_main_my).performClick();
        // Runs the tab's fragment transaction at once, so its views can be found right after the
        // click.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void sendsALoggedOutUserToLogIn() {
        openMyTab();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_loginout).getVisibility());
        // Every entry, the avatar included, must send a logged-out user to the code login screen.
        // started() consumes each intent, so a click that started nothing fails instead of reusing
        // an older one.
        for (int entry : new int[]{R.id.ll_login, R.id.ll_historyr, R.id.ll_collect, R.id.ll_linaxikefu, R.id.ll_personmessage, R.id.ci_setting}) {
            click(entry);
            assertEquals(VerificationLoginActivity.class.getName(), started(activity).getComponent().getClassName());
        }
    }

    @Test
    public void showsTheProfileAndOpensThePersonalScreens() {
        login("1");
        openMyTab();
        // The profile arrives from the server later, so wait for the name before checking the
        // other fields.
        waitUntil(() -> "税友小王".equals(text(R.id.tv_name)));
        assertEquals("男", text(R.id.tv_sex));
        assertEquals("杭州", text(R.id.tv_address));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_login).getVisibility());
        click(R.id.ll_historyr);
        assertEquals(HistoryActivity.class.getName(), started(activity).getComponent().getClassName());
        click(R.id.ll_collect);
        assertEquals(CollectActivity.class.getName(), started(activity).getComponent().getClassName());
        click(R.id.ll_personmessage);
        assertEquals(InformationActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void showsTheCityOfTheDeviceLocationAndSendsItWithADetailRequest() throws Exception {
        // The permission, the enabled provider, the simulated fix and the geocoder answer are all
        // in place before the tab opens. The address is asserted straight after opening.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(22.54);
        location.setLongitude(114.06);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("广东省");
        address.setLocality("深圳市");
        // The geocoder held by MyApplication gets one address: its locality is expected in the
        // address field and as cityPy, and its admin area as provincePy.
        shadowOf(MyApplication.geocoder).setFromLocation(Collections.singletonList(address));
        try {
            login("1");
            openMyTab();
            assertEquals("深圳市", text(R.id.tv_address));
            // A detail screen opened afterwards must send the stored location as request
            // parameters, read back from the server's record of its last call per path.
            Robolectric.buildActivity(InforDetailActivity.class, InforDetailActivity.createIntent(activity, "101", "nohelp")).setup();
            waitUntil(() -> server.lastCall.containsKey("article/getArticleDetail"));
            assertEquals("深圳市", server.lastCall.get("article/getArticleDetail").get("cityPy"));
            assertEquals("广东省", server.lastCall.get("article/getArticleDetail").get("provincePy"));
        } finally {
            // EXTRA.CITY and EXTRA.ADMIN are static and outlive this test, so they are reset even
            // when an assertion fails, keeping later tests from sending this location.
            EXTRA.CITY = "";
            EXTRA.ADMIN = "";
        }
    }

    @Test
    public void copiesTheSupportAccountsAndFallsBackWithoutWeChat() {
        login("1");
        openMyTab();
        click(R.id.ll_linaxikefu);
        latestPopup().getContentView().findViewById(R.id.tv_copykefu).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YOUR_SUPPORT_WECHAT", clipboard.getText().toString());
        assertEquals("已复制微信客服账号", ((TextView) latestPopup().getContentView().findViewById(R.id.tv_copywhich1)).getText().toString());

        // The popup is opened again for the second copy button; the clipboard now holds the
        // official account.
        click(R.id.ll_linaxikefu);
        latestPopup().getContentView().findViewById(R.id.tv_copygongzhonghao).performClick();
        assertEquals("YOUR_OFFICIAL_ACCOUNT", clipboard.getText().toString());
        // With checkActivities(true), starting an activity that nothing resolves throws, as on a
        // phone without the app. The jump button must then fall back to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        latestPopup().getContentView().findViewById(R.id.tv_jump).performClick();
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recommendsAndShowsTheAvatarLarge() {
        // Recommending works without a login: the popup shows its image and closes on its close
        // button.
        openMyTab();
        click(R.id.ll_RecommendFriend);
        View popup = latestPopup().getContentView();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.iv_tuijian_erwei).getVisibility());
        popup.findViewById(R.id.iv_tuijian_close).performClick();
        assertEquals(false, latestPopup().isShowing());

        login("1");
        openMyTab();
        waitUntil(() -> "税友小王".equals(text(R.id.tv_name)));
        // With a profile loaded, tapping the avatar sends an ACTION_VIEW intent for an image
        // instead of opening a screen of the app.
        click(R.id.ci_setting);
        Intent viewer = started(activity);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("image/*", viewer.getType());
    }

    @Test
    public void logsOutAfterTheConfirmation() {
        login("1");
        openMyTab();
        // Waits for the logout button, which the first test shows is hidden for a logged-out user.
        waitUntil(() -> activity.findViewById(R.id.tv_loginout).getVisibility() == View.VISIBLE);
        click(R.id.tv_loginout);
        // Confirming clears the stored user id and starts the main screen again. That intent is
        // built into a new activity to check that the tab offers login once more.
        latestPopup().getContentView().findViewById(R.id.tv_tip_ok).performClick();
        assertEquals("", Prefer.getInstance().getUserid());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        Intent main = started(activity);
        activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        click(R.id.tv_main_my);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_login).getVisibility());
    }
}
