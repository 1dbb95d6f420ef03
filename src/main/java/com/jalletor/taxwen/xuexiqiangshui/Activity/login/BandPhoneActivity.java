/*
 * Binds a mobile number to an account after a third-party login, using the third-party user id,
 * login type, avatar and nickname passed in through createIntent. The screen checks the number,
 * asks the presenter to send a verification code, then submits the number, the code and the
 * third-party details to log in. The presenter answers through the GetLoginYzmView callbacks.
 * onSuccess and onError take 0 for the code request and 1 for login. setdata receives the user
 * profile, which is saved in Prefer before MainActivity opens. Pending OkGo requests tagged with
 * this activity are cancelled in onDestroy.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.login;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasemvpActivity;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.MainActivity;
import com.jalletor.taxwen.xuexiqiangshui.Model.AlipayMessBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.PersonalInfoBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.ThirdLoginBean;
import com.jalletor.taxwen.xuexiqiangshui.MyApplication;
import com.jalletor.taxwen.xuexiqiangshui.Presenter.GetLoginYzmPresenter;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.CircleImageView;
import com.jalletor.taxwen.xuexiqiangshui.Utils.ConfirmUtils;
import com.jalletor.taxwen.xuexiqiangshui.Utils.CountDownTimerUtils;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;
import com.jalletor.taxwen.xuexiqiangshui.Utils.TranslucentActionBar;
import com.jalletor.taxwen.xuexiqiangshui.Utils.impl.ActionBarClickListener;
import com.jalletor.taxwen.xuexiqiangshui.View.GetLoginYzmView;
import com.lzy.okgo.OkGo;

public class BandPhoneActivity extends BasemvpActivity<GetLoginYzmView, GetLoginYzmPresenter> implements GetLoginYzmView, ActionBarClickListener, View.OnClickListener {
    private LinearLayout mLlBar;
    private TranslucentActionBar mActionbar;
    private CircleImageView mCiBandInfor;
    private TextView mTvBandTip;
    private EditText mEtBandNewpwd1;
    private ImageView mIvBandNewphone;
    private EditText mEtBandInputverification;
    private TextView mTvBandGetphoneyzm;
    private LinearLayout mLlBandGetyuyin;
    private TextView mTvGetYuYin;
    private TextView mTvBand;

    /**
     * Set in initPresenter to the same instance it returns. The click handlers call it directly.
     */
    private GetLoginYzmPresenter getLoginYzmPresenter;

   private String thridimg = "";
   private String nickName = "";
   /**
    * All four values are overwritten in parseIntent from the intent extras. LoginType is compared
    * with equals in opreation, so that extra must be present.
    */
   private String LoginType = "";
   private String ThirdUserid = "";

    @Override
    public GetLoginYzmPresenter initPresenter() {
        getLoginYzmPresenter = new GetLoginYzmPresenter(this);
        return getLoginYzmPresenter;
    }
    public static Intent createIntent(Context context, String thuserId, String loginType, String thridImg, String nickName){
        Intent intent=new Intent(context,BandPhoneActivity.class);
        intent.putExtra("thuserid",thuserId);
        intent.putExtra("LoginType",loginType);
        intent.putExtra("thridimg",thridImg);
        intent.putExtra("nickName",nickName);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_phone);
        initView();
        parseIntent();
        opreation();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    private void initView(){
        mLlBar = (LinearLayout) findViewById(R.id.ll_bar);
        mActionbar = (TranslucentActionBar) findViewById(R.id.actionbar);
        mCiBandInfor = (CircleImageView) findViewById(R.id.ci_band_infor);
        mTvBandTip = (TextView) findViewById(R.id.tv_band_tip);
        mEtBandNewpwd1 = (EditText) findViewById(R.id.et_band_newpwd1);
        mIvBandNewphone = (ImageView) findViewById(R.id.iv_band_newphone);
        mEtBandInputverification = (EditText) findViewById(R.id.et_band_inputverification);
        mTvBandGetphoneyzm = (TextView) findViewById(R.id.tv_band_getphoneyzm);
        mLlBandGetyuyin = (LinearLayout) findViewById(R.id.ll_band_getyuyin);
        mTvGetYuYin = (TextView) findViewById(R.id.tv_getYuYin);
        mTvBand = (TextView) findViewById(R.id.tv_band);
        mTvBand.setOnClickListener(this);
        mTvBandGetphoneyzm.setOnClickListener(this);
        mTvGetYuYin.setOnClickListener(this);
        mIvBandNewphone.setOnClickListener(this);
    }

    private void parseIntent(){
        Intent intent=getIntent();
        ThirdUserid=intent.getStringExtra("thuserid");
        LoginType=intent.getStringExtra("LoginType");
        thridimg=intent.getStringExtra("thridimg");
        nickName=intent.getStringExtra("nickName");
    }

    public void opreation(){
        mActionbar.setData("", R.drawable.login_back3x, "",
                0, "", this);
        MyApplication.setEditTextInhibitInputSpace(mEtBandNewpwd1);
        MyApplication.setEditTextInhibitInputSpace(mEtBandInputverification);

        // Caps the phone field at 11 characters.
        mEtBandNewpwd1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        mEtBandNewpwd1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the phone field has text. Clicking it empties
                // the field, which hides the icon again through this listener.
                if (!s.toString().equals("")){
                    mIvBandNewphone.setVisibility(View.VISIBLE);
                }else {
                    mIvBandNewphone.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The avatar is loaded only when an image address was passed; otherwise the layout's own
        // image stays.
        if (!TextUtils.isEmpty(thridimg)){
            Glide.with(this).load(thridimg).into(mCiBandInfor);
        }

        // Login type codes 1005 to 1008 each pick the provider named in the tip. Any other code
        // leaves the tip text from the layout unchanged.
        if (LoginType.equals("1005")){
            mTvBandTip.setText("已关联微信，请绑定手机号");
        }else if (LoginType.equals("1006")){
            mTvBandTip.setText("已关联支付宝，请绑定手机号");
        }else if (LoginType.equals("1007")){
            mTvBandTip.setText("已关联QQ，请绑定手机号");
        }else if (LoginType.equals("1008")){
            mTvBandTip.setText("已关联微博，请绑定手机号");
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_band_newphone:
                mEtBandNewpwd1.setText("");
                break;
            case R.id.tv_band:
                // Only checks that both fields are non-empty. The number format is validated only
                // when a code is requested.
                if (TextUtils.isEmpty(mEtBandNewpwd1.getText().toString())){
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(mEtBandInputverification.getText().toString())){
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                }else {
                    // Sends the number, the code, the device IMEI from EXTRA, and the third-party
                    // login type, user id and nickname. The result comes back through the view
                    // callbacks below.
                    getLoginYzmPresenter.getLoginData(mEtBandNewpwd1.getText().toString(),mEtBandInputverification.getText().toString(),
                            EXTRA.IMEI, LoginType,ThirdUserid,nickName);
                }
                break;
            case R.id.tv_band_getphoneyzm:
                // Both code buttons require a number that passes ConfirmUtils.isMobileNO. They
                // differ only in the second argument to getdata: 0 here, 1 for tv_getYuYin.
                if (ConfirmUtils.isMobileNO(mEtBandNewpwd1.getText().toString())){
                    getLoginYzmPresenter.getdata(mEtBandNewpwd1.getText().toString(),0);
                }else {
                    Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_getYuYin:
                if (ConfirmUtils.isMobileNO(mEtBandNewpwd1.getText().toString())){
                    getLoginYzmPresenter.getdata(mEtBandNewpwd1.getText().toString(),1);
                }else {
                    Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                }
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
        // Stores the returned user id as a string and resets both first-run flags to "0" before
        // opening MainActivity. finish then removes this screen, so Back from the main screen does
        // not return here.
        Prefer.getInstance().setUserid(String.valueOf(bean.getData().getUserid()));
        Prefer.getInstance().setfrist("0");
        Prefer.getInstance().setfrists("0");
        startActivity(new Intent(BandPhoneActivity.this,MainActivity.class));
        finish();
    }

    @Override
    public void onSuccess(int i) {
        // 0 reports a sent code. The toast echoes the entered number, and the get-code button gets
        // a countdown of 60*1000 ms total in 1000 ms steps, that is 60 ticks.
        if (i==0){
            Toast.makeText(this, "验证码已发送至："+mEtBandNewpwd1.getText().toString(), Toast.LENGTH_SHORT).show();
            new CountDownTimerUtils(mTvBandGetphoneyzm, 60*1000,1000).start();
        }else if (1==i){
            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onError(int i) {
        // The codes match onSuccess: 0 for the code request, 1 for login. Any other value shows
        // nothing.
        if (i==0){
            Toast.makeText(this, "验证码发送失败", Toast.LENGTH_SHORT).show();
        }else if (1==i){
            Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setalipay(AlipayMessBean bean) {

    }

    @Override
    public void setthirLogin(ThirdLoginBean bean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests whose tag is this activity, so their callbacks do not
        // reach the destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
