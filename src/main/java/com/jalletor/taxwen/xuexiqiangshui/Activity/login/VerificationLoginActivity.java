/*
 * Phone-and-code login screen. The base onCreate refreshes the signing headers and builds the
 * presenter before this class inflates its layout. It then finds its views in initView and sets
 * them up in operation, which must come second because it uses those views. Taps reach onClick,
 * which checks the input and calls the presenter. Results come back through onSuccess and onError,
 * whose code is 0 for the code request and 1 for the login, and through setdata, which stores the
 * user id and leaves the screen.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalletor.taxwen.xuexiqiangshui.Base.BasemvpActivity;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.AlipayMessBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.PersonalInfoBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.ThirdLoginBean;
import com.jalletor.taxwen.xuexiqiangshui.MyApplication;
import com.jalletor.taxwen.xuexiqiangshui.Presenter.GetLoginYzmPresenter;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.ConfirmUtils;
import com.jalletor.taxwen.xuexiqiangshui.Utils.CountDownTimerUtils;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;
import com.jalletor.taxwen.xuexiqiangshui.Utils.TranslucentActionBar;
import com.jalletor.taxwen.xuexiqiangshui.Utils.impl.ActionBarClickListener;
import com.jalletor.taxwen.xuexiqiangshui.View.GetLoginYzmView;

/**
 * Login with a phone number and an SMS or voice code. A user with no job role goes on to choose
 * one; otherwise the screen closes and the caller is shown again.
 */
public class VerificationLoginActivity extends BasemvpActivity<GetLoginYzmView, GetLoginYzmPresenter> implements GetLoginYzmView, ActionBarClickListener, View.OnClickListener {
    private LinearLayout mLlBar;
    private TranslucentActionBar mActionbar;
    private EditText mEtLoginPhone;
    private ImageView mIvLoginClean;
    private EditText mEtLoginCode;
    private TextView mTvLoginGetyzm;
    private TextView mTvGetYuYin;
    private TextView mTvLogin;
    private TextView mTvLoginPwd;
    private TextView mTvUserProtocol;
    private TextView mTvPrivacyClause;

    /**
     * Set by initPresenter, which the base onCreate calls before this class's onCreate body runs,
     * so it is non-null by the time any click arrives.
     */
    private GetLoginYzmPresenter getLoginYzmPresenter;

    @Override
    public GetLoginYzmPresenter initPresenter() {
        getLoginYzmPresenter = new GetLoginYzmPresenter(this);
        return getLoginYzmPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_login);
        initView();
        operation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gives a new timestamp, nonce and sign each time the screen comes back, so later requests
        // carry fresh signing headers rather than those made at creation.
        setHeader();
    }

    private void initView() {
        mLlBar = (LinearLayout) findViewById(R.id.ll_bar);
        mActionbar = (TranslucentActionBar) findViewById(R.id.actionbar);
        mEtLoginPhone = (EditText) findViewById(R.id.et_login_phone);
        mIvLoginClean = (ImageView) findViewById(R.id.iv_login_clean);
        mEtLoginCode = (EditText) findViewById(R.id.et_login_code);
        mTvLoginGetyzm = (TextView) findViewById(R.id.tv_login_getyzm);
        mTvGetYuYin = (TextView) findViewById(R.id.tv_getYuYin);
        mTvLogin = (TextView) findViewById(R.id.tv_login);
        mTvLoginPwd = (TextView) findViewById(R.id.tv_login_pwd);
        mTvUserProtocol = (TextView) findViewById(R.id.tv_UserProtocol);
        mTvPrivacyClause = (TextView) findViewById(R.id.tv_PrivacyClause);
        mIvLoginClean.setOnClickListener(this);
        mTvLoginGetyzm.setOnClickListener(this);
        mTvGetYuYin.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mTvLoginPwd.setOnClickListener(this);
        mTvUserProtocol.setOnClickListener(this);
        mTvPrivacyClause.setOnClickListener(this);
    }

    private void operation() {
        mActionbar.setData("", R.drawable.login_back3x, "", 0, "", this);
        MyApplication.setEditTextInhibitInputSpace(mEtLoginPhone);
        MyApplication.setEditTextInhibitInputSpace(mEtLoginCode);
        mEtLoginPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        mEtLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the phone field holds text; the clear tap
                // empties the field, this callback fires again and the icon hides.
                mIvLoginClean.setVisibility(s.toString().equals("") ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Read once for every branch; the password branch hands it on even when it is empty or not
        // a valid number.
        String phone = mEtLoginPhone.getText().toString();
        switch (v.getId()) {
            case R.id.iv_login_clean:
                mEtLoginPhone.setText("");
                break;
            case R.id.tv_login_getyzm:
            case R.id.tv_getYuYin:
                // 0 asks for an SMS code, 1 for a voice call.
                if (ConfirmUtils.isMobileNO(phone)) {
                    // Reached only when isMobileNO accepts the number; a rejected number gets a
                    // toast and no request is made.
                    getLoginYzmPresenter.getdata(phone, v.getId() == R.id.tv_login_getyzm ? 0 : 1);
                } else {
                    Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_login:
                // Checked in order: an empty phone is reported before an empty code, and only the
                // first missing field gets a toast; here the phone is checked for emptiness only,
                // not format.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mEtLoginCode.getText().toString())) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    getLoginYzmPresenter.getLoginData(phone, mEtLoginCode.getText().toString(), EXTRA.IMEI, "", "", "");
                }
                break;
            case R.id.tv_login_pwd:
                // The typed phone goes into the password screen's intent, and finishing this
                // screen means Back from there skips it.
                startActivity(PassWordLoginActivity.createIntent(this, phone));
                finish();
                break;
            case R.id.tv_UserProtocol:
                startActivity(AgreementActivity.createIntent(this, "用户协议"));
                break;
            case R.id.tv_PrivacyClause:
                startActivity(AgreementActivity.createIntent(this, "隐私条款"));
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

    }

    @Override
    public void setdata(PersonalInfoBean bean) {
        // The id is stored as text, so a numeric id 42 is saved as "42"; both flags below are
        // reset to "0" on every login.
        Prefer.getInstance().setUserid(String.valueOf(bean.getData().getUserid()));
        Prefer.getInstance().setfrist("0");
        Prefer.getInstance().setfrists("0");
        // A user with no job id goes on to role choice; either way this screen finishes, so a user
        // with a job id lands back on whichever screen opened this one.
        if (TextUtils.isEmpty(bean.getData().getJobId())) {
            startActivity(new Intent(this, RolechooseActivity.class));
        }
        finish();
    }

    @Override
    public void onSuccess(int code) {
        // The toast echoes the phone field as it is now, and the countdown of 60 * 1000 = 60000
        // ms, ticking every 1000 ms, runs on the SMS button whichever button asked.
        if (code == 0) {
            Toast.makeText(this, "验证码已发送至：" + mEtLoginPhone.getText().toString(), Toast.LENGTH_SHORT).show();
            new CountDownTimerUtils(mTvLoginGetyzm, 60 * 1000, 1000).start();
        } else if (code == 1) {
            // Only a toast; moving on after login is left to setdata.
            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int code) {
        // Any code other than 0 or 1 shows nothing.
        if (code == 0) {
            Toast.makeText(this, "验证码发送失败", Toast.LENGTH_SHORT).show();
        } else if (code == 1) {
            Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setalipay(AlipayMessBean bean) {

    }

    @Override
    public void setthirLogin(ThirdLoginBean bean) {

    }
}
