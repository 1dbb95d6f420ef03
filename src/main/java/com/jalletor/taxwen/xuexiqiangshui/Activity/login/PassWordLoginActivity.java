/*
 * Runs a sign-in screen that offers phone-and-password login plus third-party login through the
 * Umeng share SDK (WEIXIN, QQ, SINA) and the Alipay auth SDK. Password login hashes the typed
 * password twice with MD5 and passes the phone, the hash and EXTRA.IMEI to PwdLoginPresenter.
 * Results come back through the PwdLoginView methods implemented here: setDate, setthirLogin,
 * setalipay, onSuccess and onError. Each third-party flow first fills the shared fields
 * mythuserid, myNickname, myProfileImg and LoginType from the provider's data, then calls
 * getThirdLogin. setthirLogin either stores the user id and opens MainActivity, or opens
 * BandPhoneActivity with those same fields.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasemvpActivity;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.MainActivity;
import com.jalletor.taxwen.xuexiqiangshui.Model.AlipayMessBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.Gender;
import com.jalletor.taxwen.xuexiqiangshui.Model.PersonalInfoBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.ThirdLoginBean;
import com.jalletor.taxwen.xuexiqiangshui.MyApplication;
import com.jalletor.taxwen.xuexiqiangshui.Presenter.PwdLoginPresenter;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;
import com.jalletor.taxwen.xuexiqiangshui.Utils.RXUtils.RxEncryptUtils;
import com.jalletor.taxwen.xuexiqiangshui.Utils.TimeUtils;
import com.jalletor.taxwen.xuexiqiangshui.Utils.TranslucentActionBar;
import com.jalletor.taxwen.xuexiqiangshui.Utils.alipay.AuthResult;
import com.jalletor.taxwen.xuexiqiangshui.Utils.alipay.OrderInfoUtil2_0;
import com.jalletor.taxwen.xuexiqiangshui.Utils.impl.ActionBarClickListener;
import com.jalletor.taxwen.xuexiqiangshui.View.PwdLoginView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own MVP view, action-bar listener and click listener, so every button, bar tap and
 * presenter callback lands in a method of this class.
 */
public class PassWordLoginActivity extends BasemvpActivity<PwdLoginView, PwdLoginPresenter> implements PwdLoginView, ActionBarClickListener, View.OnClickListener {

    private LinearLayout mLlBar;
    private TranslucentActionBar mActionbar;
    private EditText mEtInputphones;
    private ImageView mIvLoginclean;
    private EditText mEtPassword;
    private ImageView mIvDisplay;
    private TextView mTvPloginComplete;
    private ImageView mIvWeixinp;
    private ImageView mIvZhifubaop;
    private ImageView mIvWeibop;
    private ImageView mIvQqp;
    private TextView mTvUserProtocolp;
    private TextView mTvPrivacyClausep;
    /**
     * Holds the same instance that initPresenter returns, so click handlers and callbacks can call
     * the presenter directly.
     */
    private PwdLoginPresenter mpwdLoginPresenter;
    /**
     * Starts true to match the PasswordTransformationMethod that operation installs, so the first
     * tap on the eye icon reveals the password.
     */
    private boolean isHidden = true; //记录是否隐藏密码

    @Override
    public PwdLoginPresenter initPresenter() {
        mpwdLoginPresenter = new PwdLoginPresenter(this);
        return mpwdLoginPresenter;
    }

    /**
     * The "phonenumber" extra key must match the key that parseIntent reads.
     */
    public static Intent createIntent(Context mContext, String phonenumber) {
        Intent intent = new Intent(mContext, PassWordLoginActivity.class);
        intent.putExtra("phonenumber", phonenumber);
        return intent;
    }

