/*
 * This is the first step of password recovery or change. The user enters a phone number, requests
 * a verification code, types it, and submits both to the presenter for checking. Requests go out
 * from onClick, and replies come back through onSuccess, where the result code picks the next
 * step. Result 0 starts a countdown and reveals the ll_getyuyin row. Result 1 opens
 * ResetPwdActivity with the entered number and closes this screen. Intent extras prefill the phone
 * field and choose the title, and onDestroy cancels OkGo requests tagged with this activity.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalletor.taxwen.xuexiqiangshui.Base.BasemvpActivity;
import com.jalletor.taxwen.xuexiqiangshui.MyApplication;
import com.jalletor.taxwen.xuexiqiangshui.Presenter.FindPwdPresenter;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.CountDownTimerUtils;
import com.jalletor.taxwen.xuexiqiangshui.Utils.TranslucentActionBar;
import com.jalletor.taxwen.xuexiqiangshui.Utils.impl.ActionBarClickListener;
import com.jalletor.taxwen.xuexiqiangshui.View.FinfPwdView;
import com.lzy.okgo.OkGo;

public class RetrievepswActivity extends BasemvpActivity<FinfPwdView, FindPwdPresenter> implements FinfPwdView, ActionBarClickListener, View.OnClickListener {


    private TranslucentActionBar mActionbar;
    private TextView mTvRetricvcpswTitle;
    private EditText mEtKookforInputphone;
    private ImageView mIvKookforLoginclean;
    private EditText mEtKookforInputverification;
    private TextView mTvKookforGetyzm;
    private TextView mTvLookforNext;
    private FindPwdPresenter findPwdPresenter;
    /**
     * Read from the "from" extra. Only the value "setting" selects the change-password title; any
     * other value gets the recovery title.
     */
    private String wherefrom = "";
    /**
     * Optional prefill from the "phonenum" extra; an empty string leaves the phone field blank.
     */
    private String mphonenum = "";
    private LinearLayout mLlGetyuyin;
    private TextView mTvGetYuYin;
    private LinearLayout mLlBar;


    /**
     * Both extra keys must match the ones read in parseIntent.
     */
    public static Intent createIntent(Context context, String phonenum, String from) {
        Intent intent = new Intent(context, RetrievepswActivity.class);
        intent.putExtra("phonenum", phonenum);
        intent.putExtra("from", from);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrievepsw);
        initView();
        parseIntent();
        operation();
    }

    @Override
    public FindPwdPresenter initPresenter() {
        findPwdPresenter = new FindPwdPresenter(this);
        return findPwdPresenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        setHeader();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        mLlBar = (LinearLayout) findViewById(R.id.ll_bar);
        mActionbar = (TranslucentActionBar) findViewById(R.id.actionbar);
        mTvRetricvcpswTitle = (TextView) findViewById(R.id.tv_retricvcpsw_title);
        mEtKookforInputphone = (EditText) findViewById(R.id.et_kookfor_inputphone);
        mIvKookforLoginclean = (ImageView) findViewById(R.id.iv_kookfor_loginclean);
        mEtKookforInputverification = (EditText) findViewById(R.id.et_kookfor_inputverification);
        mTvKookforGetyzm = (TextView) findViewById(R.id.tv_kookfor_getyzm);
        mLlGetyuyin = (LinearLayout) findViewById(R.id.ll_getyuyin);
        mTvGetYuYin = (TextView) findViewById(R.id.tv_getYuYin);
        mTvLookforNext = (TextView) findViewById(R.id.tv_lookfor_next);
        mIvKookforLoginclean.setOnClickListener(this);
        mTvKookforGetyzm.setOnClickListener(this);
        mTvGetYuYin.setOnClickListener(this);
        mTvLookforNext.setOnClickListener(this);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        mphonenum = intent.getStringExtra("phonenum");
        wherefrom = intent.getStringExtra("from");
    }

    public void operation() {
        mActionbar.setData("", R.drawable.login_back3x, "", 0, "", this);
        MyApplication.setEditTextInhibitInputSpace(mEtKookforInputphone);
        MyApplication.setEditTextInhibitInputSpace(mEtKookforInputverification);

        // Shows the clear icon only while the phone field has text. Tapping that icon empties the
        // field, which fires this watcher again and hides the icon.
        mEtKookforInputphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("")) {
                    mIvKookforLoginclean.setVisibility(View.VISIBLE);
                } else {
                    mIvKookforLoginclean.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The text is set after the watcher is attached, so a prefilled number also makes the
        // clear icon visible.
        if (!mphonenum.equals("")) {
            mEtKookforInputphone.setText(mphonenum);

        }
        if (wherefrom.equals("setting")) {//从设置页面进来的
            mTvRetricvcpswTitle.setText("修改密码");
        } else {
            mTvRetricvcpswTitle.setText("找回密码");

        }

    }


    @Override
    public void onError(int totalsize) {

    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onSuccess(int totalsize) {
        // Results other than 0 and 1 are ignored. For 0, the toast echoes the number currently in
        // the field, and CountDownTimerUtils runs for 60000 ms with 1000 ms ticks on the get-code
        // view.
        if (totalsize == 0) {
            Toast.makeText(this, "已发送验证码至：" + mEtKookforInputphone.getText().toString(), Toast.LENGTH_SHORT).show();
            //启动一个定时器
            new CountDownTimerUtils(mTvKookforGetyzm, 60000, 1000).start();
            mLlGetyuyin.setVisibility(View.VISIBLE);
        } else if (totalsize == 1) {
            // The reset screen receives the field's current text rather than the extra, so the
            // number the user may have edited is the one that gets reset.
            startActivity(ResetPwdActivity.createIntent(this, mEtKookforInputphone.getText().toString()));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity so their replies are not handled by a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_kookfor_loginclean:
                mEtKookforInputphone.setText("");
                break;
            case R.id.tv_kookfor_getyzm:
                // Both send buttons require a non-empty phone number. They differ only in the
                // second argument to getData: "0" for tv_kookfor_getyzm and "1" for tv_getYuYin.
                if (TextUtils.isEmpty(mEtKookforInputphone.getText().toString())) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                findPwdPresenter.getData(mEtKookforInputphone.getText().toString(), "0");
                break;
            case R.id.tv_getYuYin:
                if (TextUtils.isEmpty(mEtKookforInputphone.getText().toString())) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                findPwdPresenter.getData(mEtKookforInputphone.getText().toString(), "1");
                break;
            case R.id.tv_lookfor_next:
                // The phone number and then the code are checked for emptiness, and YzCode is
                // called only when both are present. A reply of 1 in onSuccess leads to the reset
                // screen.
                if (TextUtils.isEmpty(mEtKookforInputphone.getText().toString())) {

                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mEtKookforInputverification.getText().toString())) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                findPwdPresenter.YzCode(mEtKookforInputphone.getText().toString(), mEtKookforInputverification.getText().toString());

                break;
            default:
                break;
        }
    }


}
