/*
 * This is the second step of password recovery. It takes the phone number passed in the Intent,
 * lets the user type a new password twice with a show/hide toggle on each field, validates the
 * input, and hands the phone number and an MD5 string of the password to the presenter. onCreate
 * finds the views first, then reads the Intent, then configures the fields, so operation() relies
 * on initView having run. The presenter answers through onSuccess, where a result of 0 shows a
 * toast and closes the screen; onError does nothing.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalletor.taxwen.xuexiqiangshui.Base.BasemvpActivity;
import com.jalletor.taxwen.xuexiqiangshui.Presenter.ResetPwdPresenter;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.RXUtils.RxEncryptUtils;
import com.jalletor.taxwen.xuexiqiangshui.Utils.TranslucentActionBar;
import com.jalletor.taxwen.xuexiqiangshui.Utils.impl.ActionBarClickListener;
import com.jalletor.taxwen.xuexiqiangshui.Utils.utils;
import com.jalletor.taxwen.xuexiqiangshui.View.ResetPwdView;

public class ResetPwdActivity extends BasemvpActivity<ResetPwdView, ResetPwdPresenter> implements ActionBarClickListener, ResetPwdView, View.OnClickListener {


    private TranslucentActionBar mActionbar;
    private TextView mTvRetricvcpswTitle;
    /**
     * Phone number from the "phonenum" extra; parseIntent replaces the empty default, and the
     * value is sent unchanged alongside the new password.
     */
    private String mphonenum = "";

    private EditText mEtResetNewpwd1;
    private ImageView mIvResetNewpwd1;
    private EditText mEtResetNewpwd2;
    private ImageView mIvResetNewpwd2;
    private TextView mTvReset;
    private LinearLayout mLlBar;
    /**
     * True while field 1 is masked. It starts true because operation() applies
     * PasswordTransformationMethod to both fields, and each tap on the icon flips it after
     * switching the transformation.
     */
    private boolean isHidden1 = true;
    private boolean isHidden2 = true;
    /**
     * Holds the lowercased MD5 string that was last sent, never the typed text.
     */
    private String mnpassword = "";//新密码
    /**
     * The same instance handed to the base class by initPresenter, kept so the submit handler can
     * call it directly.
     */
    private ResetPwdPresenter resetPwdPresenter;

    /**
     * Builds the launch Intent; the "phonenum" key must match the one read in parseIntent.
     */
    public static Intent createIntent(Context context, String phonenum) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra("phonenum", phonenum);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        setHeader();
        initView();
        parseIntent();
        operation();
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


    @Override
    public ResetPwdPresenter initPresenter() {
        resetPwdPresenter = new ResetPwdPresenter(this);
        return resetPwdPresenter;
    }


    private void initView() {
        mLlBar = (LinearLayout) findViewById(R.id.ll_bar);
        mActionbar = (TranslucentActionBar) findViewById(R.id.actionbar);
        mTvRetricvcpswTitle = (TextView) findViewById(R.id.tv_retricvcpsw_title);
        mEtResetNewpwd1 = (EditText) findViewById(R.id.et_reset_newpwd1);
        mIvResetNewpwd1 = (ImageView) findViewById(R.id.iv_reset_newpwd1);
        mEtResetNewpwd2 = (EditText) findViewById(R.id.et_reset_newpwd2);
        mIvResetNewpwd2 = (ImageView) findViewById(R.id.iv_reset_newpwd2);
        mTvReset = (TextView) findViewById(R.id.tv_reset);
        mTvReset.setOnClickListener(this);
        mIvResetNewpwd1.setOnClickListener(this);
        mIvResetNewpwd2.setOnClickListener(this);

    }

    private void parseIntent() {
        Intent intent = getIntent();
        mphonenum = intent.getStringExtra("phonenum");
    }

    public void operation() {
        // Only the back icon is configured, and passing this routes its taps to onLeftClick, which
        // finishes the screen.
        mActionbar.setData("", R.drawable.login_back3x, "", 0, "", this);
        // 设置密码是否可见

        mEtResetNewpwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEtResetNewpwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The length filter caps each field at 18 characters, so the submit check only has to
        // enforce the minimum of 6.
        mEtResetNewpwd1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        mEtResetNewpwd2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});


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
        // Only result 0 is handled; any other value leaves the screen open with no feedback.
        if (totalsize == 0) {
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_reset_newpwd1:
                if (isHidden1) {
                    //设置EditText文本为可见的
                    mEtResetNewpwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Revealing the text switches the icon to login_clear3x and hiding it restores
                    // login_cipher3x, so the icon tracks isHidden1 on every tap.
                    mIvResetNewpwd1.setImageResource(R.drawable.login_clear3x);

                } else {
                    //设置EditText文本为隐藏的
                    mEtResetNewpwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvResetNewpwd1.setImageResource(R.drawable.login_cipher3x);
                }
                isHidden1 = !isHidden1;
                mEtResetNewpwd1.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence1 = mEtResetNewpwd1.getText();
                // The cast is guarded because Selection works only on Spannable text; an
                // EditText's Editable content normally passes the check.
                if (charSequence1 instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence1;
                    Selection.setSelection(spanText, charSequence1.length());
                }
                break;
            // This mirrors the first field's toggle, using isHidden2 and the second field's views.
            case R.id.iv_reset_newpwd2:
                if (isHidden2) {
                    //设置EditText文本为可见的
                    mEtResetNewpwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvResetNewpwd2.setImageResource(R.drawable.login_clear3x);

                } else {
                    //设置EditText文本为隐藏的
                    mEtResetNewpwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvResetNewpwd2.setImageResource(R.drawable.login_cipher3x);
                }
                isHidden2 = !isHidden2;
                mEtResetNewpwd2.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence2 = mEtResetNewpwd2.getText();
                if (charSequence2 instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence2;
                    Selection.setSelection(spanText, charSequence2.length());
                }
                break;

            case R.id.tv_reset:
                String mpassword1 = mEtResetNewpwd1.getText().toString();
                String mpassword2 = mEtResetNewpwd2.getText().toString();
                // The checks run in order and stop at the first failure. Text that
                // utils.isLetterDigit rejects never reaches the length test, and "abc12" that
                // passes it is still stopped at length 5 < 6. "abc123" against "abc124" fails only
                // the equality test.
                if (!utils.isLetterDigit(mpassword1)) {
                    Toast.makeText(this, "请输入6-18数字和字母", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mpassword1.length() < 6) {
                    Toast.makeText(this, "请输入6-18数字和字母", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!mpassword1.equals(mpassword2)) {
                    Toast.makeText(this, "俩次密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Hashes the first field's text, which equals the second by this point, and
                // lowercases the result, so only the digest leaves the screen. The outcome arrives
                // later in onSuccess.
                mnpassword = RxEncryptUtils.encryptMD5ToString(mEtResetNewpwd1.getText().toString()).toLowerCase();
                resetPwdPresenter.getdata(mphonenum,mnpassword);


                break;
            default:
                break;
        }
    }


}