    /**
     * The order matters: mShareAPI must exist before any third-party button is tapped, views must
     * be bound before operation uses them, and parseIntent must fill phonenumber before operation
     * copies it into the phone field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_word_login);
        mShareAPI = UMShareAPI.get(this);
        setHeader();
        initView();
        parseIntent();
        operation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the header every time the screen returns to the foreground, not only on
        // creation.
        setHeader();
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Only the two agreement links get their listeners here; the remaining buttons are wired at
     * the end of operation.
     */
    private void initView() {
        mLlBar = (LinearLayout) findViewById(R.id.ll_bar);
        mActionbar = (TranslucentActionBar) findViewById(R.id.actionbar);
        mEtInputphones = (EditText) findViewById(R.id.et_inputphones);
        mIvLoginclean = (ImageView) findViewById(R.id.iv_loginclean);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mIvDisplay = (ImageView) findViewById(R.id.iv_display);
        mTvPloginComplete = (TextView) findViewById(R.id.tv_plogin_complete);
        mIvWeixinp = (ImageView) findViewById(R.id.iv_weixinp);
        mIvZhifubaop = (ImageView) findViewById(R.id.iv_zhifubaop);
        mIvWeibop = (ImageView) findViewById(R.id.iv_weibop);
        mIvQqp = (ImageView) findViewById(R.id.iv_qqp);
        mTvUserProtocolp = (TextView) findViewById(R.id.tv_UserProtocolp);
        mTvPrivacyClausep = (TextView) findViewById(R.id.tv_PrivacyClausep);
        mTvUserProtocolp.setOnClickListener(this);
        mTvPrivacyClausep.setOnClickListener(this);
    }

    public void parseIntent() {
        phonenumber = getIntent().getStringExtra("phonenumber");

    }

