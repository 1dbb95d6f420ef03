/*
 * Drives the personal-center tab. It shows either a login entry or the signed-in user's avatar,
 * name, gender and city, and sends taps to history, favourites, profile, login or contact popups.
 * Login state is read from the stored user id each time, and an empty id means signed out.
 * onResume asks the presenter for profile data, which comes back through setdata; setdata fills
 * the views and caches the values in static EXTRA fields. One click listener serves the page and
 * the popups built by setPop, setkefuPop and setTipPop, SortPopw holds the last of those popups,
 * and logout runs through the TipPop confirmation.
 */
package com.jalletor.taxwen.xuexiqiangshui.Fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalletor.taxwen.xuexiqiangshui.Activity.login.VerificationLoginActivity;
import com.jalletor.taxwen.xuexiqiangshui.Activity.person.CollectActivity;
import com.jalletor.taxwen.xuexiqiangshui.Activity.person.HistoryActivity;
import com.jalletor.taxwen.xuexiqiangshui.Activity.person.InformationActivity;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseActivity;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasemvpFragment;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.MainActivity;
import com.jalletor.taxwen.xuexiqiangshui.Model.PersonalcenterBean;
import com.jalletor.taxwen.xuexiqiangshui.MyApplication;
import com.jalletor.taxwen.xuexiqiangshui.Presenter.PersoninfoPresenter;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.CircleImageView;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;
import com.jalletor.taxwen.xuexiqiangshui.Utils.StatusBarHeightView;
import com.jalletor.taxwen.xuexiqiangshui.View.PersoninfoView;
import com.umeng.socialize.ShareAction;

import razerdp.basepopup.BasePopupWindow;

/**
 * Acts as its own presenter view, as its own click listener and as the MyApplication.Dingwei
 * callback that receives city text.
 */
