/*
 * Shows and edits the signed-in user's profile: avatar, nickname and gender. On create it binds
 * the views and fills them from the values held in EXTRA, loading the avatar through Glide. All
 * clicks go through one onClick. The avatar opens a single-photo picker whose result is scaled,
 * compressed to JPEG and sent to the presenter. The nickname and gender rows store a choice key in
 * Prefer and open a full-screen popup built by ChoosePop, whose controls also report back to
 * onClick. The presenter answers through onSuccess, onError and sethandimg, which update labels,
 * close the popup or reload the avatar.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.person;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.awen.photo.photopick.bean.PhotoResultBean;
import com.awen.photo.photopick.controller.PhotoPickConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasemvpActivity;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.HaedImgBean;
import com.jalletor.taxwen.xuexiqiangshui.Presenter.UpdateUserPresenter;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.CircleImageView;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;
import com.jalletor.taxwen.xuexiqiangshui.Utils.SystemBarUtils;
import com.jalletor.taxwen.xuexiqiangshui.View.UpdateUserView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Serves as the MVP view for UpdateUserPresenter and as the click listener for both its own views
 * and the views inside its popups.
 */
public class InformationActivity extends BasemvpActivity<UpdateUserView, UpdateUserPresenter> implements UpdateUserView, View.OnClickListener {

    private RelativeLayout mRlAllAll;
    private ImageView mIvBack;
    private CircleImageView mCiInfor;
    private LinearLayout mLlInforNick;
    private TextView mTvInforNick;
    private LinearLayout mLlInforSex;
    private TextView mTvInforSex;
    /**
     * Holds the popup that is currently shown. ChoosePop replaces it on each call, and onClick and
     * onSuccess dismiss it.
     */
    private PopupWindow choosepop;
    private String imgPath = "";
    /**
     * Holds the last compressed avatar bytes. It is set to null only when a picked file fails to
     * decode.
     */
    private byte[] uploadData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        initView();
        operation();

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Set in initPresenter; every server request in this class goes through this instance.
     */
    private UpdateUserPresenter updateUserPresenter;

    @Override
    public UpdateUserPresenter initPresenter() {
        updateUserPresenter = new UpdateUserPresenter(this);
        return updateUserPresenter;
    }

    private void initView() {
        // mVStatusbar is a field declared further down, next to operation.
        mVStatusbar = (TextView) findViewById(R.id.v_statusbar);
        mRlAllAll = (RelativeLayout) findViewById(R.id.rl_all_all);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mCiInfor = (CircleImageView) findViewById(R.id.ci_infor);
        mLlInforNick = (LinearLayout) findViewById(R.id.ll_infor_nick);
        mTvInforNick = (TextView) findViewById(R.id.tv_infor_nick);
        mLlInforSex = (LinearLayout) findViewById(R.id.ll_infor_sex);
        mTvInforSex = (TextView) findViewById(R.id.tv_infor_sex);
        mIvBack.setOnClickListener(this);
        mCiInfor.setOnClickListener(this);
        mLlInforNick.setOnClickListener(this);
        mLlInforSex.setOnClickListener(this);
        mTvInforNick.setOnClickListener(this);
    }

    private TextView mVStatusbar;