    public void operation() {

        // Passes this activity as the ActionBarClickListener, so the bar's taps reach onLeftClick
        // (close) and onRightClick (forgot password).
        mActionbar.setData("", R.drawable.login_back3x, "", 0, "忘记密码？", this);

        /**
         * 禁止输入空格
         */

        MyApplication.setEditTextInhibitInputSpace(mEtPassword);

        MyApplication.setEditTextInhibitInputSpace(mEtInputphones);

        /**
         * 设置editText最大长度
         */

        mEtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        // setFilters replaces the whole filter array, so each field ends up with just its length
        // cap: 18 characters for the password and 11 for the phone number.
        mEtInputphones.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        // The prefilled number is set before the TextWatcher below is attached, so the clear
        // icon's visibility is not updated by the prefill; it updates on the first edit.
        mEtInputphones.setText(phonenumber);

        mEtInputphones.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the phone field has text; GONE also removes
                // its space from the layout.
                if (!s.toString().equals("")) {
                    mIvLoginclean.setVisibility(View.VISIBLE);
                } else {
                    mIvLoginclean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The eye icon follows the same rule as the clear icon: it is visible only while
                // some password is typed.
                if (!s.toString().equals("")) {
                    mIvDisplay.setVisibility(View.VISIBLE);
                } else {
                    mIvDisplay.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The password starts masked, which keeps it consistent with isHidden being true.
        mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        //密码可见监听
        mIvDisplay.setOnClickListener(this);
        mIvLoginclean.setOnClickListener(this);
        mTvPloginComplete.setOnClickListener(this);
        mIvWeixinp.setOnClickListener(this);
        mIvZhifubaop.setOnClickListener(this);
        mIvWeibop.setOnClickListener(this);
        mIvQqp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_UserProtocolp: //用户协议
                startActivity(AgreementActivity.createIntent(PassWordLoginActivity.this, "用户协议"));
                break;
            case R.id.tv_PrivacyClausep:  //隐私条款
                startActivity(AgreementActivity.createIntent(PassWordLoginActivity.this, "隐私条款"));
                break;
            case R.id.iv_loginclean:  //删除
                mEtInputphones.setText("");
                break;

            // Each tap swaps the transformation method and the icon together, then flips isHidden
            // so the next tap does the reverse.
            case R.id.iv_display:   //密码可见
                //输入框操作
                if (isHidden) {
                    //设置EditText文本为可见的
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvDisplay.setImageResource(R.drawable.login_clear3x);
                } else {
                    //设置EditText文本为隐藏的
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvDisplay.setImageResource(R.drawable.login_cipher3x);
                }
                isHidden = !isHidden;
                //刷新
                mEtPassword.postInvalidate();
                //把光标置于末位
                CharSequence charSequence = mEtPassword.getText();

                // Swapping the transformation can reset the caret. The caret is moved back to the
                // end: for a typed "abc" it is placed at position 3, so further typing appends.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }

                break;
            case R.id.tv_plogin_complete: //登录

                // Only emptiness is checked here; the phone's length and format are limited only
                // by the 11-character filter.
                if (TextUtils.isEmpty(mEtInputphones.getText().toString())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                 /*
                将输入的密码Md5加密---》再拼接秘钥---》再MD5加密
                 */

                mypassword = RxEncryptUtils.encryptMD5ToString(mEtPassword.getText().toString()).toLowerCase();
                // For input p, the value sent is lower(md5(salt + lower(md5(p)))), where the salt
                // is the fixed string prefixed here. The inner hash is kept in mypassword, and
                // only the outer hash reaches the presenter.
                mpassword = RxEncryptUtils.encryptMD5ToString("YOUR_PASSWORD_SALT" + mypassword).toLowerCase();

                mpwdLoginPresenter.getData(mEtInputphones.getText().toString(), mpassword, EXTRA.IMEI);
                break;
            case R.id.iv_weixinp: //微信登录

                // platform is stored in a field because the QQ branch reads it later, inside an
                // asynchronous permission callback.
                platform = SHARE_MEDIA.WEIXIN;
                mShareAPI.doOauthVerify(PassWordLoginActivity.this, platform, umAuthListener);

                break;
            case R.id.iv_zhifubaop:  //支付宝登录

                // The current time, converted by TimeUtils to a stamp, becomes the timestamp
                // argument of the Alipay auth request.
                alilogin(String.valueOf(TimeUtils.getTimeToStamp(TimeUtils.getNowTime())));
                break;
            case R.id.iv_weibop:    //微博登录
                platform = SHARE_MEDIA.SINA;
                mShareAPI.doOauthVerify(PassWordLoginActivity.this, platform, umAuthListener);

                break;
            case R.id.iv_qqp:   //QQ登录

                platform = SHARE_MEDIA.QQ;

                // QQ authorization starts only after both storage permissions are granted. If they
                // are denied, the app's system settings page opens instead and no authorization is
                // attempted.
                AndPermission.with(this)
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE")
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                mShareAPI.doOauthVerify(PassWordLoginActivity.this, platform, umAuthListener);
                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                //权限被拒绝时跳转到应用设置页
                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                // NEW_TASK is added because the settings screen belongs to another
                                // app's task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .start();

                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

        // Opens password recovery with an empty phone number and the "login" source tag.
        startActivity(RetrievepswActivity.createIntent(PassWordLoginActivity.this, "", "login"));
    }


    /**
     * Stores the returned user id and three Prefer flags, then records in ishaveJob whether the
     * account already has a job id. Both a null and an empty job id count as none.
     */
    @Override
    public void setDate(PersonalInfoBean data) {

        Prefer.getInstance().setUserid(String.valueOf(data.getData().getUserid()));
        Prefer.getInstance().setfrist("0");
        Prefer.getInstance().setfrists("0");
        Prefer.getInstance().setno("1");


        if (data.getData().getJobId() != null && !data.getData().getJobId().equals("")) {
            ishaveJob = 1;
        } else {

            ishaveJob = 0;
        }

        Toast.makeText(PassWordLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();

        // Only accounts without a job go on to RolechooseActivity; in either case this screen
        // closes.
        if (ishaveJob == 0) {
            startActivity(new Intent(PassWordLoginActivity.this, RolechooseActivity.class));
        }

        finish();
    }

    /**
     * A non-null data payload means the third-party id is already linked to an account.
     */
    @Override
    public void setthirLogin(ThirdLoginBean data) {

        if (data.getData() != null) {
            Prefer.getInstance().setUserid(String.valueOf(data.getData().getUserid()));
            startActivity(new Intent(PassWordLoginActivity.this, MainActivity.class));
            finish();
        } else {

            /**
             * 若不是登录则跳转到绑定界面
             */
            startActivity(BandPhoneActivity.createIntent(PassWordLoginActivity.this, mythuserid, LoginType, myProfileImg, myNickname));
        }
    }

    /**
     * Fills the same shared fields the Umeng flows use, so setthirLogin can handle an Alipay
     * result the same way it handles the others.
     */
    @Override
    public void setalipay(AlipayMessBean data) {

        myNickname = data.getData().getNickName();
        mythuserid = data.getData().getUserId();
        myProfileImg = data.getData().getAvatar();

        LoginType = "1006";
        mpwdLoginPresenter.getThirdLogin(LoginType, mythuserid, EXTRA.IMEI);

    }

    private SHARE_MEDIA platform = null;
    /**
     * Assigned in onCreate; the WEIXIN, SINA and QQ buttons all authorize through it.
     */
    private UMShareAPI mShareAPI; //QQ微信微博第三登录
    /**
     * Written only by the WEIXIN branch of parseAutoInfo; the WEIXIN login itself sends the "uid"
     * value, not this one.
     */
    private String wechatOpenId = null;

    /**
     * 第三方授权回调
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        // A successful authorization does not log in by itself. It starts a second request for the
        // user's profile, and that result goes to umInfoListener.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
            mShareAPI.getPlatformInfo(PassWordLoginActivity.this, platform, umInfoListener);

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };

    //获取授权信息
    private UMAuthListener umInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        // Only a completed profile fetch continues the login; an error or cancel here ends the
        // flow with no message.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            parseAutoInfo(platform, data);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    /**
     * Set right before each getThirdLogin call and read again by setthirLogin when it opens the
     * binding screen.
     */
    private String LoginType = ""; //1005微信 1006支付宝 1007QQ 1008微博

    /**
     * Holds the provider's user id that is sent to getThirdLogin; its source key differs per
     * platform.
     */
    private String mythuserid = "";

    private String myProfileImg = "";

    private String myNickname = "";

    private String mySex = "";


    private Gender gender = null;

    private int sex = 0; //1是男 2是女

    private String mypassword = "";

    private String mpassword = "";

    private String phonenumber = ""; //手机号

    /**
     * Written by setDate and read by onSuccess code 3. It stays 0 if setDate has not run.
     */
    private int ishaveJob = 0;  //判断是否填写过岗位信息


    /**
     * Scans every profile entry and keeps only the keys that matter for the given platform. The
     * user id comes from "openid" for QQ, "uid" for WEIXIN and "idstr" for SINA. The fields are
     * not reset first, so a key missing from this map leaves the value from any earlier attempt in
     * place.
     */
    private void parseAutoInfo(SHARE_MEDIA platform, Map<String, String> data) {

        Iterator<Map.Entry<String, String>> iterator = data.entrySet().iterator();


        switch (platform) {
            case QQ:
                while (iterator.hasNext()) {

                    Map.Entry<String, String> next = iterator.next();
                    if (next.getKey().equals("screen_name")) {

                        myNickname = next.getValue();
                    } else if (next.getKey().equals("openid")) {

                        mythuserid = next.getValue();

                    } else if (next.getKey().equals("profile_image_url")) {

                        myProfileImg = next.getValue();
                    } else if (next.getKey().equals("gender")) {

                        // Only the exact value "男" maps to BOY and sex 1; any other value maps to
                        // GRIL and sex 2.
                        if (next.getValue().equals("男")) {
                            gender = Gender.BOY;
                            sex = 1;
                        } else {
                            gender = Gender.GRIL;
                            sex = 2;
                        }
                    }
                }

                LoginType = "1007";

                mpwdLoginPresenter.getThirdLogin(LoginType, mythuserid, EXTRA.IMEI);


                break;
            case WEIXIN:

                while (iterator.hasNext()) {

                    Map.Entry<String, String> next = iterator.next();
                    if (next.getKey().equals("screen_name")) {

                        myNickname = next.getValue();
                    } else if (next.getKey().equals("openid")) {

                        wechatOpenId = next.getValue();
                    } else if (next.getKey().equals("profile_image_url")) {

                        myProfileImg = next.getValue();
                    } else if (next.getKey().equals("uid")) {

                        mythuserid = next.getValue();
                    } else if (next.getKey().equals("gender")) {

                        // WEIXIN reports gender as a code: "1" maps to BOY and sex 1, and every
                        // other value maps to GRIL and sex 2.
                        if (next.getValue().equals("1")) {
                            gender = Gender.BOY;
                            sex = 1;
                        } else {
                            gender = Gender.GRIL;
                            sex = 2;
                        }
                    }
                }

                LoginType = "1005";

                mpwdLoginPresenter.getThirdLogin(LoginType, mythuserid, EXTRA.IMEI);

                break;
            case SINA:

                while (iterator.hasNext()) {

                    Map.Entry<String, String> next = iterator.next();
                    if (next.getKey().equals("screen_name")) {

                        myNickname = next.getValue();
                    } else if (next.getKey().equals("cover_image_phone")) {

                        // The SINA avatar is taken from "cover_image_phone", not
                        // "profile_image_url" as on the other platforms.
                        myProfileImg = next.getValue();

                    } else if (next.getKey().equals("idstr")) {

                        mythuserid = next.getValue();

                    } else if (next.getKey().equals("gender")) {

                        // SINA stores its raw gender value in mySex and leaves gender and sex
                        // untouched.
                        mySex = next.getValue();
                    }
                }

                LoginType = "1008";

                mpwdLoginPresenter.getThirdLogin(LoginType, mythuserid, EXTRA.IMEI);

                break;
            default:
                break;
        }
    }

    /**
     * The message tag that links the auth worker thread to the case in mHandler that handles it.
     */
    private static final int SDK_AUTH_FLAG = 2;


    /**
     * Builds the auth parameter map, serializes it, and appends the signature after "&" to form
     * authInfo. AuthTask.auth blocks until the user finishes in the Alipay flow, so it runs on a
     * new thread and hands its raw result string back through mHandler.
     */
    public void alilogin(String timeToStamp) {

        //组装初始化参数
        Map<String, String> params = OrderInfoUtil2_0.buildAuthInfoMap("YOUR_ALIPAY_PID", "YOUR_ALIPAY_APP_ID",
                timeToStamp, false);

        //最终生成的OrderInfo的字符串
        String orderinfo = OrderInfoUtil2_0.buildOrderParam(params);

        //对OrderInfo字符串做RSA签名
        String sign = OrderInfoUtil2_0.getSign(params, "YOUR_RSA2_PRIVATE_KEY", false);


        final String authInfo = orderinfo + "&" + sign;

        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {

                AuthTask authTask = new AuthTask(PassWordLoginActivity.this);

                String result = authTask.auth(authInfo, true);

                Message msg = new Message();


                msg.what = SDK_AUTH_FLAG;

                msg.obj = result;

                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * Created in a field initializer during activity construction, so it is bound to the main
     * looper and handleMessage runs on the UI thread, where the Toast and presenter calls are
     * allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case SDK_AUTH_FLAG: {
                    // Parses the raw result string that the worker thread placed in msg.obj.
                    AuthResult authResult = new AuthResult((String) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {

                        Toast.makeText(PassWordLoginActivity.this, "授权成功", Toast.LENGTH_SHORT).show();

                        // The auth code is exchanged by the presenter for the user's details,
                        // which come back through setalipay.
                        mpwdLoginPresenter.getalipaymess(authResult.getAuthCode());

                    } else {

                        // 其他状态值则为授权失败
                        Toast.makeText(PassWordLoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Code 0 does nothing, code 3 completes a login like setDate does, and any other code is
     * ignored.
     */
    @Override
    public void onSuccess(int code){

        switch (code){
            case 0:

                break;

            case 3:

                Toast.makeText(PassWordLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();

                // Reuses whatever ishaveJob the last setDate left, which is 0 if setDate never
                // ran.
                if (ishaveJob == 0) {
                    startActivity(new Intent(PassWordLoginActivity.this, RolechooseActivity.class));
                }

                finish();

                break;
        }
    }

    @Override
    public void onError(int code,String message){

        // Code 0 is a generic failure and code 3 means the account is signed in on another device;
        // any other code shows nothing.
        switch (code){
            case 0:

                Toast.makeText(PassWordLoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();

                break;

            case 3:

                Toast.makeText(PassWordLoginActivity.this, "登录失败,该账号已在其他设备登录", Toast.LENGTH_SHORT).show();

                break;
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every result to the Umeng SDK so it can deliver the provider app's
        // authorization outcome to umAuthListener and umInfoListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
