/*
 * Drives the login screens under Robolectric against the test server from AppTestCase. Each test
 * builds an activity, types into fields and clicks, then waits for a toast, for the screen to
 * finish or for a stored user id. It then checks Prefer and the rows in server.store. The helpers
 * rely on ShadowToast's latest toast, so tests reset it where an earlier toast could pass a wait
 * too soon. Each screen change is followed by building the next activity from the intent the
 * previous one started.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalletor.taxwen.xuexiqiangshui.AppTestCase;
import com.jalletor.taxwen.xuexiqiangshui.MainActivity;
import com.jalletor.taxwen.xuexiqiangshui.Presenter.PwdLoginPresenter;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;
import com.jalletor.taxwen.xuexiqiangshui.Utils.RXUtils.RxEncryptUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {

    /**
     * Replaces the whole text in one call, unlike the key-by-key typing in the password test.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Checks only the latest toast, so a toast with the same text that is already showing passes
     * at once.
     */
    private void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Resets toasts, asks for a code, and waits for any toast as the sign that the request was
     * answered. Only then does it read the code the server stored for that phone.
     */
    private String requestCode(Activity activity, int phoneId, String phone, int buttonId) {
        ShadowToast.reset();
        type(activity, phoneId, phone);
        click(activity, buttonId);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return server.store.codes.get(phone);
    }

    @Test
    public void smsCodeLoginCreatesTheUserAndAsksForARole() {
        VerificationLoginActivity activity = Robolectric.buildActivity(VerificationLoginActivity.class).setup().get();
        String code = requestCode(activity, R.id.et_login_phone, "13900000009", R.id.tv_login_getyzm);
        assertEquals("验证码已发送至：13900000009", ShadowToast.getTextOfLatestToast());

        // Picks a code that surely differs from the real one, so this login must fail.
        type(activity, R.id.et_login_code, code.equals("000000") ? "111111" : "000000");
        click(activity, R.id.tv_login);
        waitForToast("登录失败");
        assertEquals("", Prefer.getInstance().getUserid());

        // The second code comes from tv_getYuYin, and it is the one that logs in.
        type(activity, R.id.et_login_code, requestCode(activity, R.id.et_login_phone, "13900000009", R.id.tv_getYuYin));
        click(activity, R.id.tv_login);
        waitUntil(activity::isFinishing);
        // The stored id must be the one in the users row for this phone.
        assertEquals(server.store.find("users", "phone", "13900000009").get("userid").getAsString(), Prefer.getInstance().getUserid());
        assertEquals(RolechooseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordLoginChecksTheSaltedHashAndItsFields() {
        PassWordLoginActivity activity = Robolectric.buildActivity(PassWordLoginActivity.class,
                PassWordLoginActivity.createIntent(RuntimeEnvironment.getApplication(), "")).setup().get();
        // Empty fields are checked in order, phone first and then password. These toasts come at
        // once, so no wait is needed.
        click(activity, R.id.tv_plogin_complete);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        EditText phone = activity.findViewById(R.id.et_inputphones);
        // Typed key by key: the spaces stay out, so the length limit keeps every digit.
        for (char key : "138 0000 0002".toCharArray()) {
            phone.append(String.valueOf(key));
        }
        assertEquals("13800000002", phone.getText().toString());
        // The clear icon shows once the phone field has text.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_loginclean).getVisibility());
        click(activity, R.id.tv_plogin_complete);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        EditText password = activity.findViewById(R.id.et_password);
        password.setText("abc12");
        // The first click shows the password, and the second hides it again.
        click(activity, R.id.iv_display);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(activity, R.id.iv_display);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(activity, R.id.tv_plogin_complete);
        // "abc12" ends in a failure toast, and "abc123" then logs in as user "2".
        waitForToast("登录失败");

        password.setText("abc123");
        click(activity, R.id.tv_plogin_complete);
        waitUntil(activity::isFinishing);
        assertEquals("2", Prefer.getInstance().getUserid());
        assertEquals("0", Prefer.getInstance().getfrist());
        assertEquals(RolechooseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The clear icon empties the phone field.
        click(activity, R.id.iv_loginclean);
        assertEquals("", ((EditText) activity.findViewById(R.id.et_inputphones)).getText().toString());
    }

    @Test
    public void forgottenPasswordIsResetThroughACheckedCode() {
        PassWordLoginActivity login = Robolectric.buildActivity(PassWordLoginActivity.class,
                PassWordLoginActivity.createIntent(RuntimeEnvironment.getApplication(), "13800000001")).setup().get();
        // The bar's last child is clicked to open the retrieve-password screen, so the test
        // depends on that child order.
        ViewGroup bar = login.findViewById(R.id.actionbar);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        Intent retrieve = shadowOf(login).getNextStartedActivity();

        RetrievepswActivity activity = Robolectric.buildActivity(RetrievepswActivity.class, retrieve).setup().get();
        assertEquals("找回密码", ((TextView) activity.findViewById(R.id.tv_retricvcpsw_title)).getText().toString());
        String code = requestCode(activity, R.id.et_kookfor_inputphone, "13800000001", R.id.tv_kookfor_getyzm);
        // Waits until ll_getyuyin is visible before entering the code.
        waitUntil(() -> activity.findViewById(R.id.ll_getyuyin).getVisibility() == View.VISIBLE);
        type(activity, R.id.et_kookfor_inputverification, code);
        click(activity, R.id.tv_lookfor_next);
        waitUntil(activity::isFinishing);

        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        type(reset, R.id.et_reset_newpwd1, "new4567890123456");
        // The two entries differ in their last character, and the mismatch toast comes at once.
        type(reset, R.id.et_reset_newpwd2, "new4567890123457");
        click(reset, R.id.tv_reset);
        assertEquals("俩次密码不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_reset_newpwd2, "new4567890123456");
        click(reset, R.id.tv_reset);
        waitForToast("修改成功");

        String stored = server.store.find("users", "phone", "13800000001").get("pwd").getAsString();
        // The stored value is the lowercase MD5 hex of the new password.
        assertEquals(RxEncryptUtils.encryptMD5ToString("new4567890123456").toLowerCase(), stored);
        // The login screen built at the start is reused: the old password now fails, and the new
        // one logs in as user "1".
        type(login, R.id.et_password, "abc123");
        click(login, R.id.tv_plogin_complete);
        waitForToast("登录失败");
        type(login, R.id.et_password, "new4567890123456");
        click(login, R.id.tv_plogin_complete);
        waitUntil(login::isFinishing);
        assertEquals("1", Prefer.getInstance().getUserid());
    }

    @Test
    public void roleIsChosenAndStoredOrSkipped() {
        // A user id is set first, so the chosen role is saved to that user's row.
        Prefer.getInstance().setUserid("2");
        RolechooseActivity activity = Robolectric.buildActivity(RolechooseActivity.class).setup().get();
        RecyclerView roles = activity.findViewById(R.id.rl_role);
        waitUntil(() -> roles.getAdapter() != null && roles.getAdapter().getItemCount() == 6);
        // Measure and layout with explicit bounds create the view holders that
        // findViewHolderForAdapterPosition reads.
        roles.measure(0, 0);
        roles.layout(0, 0, 1000, 2000);
        // Position 2 is the third role; after it is chosen, the user's jobId becomes "3".
        TextView third = roles.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_relo_chose);
        assertEquals("财务经理", third.getText().toString());
        third.performClick();
        click(activity, R.id.tv_role_complete);
        waitForToast("选择成功");
        assertTrue(activity.isFinishing());
        assertEquals("3", server.store.find("users", "userid", "2").get("jobId").getAsString());

        RolechooseActivity skipped = Robolectric.buildActivity(RolechooseActivity.class).setup().get();
        // Skip finishes the screen at once, without a server answer.
        click(skipped, R.id.tv_role_skip);
        assertTrue(skipped.isFinishing());

        // Completing at once sends the role shown as chosen, the first.
        RolechooseActivity preselected = Robolectric.buildActivity(RolechooseActivity.class).setup().get();
        RecyclerView shown = preselected.findViewById(R.id.rl_role);
        waitUntil(() -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 6);
        // Without this reset, the first part's "选择成功" toast would pass the wait before the request
        // was answered.
        ShadowToast.reset();
        click(preselected, R.id.tv_role_complete);
        waitForToast("选择成功");
        // Compared with the first row of the roles table.
        assertEquals(server.store.table("roles").get(0).getAsJsonObject().get("id").getAsString(),
                server.store.find("users", "userid", "2").get("jobId").getAsString());
    }

    @Test
    public void loginsThatCannotReachTheServerAreReportedAsFailed() {
        // Both screens are built while the server is up, so only their login requests meet it
        // stopped.
        VerificationLoginActivity code = Robolectric.buildActivity(VerificationLoginActivity.class).setup().get();
        PassWordLoginActivity password = Robolectric.buildActivity(PassWordLoginActivity.class,
                PassWordLoginActivity.createIntent(RuntimeEnvironment.getApplication(), "13800000002")).setup().get();
        server.stop();
        type(code, R.id.et_login_phone, "13800000002");
        type(code, R.id.et_login_code, "123456");
        click(code, R.id.tv_login);
        waitForToast("登录失败");

        // The latest toast already reads "登录失败", so without this reset the next wait would pass
        // before the password login ends.
        ShadowToast.reset();
        type(password, R.id.et_password, "abc123");
        click(password, R.id.tv_plogin_complete);
        waitForToast("登录失败");
        assertEquals("", Prefer.getInstance().getUserid());
    }

    @Test
    public void agreementShowsEachTextAndCloses() {
        // Each case pairs the createIntent argument with the expected title.
        String[][] cases = {{"用户协议", "用户协议"}, {"隐私条款", "隐私条款"}, {"查看详情", "会员等级介绍"}};
        for (String[] where : cases) {
            AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class,
                    AgreementActivity.createIntent(RuntimeEnvironment.getApplication(), where[0])).setup().get();
            assertEquals(where[1], ((TextView) activity.findViewById(R.id.tv_agreement_title)).getText().toString());
            RecyclerView table = activity.findViewById(R.id.rlv_agreement_data);
            // Only "查看详情" fills the table, with 27 rows; a missing adapter counts as 0.
            assertEquals(where[0].equals("查看详情") ? 27 : 0, table.getAdapter() == null ? 0 : table.getAdapter().getItemCount());
            // The bar's left control finishes the screen.
            click(activity, R.id.lay_actionbar_left);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void thirdPartyLoginFailsAtItsStandIn() {
        PassWordLoginActivity activity = Robolectric.buildActivity(PassWordLoginActivity.class,
                PassWordLoginActivity.createIntent(RuntimeEnvironment.getApplication(), "")).setup().get();
        for (int id : new int[]{R.id.iv_weixinp, R.id.iv_weibop, R.id.iv_zhifubaop}) {
            // Toasts are reset for each button, so one failure toast can't pass the next wait.
            ShadowToast.reset();
            click(activity, id);
            waitForToast("授权失败");
        }
        assertEquals("", Prefer.getInstance().getUserid());
    }

    @Test
    public void bindingAPhoneLinksTheThirdPartyId() {
        // The arguments are the third-party id, "1007", an empty value, and the nickname the new
        // user gets.
        Intent intent = BandPhoneActivity.createIntent(RuntimeEnvironment.getApplication(), "qq-openid-7", "1007", "", "QQ用户");
        BandPhoneActivity activity = Robolectric.buildActivity(BandPhoneActivity.class, intent).setup().get();
        assertEquals("已关联QQ，请绑定手机号", ((TextView) activity.findViewById(R.id.tv_band_tip)).getText().toString());
        // A seven-digit number is refused at once, before any request is sent.
        type(activity, R.id.et_band_newpwd1, "1390000");
        click(activity, R.id.tv_band_getphoneyzm);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        String code = requestCode(activity, R.id.et_band_newpwd1, "13900000010", R.id.tv_band_getphoneyzm);
        type(activity, R.id.et_band_inputverification, code);
        click(activity, R.id.tv_band);
        // Waits for the id to be stored rather than for a toast.
        waitUntil(() -> !Prefer.getInstance().getUserid().isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        String userid = Prefer.getInstance().getUserid();
        assertEquals("QQ用户", server.store.find("users", "userid", userid).get("nickname").getAsString());

        // Clears the id, then logs in again through the presenter with the same two values, given
        // in the opposite order to createIntent's. The login lands on the user bound above.
        Prefer.getInstance().setUserid("");
        PassWordLoginActivity login = Robolectric.buildActivity(PassWordLoginActivity.class,
                PassWordLoginActivity.createIntent(RuntimeEnvironment.getApplication(), "")).setup().get();
        new PwdLoginPresenter(login).getThirdLogin("1007", "qq-openid-7", "");
        waitUntil(login::isFinishing);
        assertEquals(userid, Prefer.getInstance().getUserid());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