    private void operation() {
        SystemBarUtils.setStatusBarDarkTheme(this, false);
        // The avatar is treated as absent when the URL is empty or the literal text "null". The
        // nickname and gender checks below test only for "null".
        if (EXTRA.mheadimg.equals("null") || EXTRA.mheadimg.equals("")) {
            mCiInfor.setImageDrawable(getResources().getDrawable(R.drawable.login_header2x));
        } else {
            // Skipping both caches makes Glide fetch the image anew on every load instead of
            // showing an older copy stored under the same URL.
            options = new RequestOptions()
                    .error(R.drawable.login_header2x)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this).load(EXTRA.mheadimg).apply(options).into(mCiInfor);
        }
        if (EXTRA.mnickname.equals("null")) {
            mTvInforNick.setText("未设置");
        } else {
            mTvInforNick.setText(EXTRA.mnickname);
        }
        // Only "1" maps to 男; any other value except "null", for example "2" or "0", shows 女.
        if (EXTRA.mgender.equals("null")) {
            mTvInforSex.setText("未设置");
        } else if (EXTRA.mgender.equals("1")) {
            mTvInforSex.setText("男");
        } else {
            mTvInforSex.setText("女");
        }
    }


    @Override
    public void onClick(View v) {
        // Popup controls share this switch. Their fields are filled only after ChoosePop has run
        // the matching branch.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ci_infor:
                new PhotoPickConfig.Builder(InformationActivity.this)
                        .pickMode(PhotoPickConfig.MODE_SINGLE_PICK)
                        .showCamera(true)
                        .clipPhoto(true)//拍照之后进行裁剪
                        .spanCount(4)   //列表每一行显示的数量
                        .showGif(true)
                        .setOnPhotoResultCallback(new PhotoPickConfig.Builder.OnPhotoResultCallback() {
                            @Override
                            public void onResult(PhotoResultBean result) {
                                // Single-pick mode, so the first entry of the result list is the
                                // chosen file.
                                imgPath = result.getPhotoLists().get(0);
                                // Shows the local file as a preview at once, before the upload
                                // completes.
                                Glide.with(InformationActivity.this).load(imgPath).into(mCiInfor);
                                new BitmapDrawable(imgPath);


                                try {
                                    File file = new File(imgPath);
                                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // inSampleSize 2 decodes at half the width and height, and
                                    // RGB_565 uses two bytes per pixel. For example, a 4000x3000
                                    // photo decodes to 2000x1500, or 6,000,000 bytes in memory.
                                    options.inSampleSize = 2;
                                    options.inJustDecodeBounds = false;
                                    options.inInputShareable = true;
                                    options.inPurgeable = true;
                                    options.inPreferredConfig = Bitmap.Config.RGB_565;

                                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                                    // decodeFile returns null when the file cannot be decoded.
                                    // Throwing here skips the compression and goes straight to the
                                    // catch.
                                    if (bitmap == null) {
                                        uploadData = null;
                                        throw new IOException("not an image: " + imgPath);
                                    }
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                    // Quality steps down 100, 90, … 10, so there are at most nine
                                    // re-encodes. The integer division means the loop runs only
                                    // while the size is at least 26,624 bytes. For example, 30,000
                                    // bytes gives 29 and triggers a pass at quality 90; a result
                                    // of 26,000 bytes gives 25 and is kept. At quality 10 the loop
                                    // stops even if the data is still larger.
                                    int options1 = 100;
                                    // 逐步降低质量，直到不超过25KB或质量已降到最低
                                    while (out.toByteArray().length / 1024 > 25 && options1 > 10) {
                                        options1 -= 10;
                                        // Without the reset each pass would append a second JPEG
                                        // after the first instead of replacing it.
                                        out.reset();
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, options1, out);
                                    }
                                    uploadData = out.toByteArray();
                                    out.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }


                                // Runs even when the try block threw. In that case uploadData
                                // keeps the previous pick's bytes, or null on the first pick. A
                                // file that is not an image sends null, which the server refuses.
                                updateUserPresenter.getImgdata(Prefer.getInstance().getUserid(), uploadData);
                            }
                        })
                        .build();
                break;
            case R.id.ll_infor_nick:
                // The key is kept in Prefer, not in a field, and ChoosePop reads it to decide
                // which popup to build.
                Prefer.getInstance().setChooseitem("nick");

                ChoosePop();
                break;
            case R.id.ll_infor_sex:
                Prefer.getInstance().setChooseitem("gender");
                ChoosePop();
                break;
            case R.id.iv_choosenickitempop_cloose:
                choosepop.dismiss();
                break;
            case R.id.ll_choosesexitempop_boy:
                // The tapped option is highlighted immediately, before the server replies.
                // onSuccess sets the row label once the update succeeds.
                Prefer.getInstance().setChooseitem("gender1");
                mTvChoosesexitempopBoy.setTextColor(getResources().getColor(R.color.maincolor));
                mTvChoosesexitempopGirl.setTextColor(getResources().getColor(R.color.yuduquanwen));
                updateUserPresenter.getsex(Prefer.getInstance().getUserid(), "1");
                break;
            case R.id.ll_choosesexitempop_girl:
                Prefer.getInstance().setChooseitem("gender2");
                mTvChoosesexitempopBoy.setTextColor(getResources().getColor(R.color.yuduquanwen));
                mTvChoosesexitempopGirl.setTextColor(getResources().getColor(R.color.maincolor));
                updateUserPresenter.getsex(Prefer.getInstance().getUserid(), "2");
                break;
            case R.id.tv_choosesex_cancel:
                choosepop.dismiss();
                break;
            case R.id.tv_choosenick_save:
                // An empty nickname shows a toast and returns with the popup still open. The
                // length is already capped at 12 by the input filter.
                if (TextUtils.isEmpty(mEtchoosenickitempop.getText().toString())) {
                    Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                updateUserPresenter.getnick(Prefer.getInstance().getUserid(), mEtchoosenickitempop.getText().toString());
                break;
        }
    }

    @Override
    public void sethandimg(HaedImgBean haedImgBean) {
        options = new RequestOptions()
                .error(R.drawable.login_header2x)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).load(EXTRA.HTTP + haedImgBean.getData().getHeadimg()).apply(options).into(mCiInfor);
    }

    private ImageView mIvChoosenickitempopCloose;
    private TextView mTvChoosenickitempopSave;
    private EditText mEtchoosenickitempop;
    private TextView mTvChoosenickSave;
    private LinearLayout mLlChoosesexitempopBoy;
    private TextView mTvChoosesexitempopBoy;
    private ImageView mIvChoosesexitempopBoy;
    private LinearLayout mLlChoosesexitempopGirl;
    private TextView mTvChoosesexitempopGirl;
    private ImageView mIvChoosesexitempopGirl;
    private TextView mTvChoosesexCancel;

    /**
     * Builds a fresh popup on every call. The key "nick" gives the nickname editor, and any other
     * key gives the gender chooser. The popup fills the screen and is focusable, so the EditText
     * can receive input. Because it is outside-touchable, touches outside it dismiss it. Each
     * branch wires its controls to this activity's onClick.
     */
    public void ChoosePop() {
        if (Prefer.getInstance().getChooseitem().equals("nick")) {
            View popnickview = LayoutInflater.from(this).inflate(R.layout.choosenick_item_pop, null);
            choosepop = new PopupWindow(popnickview);
            choosepop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            choosepop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            choosepop.setOutsideTouchable(true);
            choosepop.setFocusable(true);
            mIvChoosenickitempopCloose = (ImageView) popnickview.findViewById(R.id.iv_choosenickitempop_cloose);
            mTvChoosenickitempopSave = (TextView) popnickview.findViewById(R.id.tv_choosenickitempop_save);
            mEtchoosenickitempop = (EditText) popnickview.findViewById(R.id.etchoosenickitempop);
            mTvChoosenickSave = (TextView) popnickview.findViewById(R.id.tv_choosenick_save);
            // The filter limits the text to 12 chars; longer input or pasted text is cut to that
            // length.
            mEtchoosenickitempop.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});//昵称最长12个字符
            mIvChoosenickitempopCloose.setOnClickListener(this);
            mTvChoosenickitempopSave.setOnClickListener(this);
            mTvChoosenickSave.setOnClickListener(this);
        } else {
            View pogsexview = LayoutInflater.from(this).inflate(R.layout.choosesex_item_pop, null);
            choosepop = new PopupWindow(pogsexview);
            choosepop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            choosepop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            choosepop.setOutsideTouchable(true);
            choosepop.setFocusable(true);
            mLlChoosesexitempopBoy = (LinearLayout) pogsexview.findViewById(R.id.ll_choosesexitempop_boy);
            mTvChoosesexitempopBoy = (TextView) pogsexview.findViewById(R.id.tv_choosesexitempop_boy);
            mIvChoosesexitempopBoy = (ImageView) pogsexview.findViewById(R.id.iv_choosesexitempop_boy);
            mLlChoosesexitempopGirl = (LinearLayout) pogsexview.findViewById(R.id.ll_choosesexitempop_girl);
            mTvChoosesexitempopGirl = (TextView) pogsexview.findViewById(R.id.tv_choosesexitempop_girl);
            mIvChoosesexitempopGirl = (ImageView) pogsexview.findViewById(R.id.iv_choosesexitempop_girl);
            mTvChoosesexCancel = (TextView) pogsexview.findViewById(R.id.tv_choosesex_cancel);
            mLlChoosesexitempopBoy.setOnClickListener(this);
            mLlChoosesexitempopGirl.setOnClickListener(this);
            mTvChoosesexCancel.setOnClickListener(this);
        }
        // Anchoring below mRlAllAll places the popup under the activity's root layout.
        choosepop.showAsDropDown(mRlAllAll);
    }

    @Override
    public void onSuccess(int code) {
        if (code == 0) {
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            // The new nickname label is taken from the popup's EditText, not from the server's
            // reply.
            mTvInforNick.setText(mEtchoosenickitempop.getText().toString());
            choosepop.dismiss();
        } else if (1 == code) {
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            mTvInforSex.setText("男");
            choosepop.dismiss();
        } else if (2 == code) {
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            mTvInforSex.setText("女");
            choosepop.dismiss();
        } else if (7 == code) {
            // Code 7 shows only the toast; no label changes and no popup is closed.
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int code) {
        // Every failure code gets the same toast. Any open popup stays visible, so the user can
        // retry.
        Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
