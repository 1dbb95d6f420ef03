/*
 * Shows one news item, fetched by id through InforDetailPreaenter, and reacts to the results the
 * presenter pushes back through the InforDetailView callbacks such as setdata, setComment,
 * setreadlog, onSuccess and onError. setdata picks one of three layouts from the item type: HTML
 * text in a WebView, audio played through the MyService binder, or a JzvdStd video player. Like,
 * collect, comment, correction and share actions first check for a stored user id, then call the
 * presenter, and change icons and the isaddlike and iscollect flags once onSuccess reports a
 * result code. Audio state is shared with other pages through static EXTRA fields and the static
 * path. The seek bar is refreshed by a self-reposting handler message until onDestroy removes it.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.news;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalletor.taxwen.xuexiqiangshui.Activity.login.VerificationLoginActivity;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseRVAdapter;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseViewHolder;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasemvpActivity;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.AchievementBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.AddLikeBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.CollectFileBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.CommentBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.InfordetailBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.ReadLogBean;
import com.jalletor.taxwen.xuexiqiangshui.Presenter.InforDetailPreaenter;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Base64UtilS;
import com.jalletor.taxwen.xuexiqiangshui.Utils.FrameAnimation;
import com.jalletor.taxwen.xuexiqiangshui.Utils.MyRecyclerView;
import com.jalletor.taxwen.xuexiqiangshui.Utils.MyScrollView;
import com.jalletor.taxwen.xuexiqiangshui.Utils.MyService;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;
import com.jalletor.taxwen.xuexiqiangshui.Utils.StatusBarHeightView;
import com.jalletor.taxwen.xuexiqiangshui.Utils.SystemBarUtils;
import com.jalletor.taxwen.xuexiqiangshui.Utils.TimeUtils;
import com.jalletor.taxwen.xuexiqiangshui.View.InforDetailView;
import com.lzy.okgo.OkGo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yhao.floatwindow.FloatWindow;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 新闻资讯详情界面
 */
public class InforDetailActivity extends BasemvpActivity<InforDetailView, InforDetailPreaenter> implements InforDetailView, View.OnClickListener {
    private static final int SDK_PAY_FLAG = 1;
    private MyRecyclerView mRlInfordetailCommentdata;
    private JzvdStd mJzvdstsInfordetailVedio;
    private TextView mTvInfordetailStarttime;
    private ImageView mIvInfordetailNocomment;
    private MyRecyclerView mRlInfordetailAboutdata;
    private LinearLayout mLlInfordetailNocommet;
    private TextView mTvInfordetailEndtime;
    private LinearLayout mLlInfordateilDianzan;
    private TextView mTvInfordateilDianzan;
    private LinearLayout mLlInfordetailComment;
    private TextView mTvInfordetailComment;
    private LinearLayout mLlInfordetailOprtion;
    private TextView mTvInfordetailConmmet;
    private FrameLayout mFlInfordetailConment;
    private ImageView mIvInfordetailCollect;
    private WebView mWbInfordetailDetail;
    private LinearLayout mLlInfordateilJiucuo;
    private TextView mTvInfordateilJiucuo;
    private LinearLayout mLlInfordateilNolike;
    private TextView mTvInfordateilNolike;
    private TextView mTvInfordateilTitle;
    private LinearLayout mLlInfordetailMusic;
    private TextView mTvInfordetailAbout;
    private ImageView mIvInfordetailShare;
    private SeekBar mSeekbarInfordetail;
    private TextView mTvInfordateilTime;
    private TextView mTvInfordateilFrom;
    private ImageView mIvInfordetailPlay;
    private RelativeLayout mLayActionbarRight;
    private RelativeLayout mLayActionbarLeft2;
    private ImageView mIvInforLianxipic;
    /**
     * Each popup is built anew by setpop, sharePop or CollectFilepop and kept here so the click
     * and result handlers can dismiss it later; these fields stay null until the matching builder
     * has run once.
     */
    private PopupWindow CollectFilePop, sharePops, MyPopw;
    /**
     * Each adapter is replaced by a new instance whenever its data arrives again, for example on
     * every setComment call or every time the collect popup is rebuilt.
     */
    private BaseRVAdapter collectadapter, aboutadapter, commentadapter, guanggaoadapter;
    /**
     * Folder list shown in the collect popup; setCollectFileListData replaces it only when the
     * server returns a non-empty list, so an empty response keeps the folders from the previous
     * fetch.
     */
    private List<CollectFileBean.DataBean> collectfilelists = new ArrayList<>();
    private RelativeLayout mTvSortTv;
    private ImageView mIvLoginanim;
    private MyScrollView mMyScrollview;
    private TextView mTvShareTv, mTvShareWeixin, mTvShareCricle, mTvShareQq, mTvShareWeibo, mTvShareCancle;
    private LinearLayout mLlShareCricle;
    private int currentPosition;
    private boolean isCellPlay;
    private String price = "";
    private String name = "";
    private String orderNo = "";
    private String paytype = "";
    private String prepay_id = "";
    private InputMethodManager inputManager;
    private TextView mTvStatutedetailAddfile;
    private LinearLayout mLlTop;

    private Timer timer;
    private View contentView;
    private UMWeb umWeb;
    private InforDetailPreaenter inforDetailPreaenter;
    /**
     * A value of 0 means not liked or not collected. The click handlers read these to choose
     * between the add request and the delete request, setdata seeds them from the server for a
     * logged-in user, and onSuccess flips them once a request succeeds.
     */
    private int isaddlike, iscollect;
    /**
     * Holds the last non-empty text typed into the new-folder field; clearing the field keeps the
     * old value here but removes the save button's listener, so the stale name cannot be sent.
     */
    private String Filename = "";
    private String id = "";
    private String from = "";
    private ShareAction shareAction;
    private RelativeLayout mRlAllas;
    private TextView mTvTitlePinglun1;
    private TextView mTvTitlePinglun2;
    private TextView mTvTitleShoucang;
    private EditText mEtDetailitempopCom;
    private TextView mTvDetailitempopOk;
    private ImageView mIvActionbarLeft;
    private LinearLayout mLlInforTitle;
    private RelativeLayout mRlVideoBack;
    private TextView mVStatusbar;
    private MediaPlayer mediaPlayer;
    private MyRecyclerView mRlvGuanggao;
    private RelativeLayout mLayActionbarLeft;
    public Intent intentservice;
    private int isplaying = 0;
    private boolean isSeekBarChanging;
    public MyConnection conn;
    private LinearLayout mLlContext;
    private StatusBarHeightView mStatusbar;
    /**
     * Item type copied from setdata: 0 loads HTML, 1 shows the audio controls, any other value
     * shows the video player; onServiceConnected and the toolbar back button branch on it.
     */
    private int types;
    private FrameAnimation frameAnimation;

    /**
     * The only message code mHandler reacts to; updateProgress posts it and onDestroy removes it.
     */
    private final int UPDATE_PROGRESS = 0;
    private RelativeLayout mRlTitle;
    private RelativeLayout mRlAll;
    private int isreplay = 0;
    /**
     * Id returned through setreadlog after opration's addreadpoint request; the toolbar back
     * buttons pass it to endreadpoint, and it is still empty if they are pressed before that
     * response arrives.
     */
    private String readlogId = "";
    private Uri uri;