public class MyFragment extends BasemvpFragment<PersoninfoView, PersoninfoPresenter> implements PersoninfoView, View.OnClickListener, MyApplication.Dingwei {
    private View view;
    private TextView mTvActionbarTitle;
    private LinearLayout mLlHistoryr;
    /**
     * Same instance that initPresenter returns; onResume uses it to request profile data for the
     * stored user id.
     */
    private PersoninfoPresenter presenter;
    private LinearLayout mLlCollect;
    private StatusBarHeightView mStatusbar;
    private TextView mTvCopygongzhonghao;
    private LinearLayout mLlLinaxikefu;
    private LinearLayout mLlRecommendFriend;
    private CircleImageView mCiSetting;
    private TextView mTvName;
    private TextView mTvSex;
    private TextView mTvAddress;
    private TextView mTvLoginout;
    /**
     * Host activity cast to BaseActivity, used for the clipboard service and for toasts.
     */
    private BaseActivity activity;
    /**
     * Holds the most recently built popup from setPop, setkefuPop or setTipPop; every dismiss case
     * in onClick closes whatever this field currently references.
     */
    private PopupWindow SortPopw;
    private RelativeLayout mLlAll;
    private LinearLayout mLlKefu;
    /**
     * Rebound each time setkefuPop runs; the copy action reads the customer-service account text
     * from it.
     */
    private TextView mTvKefu;
    private TextView mTvCopykefu;
    private ImageView mIvKefuClose;
    private LinearLayout mLlGongzhognh;
    private TextView mTvGongzhongh;
    private RelativeLayout mLlTuijainAll;
    private ImageView mIvTuijianClose;
    private ImageView mIvTuijianErwei;
    /**
     * Latest logout confirmation; TipPop's buttons close the popup through this field rather than
     * through their own instance.
     */
    private TipPop tipPops;
    private TextView mTvCopywhich1;
    private TextView mTvCopywhich2;
    private TextView mTvJump;
    private LinearLayout mLlPersonmessage;
    private ShareAction shareAction;
    private LinearLayout mLlLogin;
    private ImageView mIvMyLogin;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_my, container, false);
        // initView must run before operation, because operation changes the visibility of views
        // that initView looks up.
        initView(view);

        operation();
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        setHeader();
        // An empty stored user id means signed out: show the bundled default avatar and skip the
        // profile request.
        if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
            mCiSetting.setImageDrawable(getResources().getDrawable(R.drawable.login_header2x));
        } else {
            // The profile result is delivered back through setdata, which refreshes the avatar,
            // name, gender and city views.
            presenter.getPersoncenterData(Prefer.getInstance().getUserid());

        }

    }

    @Override
    public PersoninfoPresenter initPresenter() {
        // Keeps the reference so onResume can call the presenter directly.
        presenter = new PersoninfoPresenter(this);
        return presenter;
    }

    private void initView(View view) {
        // Assumes the host is a BaseActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (BaseActivity) getActivity();
        mStatusbar = (StatusBarHeightView) view.findViewById(R.id.statusbar);
        mTvActionbarTitle = (TextView) view.findViewById(R.id.tv_actionbar_title);
        mLlHistoryr = (LinearLayout) view.findViewById(R.id.ll_historyr);
        mLlCollect = (LinearLayout) view.findViewById(R.id.ll_collect);
        mLlLinaxikefu = (LinearLayout) view.findViewById(R.id.ll_linaxikefu);
        mLlRecommendFriend = (LinearLayout) view.findViewById(R.id.ll_RecommendFriend);
        mCiSetting = (CircleImageView) view.findViewById(R.id.ci_setting);
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mTvSex = (TextView) view.findViewById(R.id.tv_sex);
        mTvAddress = (TextView) view.findViewById(R.id.tv_address);
        mTvLoginout = (TextView) view.findViewById(R.id.tv_loginout);
        mLlPersonmessage = (LinearLayout) view.findViewById(R.id.ll_personmessage);

        mLlLogin = (LinearLayout) view.findViewById(R.id.ll_login);
        mIvMyLogin = (ImageView) view.findViewById(R.id.iv_my_login);

        // Every tappable row goes to onClick below, which branches on the view id.
        mLlHistoryr.setOnClickListener(this);
        mLlCollect.setOnClickListener(this);
        mLlLinaxikefu.setOnClickListener(this);
        mLlRecommendFriend.setOnClickListener(this);
        mCiSetting.setOnClickListener(this);

        mTvLoginout.setOnClickListener(this);
        mLlPersonmessage.setOnClickListener(this);
        mLlLogin.setOnClickListener(this);
        mIvMyLogin.setOnClickListener(this);
    }

    private void operation() {
        shareAction = new ShareAction(getActivity());
        // Passes this fragment to MyApplication.MyDingwei as the MyApplication.Dingwei
        // implementation, whose setDingwei writes the city text.
        MyApplication.MyDingwei.MyDingwei(this);

        // Signed in hides the login entry and shows the profile row and logout button; signed out
        // does the reverse. setdata repeats the same check after each profile load.
        if (!TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
            mLlLogin.setVisibility(View.GONE);
            mLlPersonmessage.setVisibility(View.VISIBLE);
            mTvLoginout.setVisibility(View.VISIBLE);
        } else {

            mLlLogin.setVisibility(View.VISIBLE);
            mLlPersonmessage.setVisibility(View.GONE);
            mTvLoginout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids from the tuijian_item_pop, kefu_item_pop and tip_item_pop layouts arrive here too,
        // because those popups register this same listener.
        switch (v.getId()) {
            case R.id.ll_historyr:
                // History, favourites, customer service and personal info need a stored user id;
                // without one the tap opens the verification login screen instead.
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {

                    startActivity(new Intent(getContext(), VerificationLoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), HistoryActivity.class));
                }

                break;
            case R.id.ll_collect:
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {

                    startActivity(new Intent(getContext(), VerificationLoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), CollectActivity.class));
                }

                break;
            case R.id.ll_linaxikefu:
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {

                    startActivity(new Intent(getContext(), VerificationLoginActivity.class));
                } else {
                    setkefuPop();
                }

                break;
            // Recommending the app does not check the user id, so signed-out users can open it as
            // well.
            case R.id.ll_RecommendFriend:
                setPop();
                break;
            case R.id.ci_setting://已登录时查看头像大图
                if (!TextUtils.isEmpty(Prefer.getInstance().getUserid())) {

                    // Shows the avatar URL that setdata stored in EXTRA.mheadimg as a single large
                    // image through the photo pager.
                    new PhotoPagerConfig.Builder(getActivity())
                            .addSingleBigImageUrl(EXTRA.mheadimg)
                            .build();
                } else {
                    startActivity(new Intent(getContext(), VerificationLoginActivity.class));
                }

                break;

            // ll_all and iv_kefu_close exist in both the customer-service and copy-tip layouts, so
            // these cases close whichever of the two SortPopw holds.
            case R.id.ll_all:
                SortPopw.dismiss();
                break;
            case R.id.iv_kefu_close:
                SortPopw.dismiss();
                break;

            case R.id.tv_copykefu://复制微信客服账号

                // The account is read from mTvKefu before anything is replaced. SortPopw is
                // dismissed before setTipPop runs, because setTipPop overwrites that field, and
                // after that the service popup could no longer be closed through it.
                ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setText(mTvKefu.getText().toString());
                SortPopw.dismiss();
                setTipPop(0);
                break;
            case R.id.tv_copygongzhonghao://复制微信公众号账号

                // Same sequence for the official-account text, followed by the tip popup with type
                // 1.
                ClipboardManager manager2 = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                manager2.setText(mTvGongzhongh.getText().toString());
                SortPopw.dismiss();
                setTipPop(1);
                break;
            case R.id.ll_tuijain_all:
                SortPopw.dismiss();
                break;
            case R.id.iv_tuijian_close:
                SortPopw.dismiss();
                break;
            // Only shows the confirmation popup; the logout itself happens in TipPop's OK handler.
            case R.id.tv_loginout://退出登陆
                tipPops = new TipPop(getContext());
                tipPops.showPopupWindow();
                break;
            case R.id.tv_jump:
                try {
                    // Explicit launcher intent for the chat app's main activity, started in its
                    // own task. If that package is not installed, startActivity throws
                    // ActivityNotFoundException, and the catch shows a toast instead.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(activity, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.ll_personmessage://我的页面的个人信息
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {

                    startActivity(new Intent(getContext(), VerificationLoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), InformationActivity.class));
                }
                break;
            // Both the login row and its icon open the verification login screen without any
            // check.
            case R.id.ll_login:
                startActivity(new Intent(getContext(), VerificationLoginActivity.class));
                break;
            case R.id.iv_my_login:
                startActivity(new Intent(getContext(), VerificationLoginActivity.class));
                break;
        }
    }

    //推荐好友的pop
    public void setPop() {

        // Full-screen popup showing the recommendation image; tapping its backdrop or close icon
        // dismisses it through onClick.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.tuijian_item_pop, null);
        SortPopw = new PopupWindow(inflate);
        SortPopw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        SortPopw.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        SortPopw.setOutsideTouchable(true);
        SortPopw.setFocusable(true);
        // A non-null background, together with focusable and outside-touchable, lets an outside
        // tap or the back key dismiss the popup on older platform versions.
        SortPopw.setBackgroundDrawable(new BitmapDrawable());
        inflate.setFocusableInTouchMode(true);
        mLlTuijainAll = (RelativeLayout) inflate.findViewById(R.id.ll_tuijain_all);
        mIvTuijianClose = (ImageView) inflate.findViewById(R.id.iv_tuijian_close);
        mIvTuijianErwei = (ImageView) inflate.findViewById(R.id.iv_tuijian_erwei);
        mIvTuijianClose.setOnClickListener(this);
        mLlTuijainAll.setOnClickListener(this);

        // Anchored just below mStatusbar with a 1 px downward offset.
        SortPopw.showAsDropDown(mStatusbar, 0, 1);


    }

    //联系客服的pop
    public void setkefuPop() {

        // Builds the customer-service popup and stores it in SortPopw, replacing any earlier popup
        // reference.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.kefu_item_pop, null);
        SortPopw = new PopupWindow(inflate);
        SortPopw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        SortPopw.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        SortPopw.setOutsideTouchable(true);
        SortPopw.setFocusable(true);
        SortPopw.setBackgroundDrawable(new BitmapDrawable());
        inflate.setFocusableInTouchMode(true);

        mLlAll = (RelativeLayout) inflate.findViewById(R.id.ll_all);
        mLlKefu = (LinearLayout) inflate.findViewById(R.id.ll_kefu);
        mTvKefu = (TextView) inflate.findViewById(R.id.tv_kefu);
        mTvCopykefu = (TextView) inflate.findViewById(R.id.tv_copykefu);
        mIvKefuClose = (ImageView) inflate.findViewById(R.id.iv_kefu_close);
        mLlGongzhognh = (LinearLayout) inflate.findViewById(R.id.ll_gongzhognh);
        mTvGongzhongh = (TextView) inflate.findViewById(R.id.tv_gongzhongh);
        mTvCopygongzhonghao = (TextView) inflate.findViewById(R.id.tv_copygongzhonghao);


        mLlAll.setOnClickListener(this);

        mIvKefuClose.setOnClickListener(this);
        mTvCopykefu.setOnClickListener(this);
        mTvCopygongzhonghao.setOnClickListener(this);
        // These two texts are exactly what the copy buttons put on the clipboard.
        mTvKefu.setText(EXTRA.WEINXINNUM);
        mTvGongzhongh.setText(EXTRA.WEINXINGZNUM);


        SortPopw.showAsDropDown(mStatusbar, 0, 1);


    }

    //复制成功提示的pop，type为0时是客服账号，否则是公众号
    private void setTipPop(int type) {

        // Confirmation after a copy. Its tv_jump button opens the chat app, and its backdrop and
        // close icon dismiss it through the shared ids.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.tip_item_pop, null);

        SortPopw = new PopupWindow(inflate);
        SortPopw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        SortPopw.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        SortPopw.setOutsideTouchable(true);
        SortPopw.setFocusable(true);
        SortPopw.setBackgroundDrawable(new BitmapDrawable());
        inflate.setFocusableInTouchMode(true);


        mLlAll = (RelativeLayout) inflate.findViewById(R.id.ll_all);
        mIvKefuClose = (ImageView) inflate.findViewById(R.id.iv_kefu_close);
        mTvCopywhich1 = (TextView) inflate.findViewById(R.id.tv_copywhich1);
        mTvCopywhich2 = (TextView) inflate.findViewById(R.id.tv_copywhich2);
        mTvJump = (TextView) inflate.findViewById(R.id.tv_jump);

        mLlAll.setOnClickListener(this);
        mIvKefuClose.setOnClickListener(this);

        mTvJump.setOnClickListener(this);
        // type 0 selects the customer-service wording; any other value selects the
        // official-account wording.
        if (type == 0) {
            mTvCopywhich1.setText("已复制微信客服账号");
            mTvCopywhich2.setText("由于微信添加好友有限，请到“微信APP>通讯录>添加好友”添加微信客服号");
        } else {
            mTvCopywhich1.setText("已复制微信公众号账号");
            mTvCopywhich2.setText("由于微信添加好友有限，请到“微信APP>通讯录>添加好友>公众号”添加微信客服号");
        }
        SortPopw.showAsDropDown(mStatusbar, 0, 1);

    }

    @Override
    public void onSuccess(int code) {
    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void setdata(PersonalcenterBean bean) {
        // Re-applies the signed-in or signed-out layout in case the login state changed after
        // operation ran.
        if (!TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
            mLlLogin.setVisibility(View.GONE);
            mLlPersonmessage.setVisibility(View.VISIBLE);
            mTvLoginout.setVisibility(View.VISIBLE);
        } else {

            mLlLogin.setVisibility(View.VISIBLE);
            mLlPersonmessage.setVisibility(View.GONE);
            mTvLoginout.setVisibility(View.GONE);
        }
        // Caches the profile in static EXTRA fields; the avatar URL is EXTRA.HTTP followed by the
        // returned path. String.valueOf turns a null object value into the text null rather than
        // null.
        EXTRA.mheadimg = EXTRA.HTTP + bean.getData().getHeadimg();
        EXTRA.mnickname = bean.getData().getNickname();
        EXTRA.mgender = String.valueOf(bean.getData().getGender());
        EXTRA.mstringBirthday = String.valueOf(bean.getData().getBirthday());
        EXTRA.mprovinceName = String.valueOf(bean.getData().getProvinceName());
        EXTRA.mcityName = String.valueOf(bean.getData().getCityName());
        EXTRA.mdistrictName = String.valueOf(bean.getData().getDistrictName());
        EXTRA.mjobName = String.valueOf(bean.getData().getJobName());
        EXTRA.musername = String.valueOf(bean.getData().getUsername());
        EXTRA.missetpwd = String.valueOf(bean.getData().getNoPwd());
        // A null or empty headimg shows the bundled default avatar instead.
        if (bean.getData().getHeadimg() != null && !bean.getData().getHeadimg().equals("")) {
            // getContext returns null once the fragment is detached, and in that case the image
            // load is skipped.
            if (getContext() != null) {
                // Clearing Glide's memory cache and bypassing both caches makes a changed avatar
                // stored under the same path load fresh; a failed load shows the default avatar.
                Glide.get(getContext()).clearMemory();
                options = new RequestOptions().error(R.drawable.login_header2x)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(getContext())

                        .load(EXTRA.HTTP + bean.getData().getHeadimg())
                        .apply(options)
                        .into(mCiSetting);
            }
        } else {

            mCiSetting.setImageDrawable(getResources().getDrawable(R.drawable.login_header2x));
        }
        mTvName.setText(bean.getData().getNickname());
        // Gender "1" shows the boy string, any other non-null value shows the girl string, and
        // null shows the not-set string.
        if (bean.getData().getGender() != null) {
            if (bean.getData().getGender().equals("1")) {
                mTvSex.setText(R.string.boy);
            } else {
                mTvSex.setText(R.string.girl);
            }
        } else {

            mTvSex.setText(R.string.Notset);
        }
        // The city comes from EXTRA.CITY and falls back to a fixed default city name when that is
        // empty; setDingwei can overwrite it later.
        if (!TextUtils.isEmpty(EXTRA.CITY)) {
            mTvAddress.setText(EXTRA.CITY);
        } else {
            mTvAddress.setText("杭州");
        }
    }

    @Override
    public void setDingwei(String city, String detail) {
        // Same fallback as in setdata; any exception while setting the text is printed and
        // ignored.
        try {
            if (!TextUtils.isEmpty(city)) {
                mTvAddress.setText(city);

            } else {
                mTvAddress.setText("杭州");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Logout confirmation built on BasePopupWindow with the tippopscopy layout; both its buttons
     * close it through the outer tipPops field.
     */
    class TipPop extends BasePopupWindow {
        private TextView mTvTipOk;
        private TextView mTvTipCancel;

        public TipPop(Context context) {
            super(context);
            // Looks up the confirm and cancel buttons in the content layout from
            // onCreateContentView, then wires their handlers.
            mTvTipOk  = (TextView) findViewById(R.id.tv_tip_ok);
            mTvTipCancel = (TextView) findViewById(R.id.tv_tip_cancel);
            bindEvent();
        }

        @Override
        public View onCreateContentView() {
            return createPopupById(R.layout.tippopscopy);
        }

        private void bindEvent() {
            mTvTipOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //退出登陆，清除保存的用户数据
                    Prefer.getInstance().setUserid("");
                    // The user id cleared above is the value every login check in this fragment
                    // reads; these two preference values are reset to empty as well.
                    Prefer.getInstance().setfrists("");
                    Prefer.getInstance().setfrist("");
                    Toast.makeText(getContext(), "退出成功", Toast.LENGTH_SHORT).show();
                    // Returns to MainActivity and also empties the shared EXTRA.historylist.
                    startActivity(new Intent(getContext(), MainActivity.class));
                    EXTRA.historylist.clear();
                    tipPops.dismiss();
                }
            });
            mTvTipCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Cancel only closes the popup and leaves all stored user data unchanged.
                    tipPops.dismiss();
                }
            });
        }
    }

}