    /**
     * Builds the Intent that parseIntent reads back; both extras are plain strings, so the
     * related-item click passes its numeric id converted with String.valueOf and "nohelp" as the
     * from value.
     */
    public static Intent createIntent(Context context, String id, String from) {
        Intent intent = new Intent(context, InforDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("from", from);
        return intent;
    }

    /**
     * Created with the no-argument constructor while the activity is being constructed on the main
     * thread, so it uses the main Looper and updateProgress can touch the seek bar and labels
     * directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_PROGRESS) {
                updateProgress();
            }
        }
    };
    private String todayExp = "";
    private String countryPercent = "";
    /**
     * Static so the value outlives this instance; setdata writes the current audio address here
     * and onServiceConnected compares it with EXTRA.MUSICPATH to tell whether the service already
     * holds this track.
     */
    public static String path = "";
    /**
     * Stays null until onServiceConnected assigns it; the play button only reaches it after that
     * callback has set EXTRA.isOK, and most other uses sit inside try/catch blocks.
     */
    public MyService.MyBinder musicControl;

    @Override
    public InforDetailPreaenter initPresenter() {
        // The presenter is also kept in its own field so listeners, popups and callbacks in this
        // class can call it directly.
        inforDetailPreaenter = new InforDetailPreaenter(this);
        return inforDetailPreaenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView has to run before opration, which uses mLlTop, mIvLoginanim and mMyScrollview,
        // and parseIntent has to run before it too so that id is set when the first requests are
        // sent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infor_detail);
        initView();
        parseIntent();
        opration();
        // isOK stays false until a service connection has read the track duration, so until then
        // the play button only shows the waiting toast; TYPES is shared EXTRA state that the back
        // button and onServiceConnected also write.
        EXTRA.isOK = false;
        EXTRA.TYPES = 1;


        // intentservice and conn are created here so that setdata, the related-item click and the
        // back handlers can bind and unbind with the same objects later. The block below starts
        // and binds the service only when the binder already reports playback, and any exception
        // it throws is printed and ignored.
        intentservice = new Intent(this, MyService.class);
        conn = new MyConnection();
        try {
            if (musicControl.isPlaying()) {
                startService(intentservice);
                bindService(intentservice, conn, BIND_AUTO_CREATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        from = intent.getStringExtra("from");
    }

    /**
     * Sends the read-start request, whose id comes back through setreadlog, builds the share link,
     * starts the loading animation, requests the detail and the first comment page, and ties the
     * title-bar labels to the scroll position.
     */
    private void opration() {
        SystemBarUtils.setStatusBarDarkTheme(this, false);
        inforDetailPreaenter.addreadpoint(id, Prefer.getInstance().getUserid(), "2");
        mLlTop.setFocusable(true);

        // For a logged-in user the link carries the user id, encoded by Base64UtilS, as shareId;
        // without a user id it is left out. The link is built once here, and setdata later adds
        // its title, description and thumbnail.
        if (!TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
            umWeb = new UMWeb(EXTRA.ShareUrl + "/article_detail?id=" + id + "&shareId=" + Base64UtilS.encodedString(Prefer.getInstance().getUserid()) + "&identifier=1");
        } else {
            umWeb = new UMWeb(EXTRA.ShareUrl + "/article_detail?id=" + id + "&identifier=1");
        }
        // The frames come from getanimpicRes; looping stays on until setdata hides mIvLoginanim
        // and passes false.
        frameAnimation = new FrameAnimation(mIvLoginanim, getanimpicRes(), 50);
        frameAnimation.isXunHuanAnimation(true);
        frameAnimation.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationRepeat() {

            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onAnimationStart() {
            }
        });//动画监听


        inforDetailPreaenter.getdata(id, Prefer.getInstance().getUserid(), "");
        inforDetailPreaenter.getCommentList("1", "10", id);

        mMyScrollview.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // At the top of the page, where scrollY is 0 or less, only the second comment
                // label shows; after any downward scroll the first comment label and the collect
                // label replace it. XuanChuangOperation runs on every scroll event.
                if (scrollY <= 0) {
                    mTvTitlePinglun2.setVisibility(View.VISIBLE);
                    mTvTitlePinglun1.setVisibility(View.GONE);
                    mTvTitleShoucang.setVisibility(View.GONE);
                } else {
                    mTvTitlePinglun2.setVisibility(View.GONE);
                    mTvTitlePinglun1.setVisibility(View.VISIBLE);
                    mTvTitleShoucang.setVisibility(View.VISIBLE);
                }
                XuanChuangOperation(InforDetailActivity.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setHeader();
        try {
            // updateProgress throws inside its own try block while no binder is connected, and
            // because the throw comes before the repost, no refresh loop starts from here in that
            // case.
            updateProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // XFC holds "权限" only after the user picked the settings button in isOpenPermison's
        // dialog. Coming back from settings, isOpenPermison finishes the page either way: if the
        // permission was granted it clears XFC and finishes; if not, it finds XFC non-empty and
        // finishes.
        if (!TextUtils.isEmpty(Prefer.getInstance().getXFC()) && Prefer.getInstance().getXFC().equals("权限")) {
            isOpenPermison();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every JZ video player when the page leaves the foreground; audio held by MyService
        // is not touched here.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Requests the detail and the first comment page again when the page comes back from
        // another activity, such as the login page opened by the click handlers, so the like and
        // collect flags follow the user id now stored.
        setHeader();
        inforDetailPreaenter.getdata(id, Prefer.getInstance().getUserid(), "");
        inforDetailPreaenter.getCommentList("1", "10", id);
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back key itself, for example to leave full screen,
        // Jzvd.backPress returns true and the page stays without touching any counter.
        if (Jzvd.backPress()) {
            return;
        }
        // The count is lowered before super.onBackPressed finishes the activity; unlike the
        // toolbar buttons, this path does not call endreadpoint.
        leaveStackedPage();
        super.onBackPressed();
    }

    /**
     * A page opened over another one through a related item decreases the count and drops its
     * binding when it is left, as the toolbar back button does.
     */
    private void leaveStackedPage() {
        // Example: after opening two related pages one after another islastface is 2, and leaving
        // them lowers it to 1 and then to 0. At 0 nothing is unbound; an unbind that fails, such
        // as when no binding is held, is printed and ignored.
        if (EXTRA.islastface != 0) {
            EXTRA.islastface--;
            try {
                unbindService(conn);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the views of activity_infor_detail and makes this activity the click listener of
     * every action view; the views inside the popups are wired when each popup is built. The
     * ShareAction and MediaPlayer are created once here.
     */
    private void initView() {
        mRlInfordetailCommentdata = (MyRecyclerView) findViewById(R.id.rl_infordetail_commentdata);
        mJzvdstsInfordetailVedio = (JzvdStd) findViewById(R.id.jzvdsts_infordetail_vedio);
        mTvInfordetailStarttime = (TextView) findViewById(R.id.tv_infordetail_starttime);
        mIvInfordetailNocomment = (ImageView) findViewById(R.id.iv_infordetail_nocomment);
        mRlInfordetailAboutdata = (MyRecyclerView) findViewById(R.id.rl_infordetail_aboutdata);
        mLlInfordetailNocommet = (LinearLayout) findViewById(R.id.ll_infordetail_nocommet);
        mTvInfordetailEndtime = (TextView) findViewById(R.id.tv_infordetail_endtime);
        mLlInfordateilDianzan = (LinearLayout) findViewById(R.id.ll_infordateil_dianzan);
        mTvInfordateilDianzan = (TextView) findViewById(R.id.tv_infordateil_dianzan);
        mLlInfordetailComment = (LinearLayout) findViewById(R.id.ll_infordetail_comment);
        mTvInfordetailComment = (TextView) findViewById(R.id.tv_infordetail_comment);
        mLlInfordetailOprtion = (LinearLayout) findViewById(R.id.ll_infordetail_oprtion);
        mTvInfordetailConmmet = (TextView) findViewById(R.id.tv_infordetail_conmmet);
        mFlInfordetailConment = (FrameLayout) findViewById(R.id.fl_infordetail_conment);
        mIvInfordetailCollect = (ImageView) findViewById(R.id.iv_infordetail_collect);
        mWbInfordetailDetail = (WebView) findViewById(R.id.wb_infordetail_detail);
        mLlInfordateilJiucuo = (LinearLayout) findViewById(R.id.ll_infordateil_jiucuo);
        mTvInfordateilJiucuo = (TextView) findViewById(R.id.tv_infordateil_jiucuo);
        mLlInfordateilNolike = (LinearLayout) findViewById(R.id.ll_infordateil_nolike);
        mTvInfordateilNolike = (TextView) findViewById(R.id.tv_infordateil_nolike);
        mTvInfordateilTitle = (TextView) findViewById(R.id.tv_infordateil_title);
        mLlInfordetailMusic = (LinearLayout) findViewById(R.id.ll_infordetail_music);
        mTvInfordetailAbout = (TextView) findViewById(R.id.tv_infordetail_about);
        mIvInfordetailShare = (ImageView) findViewById(R.id.iv_infordetail_share);
        mSeekbarInfordetail = (SeekBar) findViewById(R.id.seekbar_infordetail);
        mTvInfordateilTime = (TextView) findViewById(R.id.tv_infordateil_time);
        mTvInfordateilFrom = (TextView) findViewById(R.id.tv_infordateil_from);
        mIvInfordetailPlay = (ImageView) findViewById(R.id.iv_infordetail_play);
        mLayActionbarRight = findViewById(R.id.lay_actionbar_right);
        mLayActionbarLeft2 = findViewById(R.id.lay_actionbar_left2);
        mIvInforLianxipic = (ImageView) findViewById(R.id.iv_infor_lianxipic);
        mTvInfordetailNum = (TextView) findViewById(R.id.tv_infordetail_num);
        mLayActionbarLeft = (RelativeLayout) findViewById(R.id.lay_actionbar_left);
        mTvTitleShoucang = (TextView) findViewById(R.id.tv_title_shoucang);
        mTvTitlePinglun1 = (TextView) findViewById(R.id.tv_title_pinglun1);
        mIvActionbarLeft = (ImageView) findViewById(R.id.iv_actionbar_left);
        mTvTitlePinglun2 = (TextView) findViewById(R.id.tv_title_pinglun2);
        mLlInforTitle = (LinearLayout) findViewById(R.id.ll_infor_title);
        mMyScrollview = (MyScrollView) findViewById(R.id.myScrollview);
        mRlVideoBack = (RelativeLayout) findViewById(R.id.rl_video_back);
        mRlvGuanggao = (MyRecyclerView) findViewById(R.id.rlv_guanggao);
        mIvLoginanim = (ImageView) findViewById(R.id.iv_loginanim);
        mVStatusbar = (TextView) findViewById(R.id.v_statusbar);
        mLlContext = findViewById(R.id.ll_context);
        mStatusbar = findViewById(R.id.statusbar);
        mRlTitle = findViewById(R.id.rl_title);
        mRlAll = findViewById(R.id.rl_all);
        mLlTop = findViewById(R.id.ll_top);


        // MySeekBar only seeks on the user's own drags, so the periodic setProgress calls from
        // updateProgress do not move playback.
        mSeekbarInfordetail.setOnSeekBarChangeListener(new MySeekBar());
        mTvInfordateilDianzan.setOnClickListener(this);
        mTvInfordetailConmmet.setOnClickListener(this);
        mFlInfordetailConment.setOnClickListener(this);
        mIvInfordetailCollect.setOnClickListener(this);
        mLlInfordateilDianzan.setOnClickListener(this);
        mTvInfordateilNolike.setOnClickListener(this);
        mTvInfordateilJiucuo.setOnClickListener(this);
        mLlInfordateilJiucuo.setOnClickListener(this);
        mLlInfordateilNolike.setOnClickListener(this);
        mIvInfordetailShare.setOnClickListener(this);
        mLayActionbarLeft2.setOnClickListener(this);
        mIvInfordetailPlay.setOnClickListener(this);
        mLayActionbarLeft.setOnClickListener(this);
        mTvTitleShoucang.setOnClickListener(this);
        shareAction = new ShareAction(this);
        mediaPlayer = new MediaPlayer();

    }

    /**
     * 控件点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // One switch serves the page and the views of the share and collect-folder popups, because
        // those views also register this activity. Any action that needs an account sends a user
        // without a stored id to VerificationLoginActivity instead of calling the presenter.
        switch (v.getId()) {
            case R.id.tv_infordateil_dianzan://点赞
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
                    startActivity(new Intent(this, VerificationLoginActivity.class));
                } else {
                    // With isaddlike at 0 a like is added, otherwise it is removed; the flag
                    // changes only when onSuccess reports the result.
                    if (isaddlike == 0) {
                        inforDetailPreaenter.Addlike(Prefer.getInstance().getUserid(), id);
                    } else {
                        inforDetailPreaenter.Dellike(Prefer.getInstance().getUserid(), id);
                    }

                }

                break;
            case R.id.tv_infordateil_nolike://不喜欢
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
                    startActivity(new Intent(this, VerificationLoginActivity.class));
                } else {
                    inforDetailPreaenter.getNolike(Prefer.getInstance().getUserid(), id);
                }
                break;
            case R.id.tv_infordetail_conmmet://评论咨询
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
                    startActivity(new Intent(this, VerificationLoginActivity.class));
                } else {
                    // setpop(0) opens the comment form; the correction cases below call setpop(1)
                    // for the same form with another hint and another request.
                    setpop(0);
                }

                break;
            case R.id.ll_infordateil_dianzan://点赞
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
                    startActivity(new Intent(this, VerificationLoginActivity.class));
                } else {
                    if (isaddlike == 0) {
                        inforDetailPreaenter.Addlike(Prefer.getInstance().getUserid(), id);
                    } else {
                        inforDetailPreaenter.Dellike(Prefer.getInstance().getUserid(), id);
                    }
                }
                break;
            case R.id.ll_infordateil_nolike://不喜欢
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
                    startActivity(new Intent(this, VerificationLoginActivity.class));
                } else {
                    inforDetailPreaenter.getNolike(Prefer.getInstance().getUserid(), id);
                }

                break;
            case R.id.tv_infordateil_jiucuo://纠错
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
                    startActivity(new Intent(this, VerificationLoginActivity.class));
                } else {
                    setpop(1);
                }

                break;
            case R.id.ll_infordateil_jiucuo://纠错
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
                    startActivity(new Intent(this, VerificationLoginActivity.class));
                } else {
                    setpop(1);
                }
                break;
            case R.id.iv_infordetail_collect://收藏
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
                    startActivity(new Intent(this, VerificationLoginActivity.class));
                } else {
                    // With iscollect at 0 the folder list is fetched first: setCollectFileListData
                    // then opens the folder popup, and tapping a folder sends AddUserCollect. With
                    // iscollect at 1 the collection is removed directly.
                    if (iscollect == 0) {
                        inforDetailPreaenter.getCollects(Prefer.getInstance().getUserid());
                    } else {
                        inforDetailPreaenter.DelCollection(Prefer.getInstance().getUserid(), id);
                    }
                }

                break;
            case R.id.iv_infordetail_play://播放
                // EXTRA.isOK is set in onServiceConnected after the duration has been read, so
                // musicControl is connected here. play is called before isPlaying is read, so the
                // icon shows the state after the toggle: the pause icon while audio plays, the
                // play icon otherwise.
                if (EXTRA.isOK) {//控制音频的开始与暂停
                    musicControl.play();
                    updateProgress();
                    if (musicControl.isPlaying()) {
                        mIvInfordetailPlay.setImageDrawable(getResources().getDrawable(R.drawable.voice_pause2x));
                    } else {
                        mIvInfordetailPlay.setImageDrawable(getResources().getDrawable(R.drawable.voice_play2x));
                    }
                } else {
                    MyToast("缓存中，请稍后");
                }

                break;
            case R.id.iv_infordetail_share:
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
                    startActivity(new Intent(this, VerificationLoginActivity.class));
                } else {
                    sharePop();
                }
                break;

            case R.id.tv_share_tv:
                sharePops.dismiss();

                break;
            case R.id.tv_share_weixin:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_share_cricle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_share_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_share_weibo:
                share(SHARE_MEDIA.SINA);

                break;
            case R.id.tv_share_cancle:
                sharePops.dismiss();
                break;

            case R.id.iv_choosefile_close:
                CollectFilePop.dismiss();
                break;
            case R.id.iv_choosefile_closec:
                // Leaves new-folder mode: the list-mode views come back, the popup is dismissed,
                // and the folders are fetched again, which opens a fresh popup through
                // setCollectFileListData.
                mRvChoosefile.setVisibility(View.VISIBLE);
                mEtChoosefileFilename.setVisibility(View.GONE);
                mIvChoosefileClosec.setVisibility(View.GONE);
                mIvChoosefileClose.setVisibility(View.VISIBLE);
                mTvChoosefileTitle.setText(R.string.hint512);
                mTvStatutedetailAddfile.setVisibility(View.VISIBLE);
                mIvChoosefileSave.setVisibility(View.GONE);
                mIvChoosefileAdd.setVisibility(View.INVISIBLE);
                CollectFilePop.dismiss();
                inforDetailPreaenter.getCollects(Prefer.getInstance().getUserid());

                break;
            case R.id.iv_choosefile_save:
                // The save button only has this listener while the name field holds text, because
                // the TextWatcher in CollectFilepop removes it when the field is empty; success
                // arrives as code 16, which fetches the folders again.
                inforDetailPreaenter.AddMyCollect(Prefer.getInstance().getUserid(), Filename);

                break;
            case R.id.tv_statutedetail_addfile:
                // Turns the open popup into new-folder mode: the list hides, the name field and
                // save button show, and the title switches from hint512 to hint513.
                mRvChoosefile.setVisibility(View.GONE);
                mEtChoosefileFilename.setVisibility(View.VISIBLE);
                mIvChoosefileClosec.setVisibility(View.VISIBLE);
                mIvChoosefileClose.setVisibility(View.GONE);
                mTvChoosefileTitle.setText(R.string.hint513);
                mTvStatutedetailAddfile.setVisibility(View.GONE);
                mIvChoosefileSave.setVisibility(View.VISIBLE);
                mIvChoosefileAdd.setVisibility(View.GONE);
                break;
            case R.id.tv_title_shoucang:
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
                    startActivity(new Intent(this, VerificationLoginActivity.class));
                } else {
                    if (iscollect == 0) {
                        inforDetailPreaenter.getCollects(Prefer.getInstance().getUserid());
                    } else {
                        inforDetailPreaenter.DelCollection(Prefer.getInstance().getUserid(), id);
                    }
                }
                break;
            case R.id.rl_allas:
                CollectFilePop.dismiss();

                break;
            case R.id.lay_actionbar_left:
                // Type 1 is an audio article. Leaving it checks the overlay permission first,
                // which may finish the page, or show the dialog. The page is then left as below,
                // but it stays open until the dialog's answer closes it.
                boolean asking = types == 1 && !isOpenPermison() && !isFinishing();
                // For an audio item isOpenPermison has just written XFC, so it decides this
                // branch. Example: overlay permission granted, so XFC becomes empty and the page
                // is already finishing; with islastface at 0 and audio playing, operation2 is
                // called on the binder. With XFC non-empty the binder is left alone and only
                // islastface is lowered.
                if (TextUtils.isEmpty(Prefer.getInstance().getXFC())) {
                    try {
                        if (musicControl.isPlaying()) {
                            if (EXTRA.islastface == 0) {
                                musicControl.operation2();
                            } else {
                                EXTRA.islastface--;
                                unbindService(conn);
                            }
                        } else {
                            if (EXTRA.islastface != 0) {
                                EXTRA.islastface--;
                                unbindService(conn);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (musicControl.isPlaying()) {
                            if (EXTRA.islastface != 0) {
                                EXTRA.islastface--;
                                unbindService(conn);
                            }
                        } else {
                            if (EXTRA.islastface != 0) {
                                EXTRA.islastface--;
                                unbindService(conn);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // TYPES goes back to 1 and the read log is closed with readlogId before leaving.
                // While the permission dialog is open finish is skipped: its cancel button
                // finishes the page, and its settings button leaves it open until onResume
                // finishes it on return.
                EXTRA.TYPES = 1;
                inforDetailPreaenter.endreadpoint(readlogId);

                if (!asking) {
                    finish();
                }

                break;
            case R.id.lay_actionbar_left2:
                // Unlike lay_actionbar_left it skips the permission check and the binder calls; it
                // only lowers islastface, closes the read log and finishes.
                leaveStackedPage();
                inforDetailPreaenter.endreadpoint(readlogId);
                finish();
                break;
            case R.id.fl_infordetail_conment:
                // The scroll is posted to the view's queue, so it runs after this click handler
                // returns, and fullScroll(FOCUS_DOWN) then moves to the end of the scroll content.
                mMyScrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        mMyScrollview.fullScroll(View.FOCUS_DOWN);
                    }
                });
                break;
            default:
                break;
        }

        // XuanChuangOperation runs after every click, including ids that match no case.
        XuanChuangOperation(this);
    }

    @Override
    public void setdata(InfordetailBean infordetailBean) {
        mIvLoginanim.setVisibility(View.GONE);
        frameAnimation.isXunHuanAnimation(false);
        mLlContext.setVisibility(View.VISIBLE);
        mLlInfordetailOprtion.setVisibility(View.VISIBLE);

        mTvInfordateilTitle.setText(infordetailBean.getData().getName());
        // The publish time is parsed with Long.valueOf, so a value that is not a number throws
        // NumberFormatException here.
        mTvInfordateilTime.setText(TimeUtils.getDateTimeFromMillisecond(Long.valueOf(infordetailBean.getData().getPublishTime())));
        mTvInfordateilFrom.setText(infordetailBean.getData().getSource());

        // The share card takes its title, description and thumbnail from this item; the image path
        // gets the EXTRA.HTTP prefix.
        umWeb.setTitle(infordetailBean.getData().getName());//标题
        umWeb.setDescription(infordetailBean.getData().getName());//描述
        umWeb.setThumb(new UMImage(this, EXTRA.HTTP + infordetailBean.getData().getImgUrl()));

        // Only a null contact image hides the view; any other value, an empty string included, is
        // passed to Glide with the EXTRA.HTTP prefix.
        if (infordetailBean.getData().getContactInformationImg() == null) {
            mIvInforLianxipic.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(EXTRA.HTTP + infordetailBean.getData().getContactInformationImg()).into(mIvInforLianxipic);
        }
        types = infordetailBean.getData().getType();
        if (infordetailBean.getData().getType() == 0) {
            mTvInfordetailAbout.setText("相关文章");
            // The content string is rendered as HTML with no base URL, so relative links inside it
            // have nothing to resolve against.
            mWbInfordetailDetail.loadDataWithBaseURL(null, infordetailBean.getData().getContent(), "text/html", "utf-8", null);
        } else if (infordetailBean.getData().getType() == 1) {
            mTvInfordetailAbout.setText("相关音频");
            mLlInfordetailMusic.setVisibility(View.VISIBLE);
            mJzvdstsInfordetailVedio.setVisibility(View.GONE);

            // With fileSource 1 the content is appended to a fixed server prefix; any other value
            // uses the content as the full address. uri and path always get the same address.
            if (infordetailBean.getData().getFileSource() == 1) {
                uri = Uri.parse("https://app.newsapp.example/newswjx/" + infordetailBean.getData().getContent());
                path = "https://app.newsapp.example/newswjx/" + infordetailBean.getData().getContent();
            } else {
                uri = Uri.parse(infordetailBean.getData().getContent());
                path = infordetailBean.getData().getContent();
            }
            // MUSICPATH is only written here when it is empty, such as for the first audio of the
            // session; otherwise it keeps the track the service last loaded, and
            // onServiceConnected compares it with path to reuse or restart the service.
            if (TextUtils.isEmpty(EXTRA.MUSICPATH)) {
                EXTRA.MUSICPATH = path;
            }

            // Starting the service before binding keeps it running after this page unbinds, so
            // playback can outlive the page.
            startService(intentservice);
            bindService(intentservice, conn, BIND_AUTO_CREATE);//绑定MyService,这样就得到了binder对象

            // Stores this audio item's id in the shared EXTRA state.
            EXTRA.ActicalId = id;
        } else {
            mTvInfordetailAbout.setText("相关视频");
            mJzvdstsInfordetailVedio.setVisibility(View.VISIBLE);
            // Video items hide the normal title bar and show the video back bar instead.
            mRlTitle.setVisibility(View.GONE);
            mRlVideoBack.setVisibility(View.VISIBLE);
            if (infordetailBean.getData().getFileSource() == 1) {
                mJzvdstsInfordetailVedio.setUp("https://api.newsapp.example/newswjx/" + infordetailBean.getData().getContent(), "", JzvdStd.SCREEN_WINDOW_NORMAL);
            } else {
                mJzvdstsInfordetailVedio.setUp(infordetailBean.getData().getContent(), "", JzvdStd.SCREEN_WINDOW_NORMAL);
            }
            mJzvdstsInfordetailVedio.startButton.setImageDrawable(getResources().getDrawable(R.drawable.playa2x));

            // Only the first entry of the comma-separated imgUrl is used as the cover, for example
            // "a.jpg,b.jpg" loads "a.jpg". A video without a cover loads nothing.
            String cover = infordetailBean.getData().getImgUrl();
            Glide.with(this).load(TextUtils.isEmpty(cover) ? "" : EXTRA.HTTP + cover.split(",")[0]).into(mJzvdstsInfordetailVedio.thumbImageView);

            mJzvdstsInfordetailVedio.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mJzvdstsInfordetailVedio.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The start button steps through the player state: normal or completed starts
                    // the video, playing pauses it and restores the play icon, and paused resumes
                    // it; any other state, such as preparing, is ignored.
                    if (mJzvdstsInfordetailVedio.currentState == JzvdStd.CURRENT_STATE_NORMAL) {
                        mJzvdstsInfordetailVedio.startVideo();
                    } else if (mJzvdstsInfordetailVedio.currentState == JzvdStd.CURRENT_STATE_PLAYING) {
                        JZMediaManager.pause();
                        mJzvdstsInfordetailVedio.onStatePause();
                        mJzvdstsInfordetailVedio.startButton.setImageDrawable(getResources().getDrawable(R.drawable.playa2x));
                    } else if (mJzvdstsInfordetailVedio.currentState == JzvdStd.CURRENT_STATE_PAUSE) {
                        JZMediaManager.start();
                        mJzvdstsInfordetailVedio.onStatePlaying();
                    } else if (mJzvdstsInfordetailVedio.currentState == JzvdStd.CURRENT_STATE_AUTO_COMPLETE) {
                        mJzvdstsInfordetailVedio.startVideo();
                    }
                }
            });

            // The service is also bound for video; onServiceConnected then takes its branch for
            // other types, which stops any playing audio and the service.
            startService(intentservice);
            bindService(intentservice, conn, BIND_AUTO_CREATE);
        }

        // A count of 0 shows the empty-comment view. setComment later overwrites these labels with
        // the size of the list it receives.
        if (infordetailBean.getData().getCommentNumber() == 0) {
            mLlInfordetailNocommet.setVisibility(View.VISIBLE);
            mLlInfordetailComment.setVisibility(View.GONE);
        } else {
            mLlInfordetailNocommet.setVisibility(View.GONE);
            mLlInfordetailComment.setVisibility(View.VISIBLE);
            mTvInfordetailComment.setText("评论(" + String.valueOf(infordetailBean.getData().getCommentNumber()) + ")");
            mTvInfordetailNum.setText(String.valueOf(infordetailBean.getData().getCommentNumber()));
        }

        // Without a user id the collect icon shows the uncollected state and iscollect keeps its
        // earlier value, 0 on a first load; the like block below does the same with isaddlike and
        // shows 数量(0).
        if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
            mIvInfordetailCollect.setImageResource(R.drawable.article_collect2x);
            mTvTitleShoucang.setText("+收藏");
        } else {
            if (infordetailBean.getData().getCollected() == 0) {
                mIvInfordetailCollect.setImageResource(R.drawable.article_collect2x);
                mTvTitleShoucang.setText("+收藏");
            } else {
                mIvInfordetailCollect.setImageResource(R.drawable.article_collected2x);
                mTvTitleShoucang.setText("已收藏");
            }
            iscollect = infordetailBean.getData().getCollected();
        }

        if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
            Drawable drawable = getResources().getDrawable(R.drawable.article_like2x);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvInfordateilDianzan.setCompoundDrawables(drawable, null, null, null);
            mTvInfordateilDianzan.setText("数量(0)");
        } else {
            if (infordetailBean.getData().getLiked() == 0) {
                Drawable drawable = getResources().getDrawable(R.drawable.article_like2x);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvInfordateilDianzan.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.article_liked2x);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvInfordateilDianzan.setCompoundDrawables(drawable, null, null, null);
            }
            // The count is written as 数量(N); onSuccess case 4 parses this text back to lower it by
            // one.
            mTvInfordateilDianzan.setText("数量(" + infordetailBean.getData().getLikeNum() + ")");
            isaddlike = infordetailBean.getData().getLiked();
        }
        mRlInfordetailAboutdata.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The related list only gets an adapter when it has items, so an empty list leaves any
        // adapter from an earlier response in place.
        if (infordetailBean.getData().getRelationList().size() != 0) {
            aboutadapter = new BaseRVAdapter(this, infordetailBean.getData().getRelationList()) {
                @Override
                public void onBind(BaseViewHolder holder, final int position) {
                    holder.getTextView(R.id.tv_relationlist_title).setText(infordetailBean.getData().getRelationList().get(position).getName());
                    float timeDifferenceHour = 0.0f;
                    // Worked labels: a value below 5 shows 刚刚, 37.8 shows 37分钟前 because the cast
                    // truncates, 60 up to 90 shows 1小时前, and 90 or more on the same day shows 今天
                    // plus the time. Values under 1440 that are not today show 昨天, and 1440 or
                    // more show the full date. A negative value today matches no branch and leaves
                    // the label as it was.
                    timeDifferenceHour = TimeUtils.getTimeDifferenceHour(TimeUtils.getDateTimeFromMillisecond(infordetailBean.getData().getRelationList().get(position).getPublishTime()), TimeUtils.getSystemTimes());
                    if (timeDifferenceHour < 1440) {
                        try {
                            if (TimeUtils.IsToday(TimeUtils.getDateTimeFromMillisecond(infordetailBean.getData().getRelationList().get(position).getPublishTime()))) {
                                if (timeDifferenceHour >= 0 && timeDifferenceHour < 5) {
                                    holder.getTextView(R.id.tv_relationlist_time).setText("刚刚");
                                } else if (timeDifferenceHour >= 5 && timeDifferenceHour < 60) {
                                    holder.getTextView(R.id.tv_relationlist_time).setText(String.valueOf((int) timeDifferenceHour) + "分钟前");
                                } else if (timeDifferenceHour >= 60 && timeDifferenceHour < 90) {
                                    holder.getTextView(R.id.tv_relationlist_time).setText("1小时前");
                                } else if (timeDifferenceHour >= 90) {
                                    holder.getTextView(R.id.tv_relationlist_time).setText("今天" + TimeUtils.getDateTimeFromMilliseconda(Long.valueOf(infordetailBean.getData().getRelationList().get(position).getPublishTime())));
                                }

                            } else {

                                holder.getTextView(R.id.tv_relationlist_time).setText("昨天" + TimeUtils.getDateTimeFromMilliseconda(Long.valueOf(infordetailBean.getData().getRelationList().get(position).getPublishTime())));

                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.getTextView(R.id.tv_relationlist_time).setText(TimeUtils.getDateTimeFromMillisecond(Long.valueOf(infordetailBean.getData().getRelationList().get(position).getPublishTime())));

                    }

                    holder.getTextView(R.id.tv_relationlist_looknum).setText(String.valueOf(infordetailBean.getData().getRelationList().get(position).getReadNum()));
                    // Corners are rounded with a 6 pixel radius and images are requested at 300 by
                    // 300, with morenpic3x as both placeholder and error image.
                    RequestOptions options2 = RequestOptions.bitmapTransform(new RoundedCorners(6)).override(300, 300)
                            .error(R.mipmap.morenpic3x)
                            .placeholder(R.mipmap.morenpic3x);

                    // Related items use the same type codes as the page: 0 shows the image, 1 adds
                    // the music badge and a length text from ChangeTime, and any other type shows
                    // an inline video player.
                    if (infordetailBean.getData().getRelationList().get(position).getType() == 0) {
                        holder.getView(R.id.jzvdsts_relationlist_vedio).setVisibility(View.GONE);
                        holder.getView(R.id.fl_relationlist).setVisibility(View.VISIBLE);
                        holder.getView(R.id.rl_relationlist_music).setVisibility(View.GONE);
                        // Only the first comma-separated image is loaded; a null or empty imgUrl
                        // loads an empty address instead, with the same options.
                        if (infordetailBean.getData().getRelationList().get(position).getImgUrl() != null && infordetailBean.getData().getRelationList().get(position).getImgUrl().length() > 0) {
                            Glide.with(InforDetailActivity.this).load(EXTRA.HTTP + infordetailBean.getData().getRelationList().get(position).getImgUrl().split(",")[0]).apply(options2).into(holder.getImageView(R.id.iv_relationlist_img));
                        } else {
                            Glide.with(InforDetailActivity.this).load("").apply(options2).into(holder.getImageView(R.id.iv_relationlist_img));
                        }

                    } else if (infordetailBean.getData().getRelationList().get(position).getType() == 1) {
                        holder.getView(R.id.jzvdsts_relationlist_vedio).setVisibility(View.GONE);
                        holder.getView(R.id.fl_relationlist).setVisibility(View.VISIBLE);
                        holder.getView(R.id.rl_relationlist_music).setVisibility(View.VISIBLE);

                        if (infordetailBean.getData().getRelationList().get(position).getImgUrl() != null && infordetailBean.getData().getRelationList().get(position).getImgUrl().length() > 0) {
                            Glide.with(InforDetailActivity.this).load(EXTRA.HTTP + infordetailBean.getData().getRelationList().get(position).getImgUrl().split(",")[0]).apply(options2).into(holder.getImageView(R.id.iv_relationlist_img));
                        } else {
                            Glide.with(InforDetailActivity.this).load("").apply(options2).into(holder.getImageView(R.id.iv_relationlist_img));
                        }

                        holder.getTextView(R.id.tv_relationlist_leatch).setText(ChangeTime(infordetailBean.getData().getRelationList().get(position).getFileLength()));
                    } else {
                        holder.getView(R.id.jzvdsts_relationlist_vedio).setVisibility(View.VISIBLE);
                        holder.getView(R.id.fl_relationlist).setVisibility(View.GONE);
                        final JzvdStd mJzvdsts_relationlist_vedio = (JzvdStd) holder.getView(R.id.jzvdsts_relationlist_vedio);
                        // The related video uses its content directly as the address, without the
                        // fileSource prefix applied to the page's own video.
                        mJzvdsts_relationlist_vedio.setUp(infordetailBean.getData().getRelationList().get(position).getContent(), "", JzvdStd.SCREEN_WINDOW_NORMAL);
                        mJzvdsts_relationlist_vedio.startButton.setImageDrawable(getResources().getDrawable(R.drawable.playa2x));
                        if (infordetailBean.getData().getRelationList().get(position).getImgUrl() != null && infordetailBean.getData().getRelationList().get(position).getImgUrl().length() > 0) {
                            Glide.with(InforDetailActivity.this).load(EXTRA.HTTP + infordetailBean.getData().getRelationList().get(position).getImgUrl().split(",")[0]).apply(options2).into(mJzvdsts_relationlist_vedio.thumbImageView);
                        } else {
                            Glide.with(InforDetailActivity.this).load("").apply(options2).into(mJzvdsts_relationlist_vedio.thumbImageView);
                        }
                        mJzvdsts_relationlist_vedio.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    holder.getView(R.id.ll_relation_requst).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The new page receives the related item's id as text and "nohelp" as
                            // its from value.
                            startActivity(createIntent(InforDetailActivity.this, String.valueOf(infordetailBean.getData().getRelationList().get(position).getId()), "nohelp"));

                            // Opening a related article increases islastface and releases this
                            // page's binding, so the new page makes its own connection. The count
                            // is decreased again when the user leaves a page through a back
                            // button or the back key.
                            EXTRA.islastface++;
                            try {
                                unbindService(conn);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public int getLayoutId(int position) {
                    return R.layout.relationlist_item;
                }

            };
            mRlInfordetailAboutdata.setAdapter(aboutadapter);
        }


    }

    @Override
    public void setComment(final List<CommentBean.DataBean> dataBeans) {
        if (dataBeans.size() > 0) {
            mLlInfordetailNocommet.setVisibility(View.GONE);
            mLlInfordetailComment.setVisibility(View.VISIBLE);
            mTvInfordetailComment.setText("评论(" + String.valueOf(dataBeans.size()) + ")");
            mTvTitlePinglun1.setText(String.valueOf(dataBeans.size()) + "人评论");
            mTvTitlePinglun2.setText(String.valueOf(dataBeans.size()) + "人评论");
            mTvInfordetailNum.setVisibility(View.VISIBLE);
            mTvInfordetailNum.setText(String.valueOf(dataBeans.size()));
            mRlInfordetailCommentdata.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            commentadapter = new BaseRVAdapter(this, dataBeans) {
                @Override
                public void onBind(BaseViewHolder holder, final int position) {
                    // Avatars skip both memory and disk cache, so every bind fetches the image
                    // again and picks up an avatar changed under the same path.
                    options = new RequestOptions()
                            .error(R.drawable.login_header2x)
                            .placeholder(R.drawable.login_header2x)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(InforDetailActivity.this).load(EXTRA.HTTP + dataBeans.get(position).getHeadImg()).apply(options).into(holder.getImageView(R.id.iv_commentitem_img));

                    holder.getTextView(R.id.tv_commentitem_name).setText(dataBeans.get(position).getNickname());
                    float timeDifferenceHour = 0.0f;
                    timeDifferenceHour = TimeUtils.getTimeDifferenceHour(TimeUtils.getDateTimeFromMillisecond(dataBeans.get(position).getCreateTime()), TimeUtils.getSystemTimes());
                    if (timeDifferenceHour < 1440) {
                        try {
                            if (TimeUtils.IsToday(TimeUtils.getDateTimeFromMillisecond(dataBeans.get(position).getCreateTime()))) {
                                if (timeDifferenceHour >= 0 && timeDifferenceHour < 5) {
                                    holder.getTextView(R.id.tv_commentitem_time).setText("刚刚");
                                } else if (timeDifferenceHour >= 5 && timeDifferenceHour < 60) {
                                    holder.getTextView(R.id.tv_commentitem_time).setText((int) timeDifferenceHour + "分钟前");
                                } else if (timeDifferenceHour >= 60 && timeDifferenceHour < 90) {
                                    holder.getTextView(R.id.tv_commentitem_time).setText("1小时前");
                                } else if (timeDifferenceHour >= 90) {
                                    holder.getTextView(R.id.tv_commentitem_time).setText("今天" + TimeUtils.getDateTimeFromMilliseconda(Long.valueOf(dataBeans.get(position).getCreateTime())));
                                }
                            } else {
                                holder.getTextView(R.id.tv_commentitem_time).setText("昨天" + TimeUtils.getDateTimeFromMilliseconda(Long.valueOf(dataBeans.get(position).getCreateTime())));
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.getTextView(R.id.tv_commentitem_time).setText(TimeUtils.getDateTimeFromMillisecond(Long.valueOf(dataBeans.get(position).getCreateTime())));
                    }

                    holder.getTextView(R.id.tv_commentitem_com).setText(dataBeans.get(position).getContent());
                }

                @Override
                public int getLayoutId(int position) {
                    return R.layout.commentitem_list;
                }
            };
            mRlInfordetailCommentdata.setAdapter(commentadapter);
        } else {
            mLlInfordetailNocommet.setVisibility(View.VISIBLE);
            mLlInfordetailComment.setVisibility(View.GONE);
            mTvTitlePinglun1.setText("暂无评论");

            mTvTitlePinglun2.setText("暂无评论");
        }


    }

    @Override
    public void setAddLike(AddLikeBean bean) {
        mTvInfordateilDianzan.setText("数量(" + bean.getData() + ")");
        Drawable drawable = getResources().getDrawable(R.drawable.article_liked2x);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvInfordateilDianzan.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void setreadlog(ReadLogBean bean) {
        // Kept for endreadpoint, which the toolbar back buttons call when the page is left.
        readlogId = bean.getData();
    }

    @Override
    public void setguanggao(List<InfordetailBean.DataBean.NewAdvertisementsBean> advertisementsBeans) {
        // A null list hides the ad list; each ad image is loaded with the EXTRA.HTTP prefix, and
        // its click listener does nothing.
        if (advertisementsBeans == null) {
            mRlvGuanggao.setVisibility(View.GONE);
        } else {
            mRlvGuanggao.setVisibility(View.VISIBLE);
        }
        mRlvGuanggao.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        guanggaoadapter = new BaseRVAdapter(this, advertisementsBeans) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                Glide.with(InforDetailActivity.this).load(EXTRA.HTTP + advertisementsBeans.get(position).getImgUrl()).apply(options).into(holder.getImageView(R.id.iv_guanggao_list_item));
                holder.getImageView(R.id.iv_guanggao_list_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.guanggao_list_item;
            }
        };
        mRlvGuanggao.setAdapter(guanggaoadapter);
    }

    @Override
    public void setRankExp(AchievementBean bean) {
        // Both values are kept as strings built with String.valueOf.
        todayExp = String.valueOf(bean.getData().getTodayExp());
        countryPercent = String.valueOf(bean.getData().getCountryPercent());

    }

    /**
     * 添加到收藏的数据
     *
     * @param bean
     */
    @Override
    public void setCollectFileListData(CollectFileBean bean) {
        if (bean.getData().size() == 0) {

        } else {
            collectfilelists = bean.getData();

        }
        CollectFilepop();
    }

    private EditText mEtChoosefileFilename;
    private TextView mTvChoosefileTitle;
    private RecyclerView mRvChoosefile;
    private ImageView mIvChoosefileClose;
    private ImageView mIvChoosefileClosec;
    private ImageView mIvChoosefileSave;
    private ImageView mIvChoosefileAdd;
    private TextView mTvInfordetailNum;


    /**
     * Opens a full-screen, focused form: type 0 is a comment, any other value a correction. OK
     * sends AddComment or AddDebug, and onSuccess or onError with code 8 or 9 closes the form and
     * hides the keyboard. Tapping the background closes it without sending.
     */
    public void setpop(final int type) {
        View view = LayoutInflater.from(this).inflate(R.layout.infordetail_item_pop, null);
        MyPopw = new PopupWindow(view);
        MyPopw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        MyPopw.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        MyPopw.setOutsideTouchable(true);
        MyPopw.setFocusable(true);
        mTvSortTv = view.findViewById(R.id.relativre_all);
        mEtDetailitempopCom = view.findViewById(R.id.et_detailitempop_com);
        mTvDetailitempopOk = view.findViewById(R.id.tv_detailitempop_ok);
        inputManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        mEtDetailitempopCom.setFocusable(true);
        mEtDetailitempopCom.requestFocus();
        mEtDetailitempopCom.setFocusableInTouchMode(true);

        if (type == 0) {
            mEtDetailitempopCom.setHint("请输入你的评论");
        } else {
            mEtDetailitempopCom.setHint("请输入你要纠错的内容");
        }

        //空白处点击消失 软键盘也收起
        mTvSortTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPopw.dismiss();
                inputManager.hideSoftInputFromWindow(mEtDetailitempopCom.getWindowToken(), 0);
            }
        });

        mTvDetailitempopOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text only shows a toast and the form stays open.
                if (type == 0) {
                    if (!TextUtils.isEmpty(mEtDetailitempopCom.getText().toString())) {
                        inforDetailPreaenter.AddComment(Prefer.getInstance().getUserid(), id, mEtDetailitempopCom.getText().toString());
                    } else {
                        MyToast("请输入评论内容");
                    }
                } else {
                    if (!TextUtils.isEmpty(mEtDetailitempopCom.getText().toString())) {
                        inforDetailPreaenter.AddDebug(Prefer.getInstance().getUserid(), id, mEtDetailitempopCom.getText().toString());
                    } else {
                        MyToast("请输入纠错内容");
                    }
                }
            }
        });
        MyPopw.showAsDropDown(mRlAll);//显示在v的左下方

        //弹出软键盘
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                inputManager.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);

            }

        }, 0);

    }


    /**
     * 分享盘菜单
     */
    public void sharePop() {
        // Builds the share popup; its buttons send their clicks to onClick, which calls share with
        // the matching platform or dismisses the popup.
        contentView = LayoutInflater.from(this).
                inflate(R.layout.share_item_pop, null);
        sharePops = new PopupWindow(contentView);
        sharePops.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sharePops.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        sharePops.setOutsideTouchable(true);
        sharePops.setFocusable(true);
        // 响应点击事件需要设置一个透明的背景
        sharePops.setBackgroundDrawable(new BitmapDrawable());
        contentView.setFocusableInTouchMode(true);

        mTvShareTv = (TextView) contentView.findViewById(R.id.tv_share_tv);
        mTvShareWeixin = (TextView) contentView.findViewById(R.id.tv_share_weixin);
        mTvShareCricle = (TextView) contentView.findViewById(R.id.tv_share_cricle);
        mTvShareQq = (TextView) contentView.findViewById(R.id.tv_share_qq);
        mTvShareWeibo = (TextView) contentView.findViewById(R.id.tv_share_weibo);
        mTvShareCancle = (TextView) contentView.findViewById(R.id.tv_share_cancle);

        mTvShareTv.setOnClickListener(this);
        mTvShareWeixin.setOnClickListener(this);
        mTvShareCricle.setOnClickListener(this);
        mTvShareQq.setOnClickListener(this);
        mTvShareWeibo.setOnClickListener(this);
        mTvShareCancle.setOnClickListener(this);

        //显示位置
        sharePops.showAsDropDown(mLlInfordetailMusic, 0, 1);


    }

    /**
     * Builds the collect popup in list mode. Tapping a folder name sends AddUserCollect with that
     * folder's id, and result code 14 dismisses the popup and marks the item collected. The
     * new-folder button switches the same popup into name-entry mode through onClick.
     */
    public void CollectFilepop() {
        //新建文件
        View view = LayoutInflater.from(this).inflate(R.layout.choosefilepop, null);
        CollectFilePop = new PopupWindow(view);
        CollectFilePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        CollectFilePop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        CollectFilePop.setFocusable(true);
        mIvChoosefileClose = (ImageView) view.findViewById(R.id.iv_choosefile_close);
        mIvChoosefileAdd = (ImageView) view.findViewById(R.id.iv_choosefile_add);
        mRvChoosefile = (RecyclerView) view.findViewById(R.id.rv_choosefile);
        mRlAllas = (RelativeLayout) view.findViewById(R.id.rl_allas);
        mTvChoosefileTitle = (TextView) view.findViewById(R.id.tv_choosefile_title);
        mEtChoosefileFilename = (EditText) view.findViewById(R.id.et_choosefile_filename);
        mIvChoosefileSave = (ImageView) view.findViewById(R.id.iv_choosefile_save);
        mIvChoosefileClosec = (ImageView) view.findViewById(R.id.iv_choosefile_closec);
        mTvStatutedetailAddfile = (TextView) view.findViewById(R.id.tv_statutedetail_addfile);
        mIvChoosefileClose.setOnClickListener(this);
        mIvChoosefileClosec.setOnClickListener(this);
        mRlAllas.setOnClickListener(this);
        mIvChoosefileSave.setOnClickListener(this);
        mTvStatutedetailAddfile.setOnClickListener(this);

        mEtChoosefileFilename.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text stores the name, attaches the save listener and switches to the
                // active icon; empty text removes the listener and shows the gray icon.
                if (!TextUtils.isEmpty(s.toString())) {
                    mIvChoosefileSave.setOnClickListener(InforDetailActivity.this);
                    mIvChoosefileSave.setImageResource(R.drawable.law2x);
                    Filename = s.toString();
                } else {
                    mIvChoosefileSave.setOnClickListener(null);
                    mIvChoosefileSave.setImageResource(R.drawable.graybingo2x);
                }

            }
        });

        mRvChoosefile.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        collectadapter = new BaseRVAdapter(this, collectfilelists) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.getTextView(R.id.tv_newfileitem_filename).setText(collectfilelists.get(position).getFolderName());
                holder.getTextView(R.id.tv_newfileitem_filename).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inforDetailPreaenter.AddUserCollect(Prefer.getInstance().getUserid(), id, String.valueOf(collectfilelists.get(position).getFolderId()));
                    }
                });

            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.newfileitem;
            }
        };
        mRvChoosefile.setAdapter(collectadapter);
        //显示位置
        CollectFilePop.showAsDropDown(mLlInfordetailMusic);
    }

    /**
     * 分享方法
     */
    public void share(SHARE_MEDIA media) {
        // umWeb is attached again on each share. A successful share records the channel through
        // addShare: 0 for WEIXIN, 1 for WEIXIN_CIRCLE, 2 for QQ, 3 for SINA, and nothing for any
        // other platform. Success, error and cancel all dismiss sharePops.
        shareAction.withMedia(umWeb);
        shareAction.setPlatform(media).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                Toast.makeText(InforDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                switch (media) {
                    case WEIXIN:
                        inforDetailPreaenter.addShare(Prefer.getInstance().getUserid(), id, "0");
                        break;
                    case WEIXIN_CIRCLE:
                        inforDetailPreaenter.addShare(Prefer.getInstance().getUserid(), id, "1");
                        break;
                    case QQ:
                        inforDetailPreaenter.addShare(Prefer.getInstance().getUserid(), id, "2");
                        break;
                    case SINA:
                        inforDetailPreaenter.addShare(Prefer.getInstance().getUserid(), id, "3");
                        break;
                    default:
                        break;
                }

                sharePops.dismiss();
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                Toast.makeText(InforDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                sharePops.dismiss();
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                Toast.makeText(InforDetailActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
                sharePops.dismiss();
            }
        }).share();
    }

    /**
     * Decides on each connection whether the service already holds this page's track, restarting
     * the service when it does not, and stops audio for video items.
     */
    class MyConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicControl = (MyService.MyBinder) service;

            // Types 0 and 1 take the audio path; the else branch below handles every other type.
            if (types == 0 || types == 1) {
                if (EXTRA.MUSICPATH.equals(path)) {
                    // With isfromXuan at 0 the service is restarted once with a new intent and
                    // connection and isfromXuan becomes 1; when that new connection arrives, this
                    // check is skipped. The seek bar setup below still runs on the current
                    // connection in both cases.
                    if (EXTRA.isfromXuan == 0) {
                        unbindService(conn);
                        stopService(intentservice);
                        EXTRA.isfromXuan = 1;
                        EXTRA.isOK = false;
                        intentservice = new Intent(InforDetailActivity.this, MyService.class);
                        conn = new MyConnection();
                        EXTRA.MUSICPATH = path;
                        startService(intentservice);
                        bindService(intentservice, conn, BIND_AUTO_CREATE);//绑定MyService,这样就得到了binder对象
                    }
                    try {
                        // The bar's maximum becomes the duration and its progress the current
                        // position; setting isOK enables the play button, and updateProgress
                        // starts the refresh loop.
                        mSeekbarInfordetail.setMax(musicControl.getDuration());
                        mSeekbarInfordetail.setProgress(musicControl.getCurrenPostion());
                        mTvInfordetailEndtime.setText(ChangeTimeM(musicControl.getDuration()));
                        EXTRA.isOK = true;
                        updateProgress();

                        if (musicControl.isPlaying()) {
                            mIvInfordetailPlay.setImageDrawable(getResources().getDrawable(R.drawable.voice_pause2x));
                        } else {
                            mIvInfordetailPlay.setImageDrawable(getResources().getDrawable(R.drawable.voice_play2x));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // The floating window registered as "sister" is hidden and destroyed while
                        // this page shows the track; any exception from it is printed and ignored.
                        FloatWindow.get("sister").hide();
                        FloatWindow.destroy("sister");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Another track is loaded. Example: MUSICPATH holds A and path holds B, so
                    // playback stops, the service stops, the bar resets to 0 and 00:00, MUSICPATH
                    // becomes B, and the service is started and bound again; that next connection
                    // then finds MUSICPATH equal to path.
                    try {
                        if (musicControl.isPlaying()) {
                            musicControl.stop();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    unbindService(conn);
                    stopService(intentservice);
                    try {
                        FloatWindow.get("sister").hide();
                        FloatWindow.destroy("sister");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    EXTRA.TYPES = 0;
                    mSeekbarInfordetail.setProgress(0);
                    mTvInfordetailEndtime.setText("00:00");
                    EXTRA.isOK = false;
                    EXTRA.MUSICPATH = path;
                    startService(intentservice);
                    bindService(intentservice, conn, BIND_AUTO_CREATE);//绑定MyService,这样就得到了binder对象

                }
            } else {
                // For other types a playing track is stopped, the floating window removed, and the
                // service unbound and stopped; exceptions are printed and ignored.
                try {
                    if (musicControl.isPlaying()) {
                        musicControl.stop();
                        unbindService(conn);
                        stopService(intentservice);
                        FloatWindow.get("sister").hide();
                        FloatWindow.destroy("sister");
                    }
                    unbindService(conn);
                    stopService(intentservice);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * 进度监听的类
     */
    class MySeekBar implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // updateProgress calls setProgress with fromUser false, so only drags by the user
            // reach seekTo; otherwise every refresh would seek playback back to the position it
            // had just read.
            if (fromUser) {
                musicControl.seekTo(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * 动态显示进度的更新
     */
    private void updateProgress() {
        // Reads the position, updates the bar and the start label, then schedules itself again
        // after 500 ms through mHandler, which forms the refresh loop. If reading the position
        // throws, for example before a binder exists, the repost is skipped and the loop stops
        // until the next call.
        try {
            int currenPostion = musicControl.getCurrenPostion();
            mSeekbarInfordetail.setProgress(currenPostion);
            mTvInfordetailStarttime.setText(ChangeTimeM(currenPostion));
            mHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the ids of R.array.animpic in order; an entry that is not a resource becomes -1.
     * recycle releases the TypedArray once the ids are copied.
     */
    private int[] getanimpicRes() {
        TypedArray typedArray = getResources().obtainTypedArray(
                R.array.animpic);
        int len = typedArray.length();
        int[] resId = new int[len];
        for (int i = 0; i < len; i++) {
            resId[i] = typedArray.getResourceId(i, -1);
        }
        typedArray.recycle();
        return resId;
    }


    /**
     * Below Android M it returns true and changes nothing. From M on, without overlay permission
     * it finishes the page when XFC is non-empty, otherwise shows the dialog, and in both cases
     * writes "取消" and returns false. With the permission it clears XFC, finishes the page and
     * returns true.
     */
    public boolean isOpenPermison() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            if (!Settings.canDrawOverlays(this)) {
                //未开启悬浮框权限，提示用户是否前往设置页面
                if (!TextUtils.isEmpty(Prefer.getInstance().getXFC())) {

                    finish();
                } else {

                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("您还未开启悬浮窗权限，将无法使用悬浮窗功能，是否开启")
                            .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    Prefer.getInstance().setXFC("权限");
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Prefer.getInstance().setXFC("取消");
                                    finish();
                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                }

                // Written right after the dialog is shown, before any button is tapped; the
                // settings button later overwrites it with "权限", so onResume checks again after
                // the user returns from settings.
                Prefer.getInstance().setXFC("取消");
                return false;
            } else {
                Prefer.getInstance().setXFC("");
                finish();
                //有悬浮窗权限了
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so UMShareAPI can deliver share results that platforms send back through
        // onActivityResult to the listener set in share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each result code maps to one request: 3 marks the item liked, 4 unliked, 5 and 14 collected,
     * 6 no longer collected, 7 disliked, 8 and 9 close the comment or correction form, and 16
     * follows a new folder. Codes not listed are ignored.
     */
    @Override
    public void onSuccess(int type) {
        switch (type) {
            case 3:
                isaddlike = 1;
                MyToast("点赞成功");

                break;
            case 4:
                isaddlike = 0;
                MyToast("取消成功");
                Drawable drawable = getResources().getDrawable(R.drawable.article_like2x);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvInfordateilDianzan.setCompoundDrawables(drawable, null, null, null);
                //文本形如"数量(N)"，只取其中的数字
                String likeNum = mTvInfordateilDianzan.getText().toString().replaceAll("\\D", "");
                if (!TextUtils.isEmpty(likeNum)) {
                    mTvInfordateilDianzan.setText("数量(" + (Integer.parseInt(likeNum) - 1) + ")");
                }

                break;
            case 5:
                iscollect = 1;
                MyToast("收藏成功");
                mIvInfordetailCollect.setImageResource(R.drawable.article_collected2x);
                mTvTitleShoucang.setText("已收藏");
                break;
            case 6:
                iscollect = 0;
                MyToast("取消收藏");
                mIvInfordetailCollect.setImageResource(R.drawable.article_collect2x);
                mTvTitleShoucang.setText("+收藏");
                break;
            case 7:
                MyToast("已成功添加到不喜欢列表");
                break;
            case 8:
                MyToast("评论成功");
                MyPopw.dismiss();
                // The first comment page is requested again, so setComment shows the new comment
                // and the new count.
                inforDetailPreaenter.getCommentList("1", "10", id);
                inputManager.hideSoftInputFromWindow(mEtDetailitempopCom.getWindowToken(), 0);
                break;
            case 9:
                MyToast("纠错成功");
                MyPopw.dismiss();
                inputManager.hideSoftInputFromWindow(mEtDetailitempopCom.getWindowToken(), 0);
                break;
            case 14:
                CollectFilePop.dismiss();
                iscollect = 1;
                MyToast("收藏成功");
                mIvInfordetailCollect.setImageResource(R.drawable.article_collected2x);
                mTvTitleShoucang.setText("已收藏");
                break;
            case 16:
                Toast.makeText(InforDetailActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                // The folders are fetched again, and setCollectFileListData opens a new popup that
                // includes the created folder.
                inforDetailPreaenter.getCollects(Prefer.getInstance().getUserid());
                break;
            default:
                break;
        }

    }

    @Override
    public void onError(int type) {
        switch (type) {
            case 3:
                MyToast("点赞失败");
                break;
            case 4:
                MyToast("取消失败");
                break;
            case 5:
                MyToast("收藏失败");
                break;
            case 6:
                MyToast("取消失败");
                break;
            case 7:
                MyToast("添加失败");
                break;
            case 8:
                MyToast("评论失败");
                MyPopw.dismiss();
                setHeader();
                inforDetailPreaenter.getCommentList("1", "10", id);
                inputManager.hideSoftInputFromWindow(mEtDetailitempopCom.getWindowToken(), 0);
                break;
            case 9:
                MyToast("纠错失败");
                MyPopw.dismiss();
                inputManager.hideSoftInputFromWindow(mEtDetailitempopCom.getWindowToken(), 0);
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels this page's pending requests only (tagged with its presenter), and stops the
        // progress refresh.
        OkGo.getInstance().cancelTag(inforDetailPreaenter);
        mHandler.removeMessages(UPDATE_PROGRESS);

    }

}
