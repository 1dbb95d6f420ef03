package com.jalletor.taxwen.xuexiqiangshui.Activity.statute;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalletor.taxwen.xuexiqiangshui.Activity.login.VerificationLoginActivity;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseRVAdapter;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseViewHolder;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasemvpActivity;
import com.jalletor.taxwen.xuexiqiangshui.Bean.FontStyle;
import com.jalletor.taxwen.xuexiqiangshui.Bean.ReadHistory;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.CollectFileBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.NoteFileListBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.PersonalcenterBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.PublicNoteBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.ReadLogBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.StauteDetailBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.TransitionNotesBean;
import com.jalletor.taxwen.xuexiqiangshui.Presenter.StatuteDetailPresenter;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Base64UtilS;
import com.jalletor.taxwen.xuexiqiangshui.Utils.CircleImageView;
import com.jalletor.taxwen.xuexiqiangshui.Utils.MakeNoteDialogFragment;
import com.jalletor.taxwen.xuexiqiangshui.Utils.MyJianQieBan.OnHuaXianClickListener;
import com.jalletor.taxwen.xuexiqiangshui.Utils.MyJianQieBan.OnNoteBookClickListener;
import com.jalletor.taxwen.xuexiqiangshui.Utils.MyJianQieBan.OnSelectAllClickListener;
import com.jalletor.taxwen.xuexiqiangshui.Utils.MyJianQieBan.SelectableTextHelper;
import com.jalletor.taxwen.xuexiqiangshui.Utils.MyScrollView;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;
import com.jalletor.taxwen.xuexiqiangshui.Utils.RichEditText;
import com.jalletor.taxwen.xuexiqiangshui.Utils.StatusBarHeightView;
import com.jalletor.taxwen.xuexiqiangshui.Utils.SystemBarUtils;
import com.jalletor.taxwen.xuexiqiangshui.Utils.TimeUtils;
import com.jalletor.taxwen.xuexiqiangshui.Utils.utils;
import com.jalletor.taxwen.xuexiqiangshui.View.StatuteDetailView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Serves as the presenter's view, as the click listener for the activity's own views and for every
 * popup it inflates, as the select-change listener for both RichEditTexts, and as
 * MakeNoteDialogFragment's DialogData receiver. Nearly every tap and every server reply therefore
 * lands in this one object and is told apart only by view id or result code.
 */
public class StatuteDetailActivity extends BasemvpActivity<StatuteDetailView, StatuteDetailPresenter> implements StatuteDetailView, View.OnClickListener, RichEditText.OnSelectChangeListener, MakeNoteDialogFragment.DialogData {
    public static int STARTNUM;
    private RelativeLayout mLayActionbarLeft;
    private RelativeLayout mRlAlll;
    private TextView mTvShixiaopopContent;
    private EditText mEtChoosefileFilename;
    private ImageView mIvShixiaopopClose;
    private TextView mTvStatuteDetailContent;
    /**
     * Set once in initPresenter. Every request in this class goes through this reference, and each
     * reply comes back through the StatuteDetailView methods below.
     */
    private StatuteDetailPresenter statuteDetailPresenter;
    private List<String> notes = new ArrayList<>();
    private MyScrollView mSvStatuteDetail;
    private TextView mTvStatuteDetailTitle;
    private TextView mTvStatuteDetailNumber;
    private LinearLayout mLlStatuteDetailInvalid;
    private TextView mTvStatuteDetailInvalidtime;
    private TextView mTvStatuteDetailStatus;
    private ImageView mIvStatuteDetailStatu;
    private TextView mTvStatuteDetailTime;
    private FrameLayout mFlStatuteDetailBianzhu;
    private RichEditText mRtStatuteDetailCompilation;
    private RichEditText mRtStatuteDetailContent;
    private LinearLayout mLlFujin;
    private RelativeLayout mRlAllll;
    private TextView mTvStatuteDetailLine;
    private LinearLayout mLlStatuteDetailOperation;
    private LinearLayout mLlStatuteDetailShoucang;
    private LinearLayout mLlStatuteDetailFenxiang;
    private TextView mTvChoosefileTitle;
    /**
     * Replaced by setNoteFileListData only when the reply has at least one entry, so an empty
     * reply leaves the previous folders in the list the picker adapter reads.
     */
    private List<NoteFileListBean.DataBean> notefilelists = new ArrayList<>();
    /**
     * Same rule as notefilelists: setCollectFileListData swaps it only for a non-empty reply, and
     * CollectFilepop's adapter reads whatever list is held when it is built.
     */
    private List<CollectFileBean.DataBean> collectfilelists = new ArrayList<>();
    private RecyclerView mRvChoosefile;
    private RecyclerView mFujianrecyclerview;
    public long creatime;
    /**
     * The article's full note list as delivered in the detail reply. setDetailData sorts it by
     * start then end, setClick case 11 indexes it directly, and case 12 scans it for notes that
     * share an end.
     */
    private List<StauteDetailBean.DataBean.UserArticleNoteListBean> notec = new ArrayList<>();
    private List<StauteDetailBean.DataBean.UserArticleNoteListBean> notecopy = new ArrayList<>();
    /**
     * Each PopupWindow field below is reassigned to a freshly inflated popup every time its
     * builder method runs. The onClick cases that dismiss them act on the instance built last, so
     * those cases need their builder to have run first.
     */
    private PopupWindow choosePop;
    private PopupWindow changenotePop;
    private PopupWindow linePop;
    private PopupWindow operationPop;
    private PopupWindow sharePops;
    private PopupWindow CollectFilePop;
    private PopupWindow ShixiaoPop;
    private ImageView mIvChoosefileClose;
    private ImageView mIvChoosefileAdd;
    private ImageView mIvChoosefileSave;
    private RelativeLayout mRlAllas;
    private ImageView mIvChoosefileClosec;
    private PopupWindow MyPopw;
    /**
     * Both are razerdp BasePopupWindow instances. setClick case 12 builds MyChangeNotePops and
     * setNoteFileListData builds myChooseFilePops, each anew on every call.
     */
    private BasePopupWindow MyChangeNotePops;
    private BasePopupWindow myChooseFilePops;
    private LinearLayout mLlContent;
    private LinearLayout mLlTop;
    private ImageView mIvChangenotepopDelete;
    private TextView mTvChangenotepopContent;
    private TextView mTvLinr;
    private LinearLayout mLlChangenotepopComplete;
    private LinearLayout mLlChangenotepopChangeline;
    private View contentView;
    private TextView mTvShareTv;
    private TextView mTvShareWeixin;
    private TextView mTvShareCricle;
    private TextView mTvShareQq;
    private TextView mTvShareWeibo;
    private TextView mTvShareCancle;
    private TextView mTvStatuteDetailLinkdetail;
    private TextView mTvLinrpopMakenote;
    private TextView mTvLinrpopDeleteline;
    private TextView mTvOperationpopsSign;
    private TextView mTvOperationpopsContent;
    private TextView mTvOperationpopsCancal;
    private TextView mTvOperationpopsOk;
    private RelativeLayout mRlAllss;
    private RelativeLayout mRlAllaa;
    private ShareAction shareAction;
    private UMWeb umWeb;
    /**
     * Set by the select-all callback. Cleared when a note or line callback takes its range, when
     * the note dialog is cancelled, and after a note is added (onSuccess 3).
     */
    public static boolean isSellectAll;
    /**
     * repeatadapter backs the row list in MyChangeNote; onSuccess 4 calls notifyDataSetChanged on
     * it after removing a deleted row from publicNoteBeanListcopy.
     */
    private BaseRVAdapter collectadapter, repeatadapter;
    private BaseRVAdapter fujianadapter;
    private LinearLayout mLlDown;
    private BaseRVAdapter fileadapter;
    private TextView mTvStatutedetailAddfile;
    private HashSet<Integer> hashSet;

    private int textcontent;
    /**
     * The notes that setDetailData passes to RichEditText.setImg. It drops some of the notes that
     * share an end position. setClick cases 4, 5 and 12 index it by position, and the folder tap
     * counts its entries when it shifts offsets.
     */
    public List<TransitionNotesBean> transitionnotes = new ArrayList<>();
    public int sharedEndIndex = 0;
    private SelectableTextHelper selectableTextHelper;
    /**
     * URL markers from the detail reply. setClick cases 1, 2, 3 and 6 index it, and the offset
     * count in MyChooseFilePop counts only entries whose urlType is not 1.
     */
    private List<StauteDetailBean.DataBean.UrlListBeanX> linklines = new ArrayList<>();
    private List<PublicNoteBean> publicNoteBeanList = new ArrayList<>();

    /**
     * publicNoteBeanListcopy holds the notes that end where the tapped note ends (setClick 12) and
     * feeds MyChangeNote's rows. publicNoteBeanListcopycopy holds every type-1 note with isPublic
     * 1 from the last detail load.
     */
    private List<PublicNoteBean> publicNoteBeanListcopy = new ArrayList<>();
    private List<PublicNoteBean> publicNoteBeanListcopycopy = new ArrayList<>();
    private MakeNoteDialogFragment makeNoteDialogFragment;
    private InputMethodManager inputManager;
    private int mynum;
    private List<Integer> renum = new ArrayList<>();
    private ReadHistory readHistory = new ReadHistory();
    /**
     * The article id from the intent extra. It is sent with every presenter call that targets this
     * article and is built into the share link.
     */
    private String id = "";
    private String TextContent = "";
    private String NoteContent = "";
    private String Filename = "";
    /**
     * "1" marks a note and "2" an underlined line. setNoteFileListData dismisses the note dialog
     * only for "1", and the folder tap uses it to choose which AddNote branch and offset count to
     * run.
     */
    private String type = "";
    /**
     * StartNum and EndNum are the range handed to the next MyChooseFilePop. Each entry point
     * copies one of the ranges below into them before the folders are fetched.
     */
    private String StartNum = "";
    private String EndNum = "";
    private String Contents = "";
    /**
     * Range of the existing note or line the user last tapped (setClick cases 4 and 5). Edits and
     * line changes reuse it.
     */
    private String LineStartNum = "";
    private String LineEndNum = "";

    /**
     * Range of a fresh selection taken by the note callback. setNoteContent copies it into
     * StartNum and EndNum when neither BignChang nor isbijibianji is set.
     */
    private String noteStartnum = "";
    private String noteEndNum = "";

    /**
     * Range from the select-all callback. It replaces the callback's own range the next time a
     * note or line is made while isSellectAll is set.
     */
    private String allStartNum = "";
    private String allEndNum = "";

    /**
     * When BignChang is true the folder tap calls ChangeEachOrder on delteid instead of AddNote.
     * LineChangeNote then picks mode "1" (true) or "2" (false).
     */
    private Boolean LineChangeNote = false;
    private Boolean BignChang = false;
    /**
     * Id of the note that the next delete or change acts on. It is set by setClick cases 4 and 5
     * and by the row and single-note controls in MyChangeNote.
     */
    private String delteid = "";
    private String NoteChangeContent = "";
    /**
     * The operationPop mode, stored as a string so the OK handler can switch on "0", "1" or "2".
     */
    private String operationKind = "";
    /**
     * Related-article id from the detail reply. The link button opens a new detail screen for it
     * and is shown only when the id is non-null.
     */
    private String invalidRelativeId = "";
    /**
     * Tells the picker controls shared by both folder pickers (close, backdrop, save, leave
     * new-folder mode) whether to act on CollectFilePop or on myChooseFilePops. The collect button
     * sets it to true and setNoteFileListData sets it to false.
     */
    private Boolean fromCollect = false;
    /**
     * Chooses what the collect button does: true removes the collection and false fetches the
     * collect folders. onSuccess 10 and 13 flip it together with the icon.
     */
    private boolean iscollect = false;
    /**
     * Read-record id returned by setreadlog. The back button passes it to endreadpoint, so it
     * stays "" if that reply has not arrived yet.
     */
    private String readlogId = "";
    private PopupWindow SuccessPop;
    /**
     * Loading popup shown while folders load after note text is entered. setNoteFileListData
     * dismisses it and ends objectAnimator when it is non-null.
     */
    private LordingPop lordingPops;


    private StauteDetailBean MystauteDetailBean;
    private PersonalcenterBean personalcenterBean;
    private String text;
    private String text2;
    private String text1;
    private String matchFlags = "";
    public int localendnum;
    private boolean isrebianji = false;
    /**
     * Created by LordingPop.bindEvent. It is kept on the activity so that setNoteFileListData and
     * the loading popup's back-close can both end the endless spin.
     */
    private ObjectAnimator objectAnimator;
    public boolean ispublic = false;
    /**
     * Count of markers placed before the selection start. It is recomputed from zero on each
     * folder tap and subtracted from both ends of the range sent to AddNote.
     */
    public int numall;
    /**
     * Visibility flag sent with a new note: "1" after the dialog's public toggle is turned on, "2"
     * otherwise. onSuccess 3 resets it to "2".
     */
    public String ispublics = "2";
    public int localtype = 0;
    public String ismynotepublic = "";
    public String noteContent = "";
    public String publicnoteid = "";
    public String userid = "";
    public String userimg = "";
    public String username = "";

    public boolean ispubliccontent = false;
    public boolean isbijibianji = false;
    /**
     * cheakposion and islistdelete remember which MyChangeNote row a delete came from, so
     * onSuccess 4 can remove that row from publicNoteBeanListcopy before reloading.
     */
    public int cheakposion = 0;
    public boolean islistdelete = false;

    /**
     * Puts the article id under the key "id" that parseIntent reads. The same builder opens
     * related articles from link taps and from the related-article button.
     */
    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, StatuteDetailActivity.class);
        intent.putExtra("id", id);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // setContentView must run before initView so findViewById finds the layout. initView and
        // parseIntent must both run before operation, which needs the views and sends id with its
        // first requests.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_statute_detail);
        initView();
        parseIntent();
        operation();

    }

    @Override
    public StatuteDetailPresenter initPresenter() {
        statuteDetailPresenter = new StatuteDetailPresenter(this);
        return statuteDetailPresenter;
    }

    /**
     * Looks up only views in the activity layout. The popups look up their own views each time
     * they are built, reassigning the shared popup fields.
     */
    private void initView() {
        mRlAllll = (RelativeLayout) findViewById(R.id.rl_allll);
        mStatusbar = (StatusBarHeightView) findViewById(R.id.statusbar);
        mLayActionbarLeft = (RelativeLayout) findViewById(R.id.lay_actionbar_left);
        mTvSeniorStatuteSousuo = (TextView) findViewById(R.id.tv_senior_statute_sousuo);
        mSvStatuteDetail = (MyScrollView) findViewById(R.id.sv_statute_detail);
        mTvStatuteDetailTitle = (TextView) findViewById(R.id.tv_statute_detail_title);
        mTvStatuteDetailNumber = (TextView) findViewById(R.id.tv_statute_detail_number);
        mLlStatuteDetailInvalid = (LinearLayout) findViewById(R.id.ll_statute_detail_invalid);
        mTvStatuteDetailInvalidtime = (TextView) findViewById(R.id.tv_statute_detail_invalidtime);
        mTvStatuteDetailLinkdetail = (TextView) findViewById(R.id.tv_statute_detail_linkdetail);
        mIvStatuteDetailStatu = (ImageView) findViewById(R.id.iv_statute_detail_statu);
        mTvStatuteDetailTime = (TextView) findViewById(R.id.tv_statute_detail_time);
        mTvStatuteDetailStatus = (TextView) findViewById(R.id.tv_statute_detail_status);
        mFlStatuteDetailBianzhu = (FrameLayout) findViewById(R.id.fl_statute_detail_bianzhu);
        mRtStatuteDetailCompilation = (RichEditText) findViewById(R.id.rt_statute_detail_compilation);
        mTvStatuteDetailContent = (TextView) findViewById(R.id.tv_statute_detail_content);
        mRtStatuteDetailContent = (RichEditText) findViewById(R.id.rt_statute_detail_content);
        mLlFujin = (LinearLayout) findViewById(R.id.ll_fujin);
        mFujianrecyclerview = (RecyclerView) findViewById(R.id.fujianrecyclerview);
        mTvStatuteDetailLine = (TextView) findViewById(R.id.tv_statute_detail_line);
        mLlStatuteDetailOperation = (LinearLayout) findViewById(R.id.ll_statute_detail_operation);
        mLlStatuteDetailShoucang = (LinearLayout) findViewById(R.id.ll_statute_detail_shoucang);
        mIvStatueDetailCollectimg = (ImageView) findViewById(R.id.iv_statue_detail_collectimg);
        mLlStatuteDetailFenxiang = (LinearLayout) findViewById(R.id.ll_statute_detail_fenxiang);


        // Only these five views get the activity as listener here; the other onClick cases depend
        // on listeners that the popup builders register.
        mLayActionbarLeft.setOnClickListener(this);
        mLlStatuteDetailShoucang.setOnClickListener(this);
        mLlStatuteDetailFenxiang.setOnClickListener(this);
        mTvStatuteDetailLinkdetail.setOnClickListener(this);
        mTvSeniorStatuteSousuo.setOnClickListener(this);

    }

    private TextView mTvSeniorStatuteSousuo;
    private ImageView mIvStatueDetailCollectimg;
    private StatusBarHeightView mStatusbar;
    /**
     * Link list of the compilation text. setClick cases 7 to 10 index it, and setDetailData
     * replaces it only when a compilation is present.
     */
    private List<StauteDetailBean.DataBean.CompilationBean.UrlListBean> urlListBeanlist = new ArrayList<>();

    private void parseIntent() {
        // getStringExtra returns null when the extra is missing, which replaces the "" default of
        // id.
        id = getIntent().getStringExtra("id");
    }

    private void operation() {
        // Wires the share action, both selection listeners and the dialog callback, then starts
        // the read record and the detail request. The detail reply arrives later in setDetailData.
        SystemBarUtils.setStatusBarDarkTheme(this, false);
        shareAction = new ShareAction(this);
        mRtStatuteDetailContent.setOnSelectChangeListener(this);
        mRtStatuteDetailCompilation.setOnSelectChangeListener(this);
        // Registers this activity through MakeNoteDialogFragment's static hook, so the dialog's
        // setNoteContent and setViewId calls reach this instance.
        MakeNoteDialogFragment.DialoFragmentInter.DialoFragmentInter(this);
        // Opens a read record. Its reply goes to setreadlog, whose id the back button later passes
        // to endreadpoint.
        statuteDetailPresenter.addreadpoint(id, Prefer.getInstance().getUserid(), "2");
        // The helper is attached only to the body text view, so the note, line and select-all
        // callbacks below report offsets in the body text alone.
        selectableTextHelper = new SelectableTextHelper
                .Builder(mRtStatuteDetailContent)
                .setCursorHandleColor(getResources().getColor(R.color.blue0163255))
                .setCursorHandleSizeInDp(20)
                .setSelectedColor(getResources().getColor(R.color.blue176216255))
                .build();


        // Note path: a signed-out user is sent to login. Otherwise the dialog opens empty, the
        // selection range is stored, and the typed text later returns through setNoteContent,
        // which uses noteStartnum and noteEndNum because BignChang and isbijibianji are cleared
        // here.
        selectableTextHelper.setOnNotesClickListener(new OnNoteBookClickListener
                () {
            @Override
            public void onTextSelect(CharSequence content, int start, int end) {
                setHeader();
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
                    startActivity(new Intent(StatuteDetailActivity.this, VerificationLoginActivity.class));

                } else {
                    // All three flags are also placed in the dialog's arguments, so they must be
                    // set before the Bundle is filled.
                    isCreatPublicNotes = true;
                    ispublic = false;
                    ispubliccontent = false;

                    makeNoteDialogFragment = new MakeNoteDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("ispubliccontent", ispubliccontent);
                    bundle.putBoolean("isCreatPublicNotes", isCreatPublicNotes);
                    bundle.putBoolean("ispublic", ispublic);
                    bundle.putString("content", "");
                    makeNoteDialogFragment.setArguments(bundle);
                    makeNoteDialogFragment.show(getSupportFragmentManager(), "makenote");
                    // With type "1" and BignChang false, the folder tap that follows takes the
                    // AddNote path rather than ChangeEachOrder.
                    type = "1";
                    localtype = 1;
                    BignChang = false;
                    isbijibianji = false;

                    // After select-all, the range from the select-all callback replaces the one
                    // passed in. isSellectAll is static, so it is shared by every instance of this
                    // activity. It is cleared once its range has been taken here or for a line.
                    if (isSellectAll) {
                        noteStartnum = allStartNum;
                        noteEndNum = allEndNum;
                        isSellectAll = false;

                    } else {

                        noteStartnum = String.valueOf(start);
                        noteEndNum = String.valueOf(end);

                    }

                }

            }
        });
        // Line path: no dialog opens. The range goes straight into StartNum and EndNum, Contents
        // is cleared because a line carries no text, and the folder fetch opens the picker through
        // setNoteFileListData.
        selectableTextHelper.setOnHuaXianClickListener(new OnHuaXianClickListener() {

            @Override
            public void onTextSelect(CharSequence content, int start, int end) {
                setHeader();

                if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
                    startActivity(new Intent(StatuteDetailActivity.this, VerificationLoginActivity.class));

                } else {
                    type = "2";
                    localtype = 2;
                    Contents = "";

                    if (isSellectAll) {
                        StartNum = allStartNum;
                        EndNum = allEndNum;
                        isSellectAll = false;

                    } else {

                        StartNum = String.valueOf(start);
                        EndNum = String.valueOf(end);

                    }
                    // The reply lands in setNoteFileListData, which builds MyChooseFilePop with
                    // the StartNum, EndNum and Contents set above.
                    statuteDetailPresenter.MyNoteFile(Prefer.getInstance().getUserid());
                }


            }
        });
        // Records only the range and the flag. Nothing is sent until a following note or line
        // callback consumes them.
        selectableTextHelper.setOnSelectAllClickListener(new OnSelectAllClickListener() {

            @Override
            public void onTextSelected(CharSequence content, int start, int end) {
                allStartNum = String.valueOf(start);
                allEndNum = String.valueOf(end);

                isSellectAll = true;


            }
        });
        // The reply lands in setDetailData. Every successful note add, change or delete in
        // onSuccess repeats this call to redraw the text.
        statuteDetailPresenter.getDetailData(id, Prefer.getInstance().getUserid(), "");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_actionbar_left:
                // The activity is finished first and the read record is closed with readlogId
                // afterwards.
                finish();
                statuteDetailPresenter.endreadpoint(readlogId);

                break;
            case R.id.tv_senior_statute_sousuo:
                startActivity(new Intent(StatuteDetailActivity.this, SeniorStatuteActivity.class));
                break;
            case R.id.ll_statute_detail_shoucang:
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
                    startActivity(new Intent(StatuteDetailActivity.this, VerificationLoginActivity.class));

                } else {
                    // fromCollect is set before either request, so the folder picker built from
                    // the reply, and its shared close, save and backdrop controls, act on the
                    // collect popup.
                    fromCollect = true;
                    if (iscollect == true) {
                        // The reply comes back as onSuccess 13, which resets the icon and
                        // iscollect. The other branch fetches collect folders, and its reply opens
                        // CollectFilepop.
                        statuteDetailPresenter.DelCollection(Prefer.getInstance().getUserid(), id);
                    } else {
                        statuteDetailPresenter.getCollects(Prefer.getInstance().getUserid());
                    }


                }

                break;
            case R.id.ll_statute_detail_fenxiang:
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
                    startActivity(new Intent(StatuteDetailActivity.this, VerificationLoginActivity.class));

                } else {
                    // The share panel only picks a platform. The link it shares is the umWeb built
                    // in setDetailData.
                    sharePop();
                }


                break;

            case R.id.tv_statute_detail_linkdetail:
                // The button is visible only when invalidRelativeId is non-null, so the id passed
                // here is normally set.
                startActivity(StatuteDetailActivity.createIntent(this, invalidRelativeId));
                break;

            case R.id.rl_alll:
                changenotePop.dismiss();
                break;
            case R.id.rl_allss:
                linePop.dismiss();
                break;
            case R.id.rlv_allaa:
                operationPop.dismiss();
                break;


            // Asks for confirmation with mode 2. OK then deletes delteid, which setClick case 5
            // set for the tapped line.
            case R.id.tv_linrpop_deleteline:
                linePop.dismiss();
                operationPop(2);

                break;
            // Turns the tapped line into a note. BignChang and LineChangeNote are both set, so
            // setNoteContent uses LineStartNum and LineEndNum, and the folder tap calls
            // ChangeEachOrder with mode "1" on delteid.
            case R.id.tv_linrpop_makenote:
                linePop.dismiss();
                ispubliccontent = false;
                ispublic = false;
                isCreatPublicNotes = false;
                makeNoteDialogFragment = new MakeNoteDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("ispubliccontent", ispubliccontent);
                bundle.putBoolean("isCreatPublicNotes", isCreatPublicNotes);
                bundle.putBoolean("ispublic", ispublic);
                bundle.putString("content", "");
                makeNoteDialogFragment.setArguments(bundle);

                makeNoteDialogFragment.show(getSupportFragmentManager(), "makenote");
                type = "1";
                LineChangeNote = true;
                BignChang = true;


                break;
            case R.id.tv_operationpops_cancal:
                operationPop.dismiss();
                break;
            case R.id.tv_operationpops_ok:

                // operationKind "0" reopens the folder picker as a line change (type "2", BignChang set,
                // LineChangeNote cleared), so the folder tap calls ChangeEachOrder with mode "2"
                // over StartNum..EndNum. "1" and "2" both delete the note held in delteid.
                switch (operationKind) {
                    case "0":
                        operationPop.dismiss();
                        type = "2";
                        LineChangeNote = false;
                        BignChang = true;
                        Contents = "";
                        statuteDetailPresenter.MyNoteFile(Prefer.getInstance().getUserid());
                        break;
                    case "1":
                        statuteDetailPresenter.DeleNote(Prefer.getInstance().getUserid(), delteid);
                        break;
                    case "2":
                        statuteDetailPresenter.DeleNote(Prefer.getInstance().getUserid(), delteid);


                        break;

                }
                // Runs after every mode. For "0" the popup was already dismissed above.
                operationPop.dismiss();

                break;
            // Leaves new-folder mode and restores the list and its title. Both branches close the
            // picker and refetch folders, and the reply builds a fresh one.
            case R.id.iv_choosefile_closec:
                // Restores the list view of the picker and hides the new-folder field and save
                // control.
                mRvChoosefile.setVisibility(View.VISIBLE);
                mEtChoosefileFilename.setVisibility(View.GONE);
                mIvChoosefileClosec.setVisibility(View.GONE);
                mIvChoosefileClose.setVisibility(View.VISIBLE);
                mTvChoosefileTitle.setText(R.string.hint512);
                mTvStatutedetailAddfile.setVisibility(View.VISIBLE);
                mIvChoosefileSave.setVisibility(View.GONE);
                mIvChoosefileAdd.setVisibility(View.INVISIBLE);
                if (fromCollect) {
                    CollectFilePop.dismiss();
                    statuteDetailPresenter.getCollects(Prefer.getInstance().getUserid());
                } else {
                    myChooseFilePops.dismiss();
                    statuteDetailPresenter.MyNoteFile(Prefer.getInstance().getUserid());
                }


                break;
            // The first view and the cancel button both only close the share panel.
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
            // A tap on the backdrop closes whichever folder picker is open, as chosen by
            // fromCollect.
            case R.id.rl_allas:
                if (fromCollect) {
                    CollectFilePop.dismiss();

                } else {
                    myChooseFilePops.dismiss();

                }

                break;
            case R.id.iv_choosefile_close:
                if (fromCollect) {
                    CollectFilePop.dismiss();
                } else {
                    myChooseFilePops.dismiss();
                }

                break;
            // Asks for confirmation with mode 1. OK deletes delteid, which setClick case 4 set to
            // the tapped note's id.
            case R.id.iv_changenotepop_delete:


                operationPop(1);
                changenotePop.dismiss();
                break;


            // Re-edit of one's own note: the dialog is prefilled with NoteChangeContent. BignChang
            // is set, so setNoteContent uses LineStartNum and LineEndNum, and the folder tap calls
            // ChangeEachOrder with mode "1" on delteid.
            case R.id.ll_changenotepop_complete:
                changenotePop.dismiss();
                type = "1";
                LineChangeNote = true;
                isbijibianji = true;
                isrebianji = true;
                ispubliccontent = false;
                isCreatPublicNotes = false;
                BignChang = true;
                LineChangeNote = true;
                makeNoteDialogFragment = new MakeNoteDialogFragment();
                Bundle bundles = new Bundle();
                bundles.putBoolean("ispubliccontent", ispubliccontent);
                bundles.putBoolean("isCreatPublicNotes", isCreatPublicNotes);
                if (!TextUtils.isEmpty(NoteChangeContent)) {
                    bundles.putString("content", NoteChangeContent);

                } else {
                    bundles.putString("content", "");
                }
                makeNoteDialogFragment.setArguments(bundles);
                makeNoteDialogFragment.show(getSupportFragmentManager(), "makenote");


                break;
            case R.id.ll_changenotepop_changeline:
                changenotePop.dismiss();
                // The tapped note's range must be in StartNum and EndNum before mode 0's OK
                // refetches folders, because setNoteFileListData hands those two fields to the new
                // picker.
                StartNum = LineStartNum;
                EndNum = LineEndNum;
                operationPop(0);
                break;
            case R.id.iv_shixiaopop_close:
                ShixiaoPop.dismiss();
                break;

            case R.id.iv_choosefile_save:
                // The collect branch's reply is onSuccess 9, which refetches collect folders. The
                // note-folder branch's reply is onSuccess 1. Filename holds the last non-empty
                // text the field's watcher saw.
                if (fromCollect) {
                    statuteDetailPresenter.AddMyCollect(Prefer.getInstance().getUserid(), Filename);
                } else {
                    statuteDetailPresenter.addFile("1", Prefer.getInstance().getUserid(), Filename, "");
                }

                break;
            case R.id.tv_statutedetail_addfile:
                // Switches the picker into new-folder mode by hiding the list and showing the name
                // field and save control. The close-new-folder case reverses this.
                mRvChoosefile.setVisibility(View.GONE);
                mEtChoosefileFilename.setVisibility(View.VISIBLE);
                mIvChoosefileClosec.setVisibility(View.VISIBLE);
                mIvChoosefileClose.setVisibility(View.GONE);
                mTvChoosefileTitle.setText(R.string.hint513);
                mTvStatutedetailAddfile.setVisibility(View.GONE);
                mIvChoosefileSave.setVisibility(View.VISIBLE);
                mIvChoosefileAdd.setVisibility(View.GONE);
                break;
            default:
                break;


        }

    }

    @Override
    public void setDetailData(StauteDetailBean stauteDetailBean) {
        MystauteDetailBean = stauteDetailBean;

        // Values 1 and 2 both use the valid star and differ only in status text and color. Any
        // other value greys out the title and number and shows the invalid-time row.
        if (stauteDetailBean.getData().getValidType() == 1) {
            mIvStatuteDetailStatu.setImageResource(R.drawable.validstar2x);
            mLlStatuteDetailInvalid.setVisibility(View.GONE);
            mTvStatuteDetailTitle.setText(stauteDetailBean.getData().getName());
            mTvStatuteDetailTitle.setTextColor(getResources().getColor(R.color.maincolor));
            mTvStatuteDetailNumber.setText(stauteDetailBean.getData().getReferenceNumber());
            mTvStatuteDetailNumber.setTextColor(getResources().getColor(R.color.black58));
            mTvStatuteDetailStatus.setText(R.string.hint523);
            mTvStatuteDetailStatus.setTextColor(getResources().getColor(R.color.hinttextcolor));

        } else if (stauteDetailBean.getData().getValidType() == 2) {
            mIvStatuteDetailStatu.setImageResource(R.drawable.validstar2x);
            mLlStatuteDetailInvalid.setVisibility(View.GONE);
            mTvStatuteDetailTitle.setText(stauteDetailBean.getData().getName());
            mTvStatuteDetailTitle.setTextColor(getResources().getColor(R.color.maincolor));
            mTvStatuteDetailNumber.setText(stauteDetailBean.getData().getReferenceNumber());
            mTvStatuteDetailNumber.setTextColor(getResources().getColor(R.color.black58));
            mTvStatuteDetailStatus.setText(R.string.hint524);
            mTvStatuteDetailStatus.setTextColor(getResources().getColor(R.color.orenge15524860));
        } else {
            mIvStatuteDetailStatu.setImageResource(R.drawable.invalidstar2x);
            mLlStatuteDetailInvalid.setVisibility(View.VISIBLE);
            // Long.valueOf parses the invalid time for TimeUtils, so a value that does not parse
            // as a whole number throws here.
            mTvStatuteDetailInvalidtime.setText(TimeUtils.getDateTimeFromMillisecondbc(Long.valueOf(stauteDetailBean.getData
                    ().getInvalidTime())));

            mTvStatuteDetailTitle.setText(stauteDetailBean.getData().getName());
            mTvStatuteDetailTitle.setTextColor(getResources().getColor(R.color.hinttextcolor));
            mTvStatuteDetailNumber.setText(stauteDetailBean.getData().getReferenceNumber());
            mTvStatuteDetailNumber.setTextColor(getResources().getColor(R.color.hinttextcolor));
            mTvStatuteDetailStatus.setText(R.string.hint525);
            mTvStatuteDetailStatus.setTextColor(getResources().getColor(R.color.maincolor));
        }
        mTvStatuteDetailTime.setText(TimeUtils.getDateTimeFromMillisecondbc(Long.valueOf(stauteDetailBean.getData()
                .getPublishTime())));
        // With no compilation the block is hidden and urlListBeanlist keeps its previous contents,
        // which setClick cases 7 to 10 then still index.
        if (stauteDetailBean.getData().getCompilation() != null) {
            urlListBeanlist = stauteDetailBean.getData().getCompilation().getUrlList();
            mFlStatuteDetailBianzhu.setVisibility(View.VISIBLE);
            SpannableStringBuilder ssbbianji = new SpannableStringBuilder(stauteDetailBean.getData().getCompilation().getContent());
            // LeadingMarginSpan.Standard(69, 5) indents the first line of each paragraph by 69
            // pixels and the others by 5, and spans the whole text inclusively.
            ssbbianji.setSpan(new LeadingMarginSpan.Standard(69, 5), 0, ssbbianji.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            mRtStatuteDetailCompilation.setText(ssbbianji);
            mRtStatuteDetailCompilation.setImgC(stauteDetailBean.getData().getCompilation().getUrlList());
        } else {
            mFlStatuteDetailBianzhu.setVisibility(View.GONE);
        }

        textcontent = stauteDetailBean.getData().getContent().length();
        notec = stauteDetailBean.getData().getUserArticleNoteList();

        linklines = stauteDetailBean.getData().getUrlList();


        SpannableStringBuilder ssb = new SpannableStringBuilder(stauteDetailBean.getData().getContent());
        ssb.setSpan(new LeadingMarginSpan.Standard(69, 5), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mRtStatuteDetailContent.setText(ssb);
        // All three public lists are emptied on each load. Only publicNoteBeanListcopycopy is
        // refilled here, with notes whose type and isPublic are both 1.
        publicNoteBeanList.clear();
        publicNoteBeanListcopy.clear();
        publicNoteBeanListcopycopy.clear();
        for (int i = 0; i < stauteDetailBean.getData().getUserArticleNoteList().size(); i++) {
            if (stauteDetailBean.getData().getUserArticleNoteList().get(i).getType() == 1 && stauteDetailBean.getData().getUserArticleNoteList().get(i).getIsPublic() == 1) {
                publicNoteBeanListcopycopy.add(new PublicNoteBean(
                        stauteDetailBean.getData().getUserArticleNoteList().get(i).getId(),
                        stauteDetailBean.getData().getUserArticleNoteList().get(i).getContent(),
                        stauteDetailBean.getData().getUserArticleNoteList().get(i).getStartNumber(),
                        stauteDetailBean.getData().getUserArticleNoteList().get(i).getEndNumber(),
                        stauteDetailBean.getData().getUserArticleNoteList().get(i).getIsPublic(),
                        stauteDetailBean.getData().getUserArticleNoteList().get(i).getManageId(),
                        stauteDetailBean.getData().getUserArticleNoteList().get(i).getUserid(),
                        stauteDetailBean.getData().getUserArticleNoteList().get(i).getCreateTime(),
                        stauteDetailBean.getData().getUserArticleNoteList().get(i).getNickname(),
                        stauteDetailBean.getData().getUserArticleNoteList().get(i).getHeadimg()
                ));
            }

        }
        if (notec != null && notec.size() > 0) {
            // Orders by start, and by end on ties. For example ranges 5-9, 2-3 and 5-7 sort to
            // 2-3, 5-7, 5-9, which fixes the index order that sharedEndIndex and setClick rely on.
            Collections.sort(notec, new Comparator<StauteDetailBean.DataBean.UserArticleNoteListBean>() {
                @Override
                public int compare(StauteDetailBean.DataBean.UserArticleNoteListBean o1,
                                   StauteDetailBean.DataBean.UserArticleNoteListBean o2) {
                    int num = o1.getStartNumber() - o2.getStartNumber();
                    if (num == 0) {
                        return o1.getEndNumber() - o2.getEndNumber();



                    }
                    return num;
                }
            });
        }

        // sharedEndIndex is reset to 0 on every load. When no two notes share an end it stays 0, and index
        // 0 then passes the i == sharedEndIndex test below, so every note is kept.
        sharedEndIndex = 0;
        transitionnotes.clear();
        if (notec != null) {
            // Of the notes sharing an end position, only the one at index sharedEndIndex is shown
            for (int i = 0; i < notec.size(); i++) {

                // All pairs are scanned, so sharedEndIndex ends as the highest index whose end number
                // equals that of some other note with a different id.
                for (int j = 0; j < notec.size(); j++) {


                    if (notec.get(i).getId() != notec.get(j).getId() && notec.get(i).getEndNumber()
                            == (notec.get(j).getEndNumber())) {
                        sharedEndIndex = i;

                    }
                }
            }


            // Example: after sorting, end numbers are [5, 9, 9, 12], so sharedEndIndex becomes 2 and
            // transitionnotes gets indices 0, 2 and 3. Index 1 is dropped because it shares end 9
            // with index 2.
            for (int i = 0; i < notec.size(); i++) {
                // Only the end value held at sharedEndIndex is collapsed; notes sharing any other end value
                // fall to the else branch and are all kept.
                if (notec.get(i).getEndNumber() == (notec.get(sharedEndIndex).getEndNumber())) {

                    if (i == sharedEndIndex) {
                        transitionnotes.add(new TransitionNotesBean(
                                notec.get(i).getId(),
                                notec.get(i).getUserid(),
                                String.valueOf(notec.get(i).getArticleId()),
                                notec.get(i).getContent(),
                                notec.get(i).getCreateTime(),
                                notec.get(i).getType(),
                                notec.get(i).getStartNumber(),
                                notec.get(i).getEndNumber(),
                                notec.get(i).getIsPublic(),
                                notec.get(i).getManageId(),
                                notec.get(i).getNoteFolderId(),
                                notec.get(i).getNickname()
                                , notec.get(i).getHeadimg()
                        ));
                    }

                } else {
                    transitionnotes.add(new TransitionNotesBean(
                            notec.get(i).getId(),
                            notec.get(i).getUserid(),
                            String.valueOf(notec.get(i).getArticleId()),
                            notec.get(i).getContent(),
                            notec.get(i).getCreateTime(),
                            notec.get(i).getType(),
                            notec.get(i).getStartNumber(),
                            notec.get(i).getEndNumber(),
                            notec.get(i).getIsPublic(),
                            notec.get(i).getManageId(),
                            notec.get(i).getNoteFolderId(),
                            notec.get(i).getNickname()
                            , notec.get(i).getHeadimg()

                    ));

                }


            }
        }

        // setClick later indexes transitionnotes, linklines and urlListBeanlist by the position it
        // receives, so these lists must stay as passed here until the next load.
        mRtStatuteDetailContent.setImg(transitionnotes, stauteDetailBean.getData().getUrlList(), publicNoteBeanList, publicNoteBeanListcopycopy);
        // An empty body leaves TextContent at its previous value.
        if (!TextUtils.isEmpty(stauteDetailBean.getData().getContent())) {
            TextContent = stauteDetailBean.getData().getContent();

        }

        // Only null hides the button; an empty id still shows it.
        invalidRelativeId = stauteDetailBean.getData().getInvalidRelativeId();
        if (invalidRelativeId != null) {
            mTvStatuteDetailLinkdetail.setVisibility(View.VISIBLE);
        } else {
            mTvStatuteDetailLinkdetail.setVisibility(View.GONE);
        }
        // Signed-in users get a shareId built from their user id through
        // Base64UtilS.encodedString. Signed-out users get the link without it. Both carry the
        // article id.
        if (!TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
            umWeb = new UMWeb(EXTRA.ShareUrl + "/article_detail" + "?" + "id=" + id + "&" + "shareId=" + Base64UtilS.encodedString(Prefer.getInstance().getUserid()) + "&identifier=" + "1");

        } else {
            umWeb = new UMWeb(EXTRA.ShareUrl + "/article_detail" + "?" + "id=" + id + "&identifier=" + "1");

        }
        umWeb.setTitle(stauteDetailBean.getData().getName());
        umWeb.setDescription(stauteDetailBean.getData().getName());
        umWeb.setThumb(new UMImage(StatuteDetailActivity.this, R.drawable.faguishare2x));
        // The list is bound only when attachments exist; otherwise mLlFujin keeps whatever
        // visibility it already had.
        if (stauteDetailBean.getData().getArticleEnclosureList() != null && stauteDetailBean.getData().getArticleEnclosureList().size() > 0) {
            mLlFujin.setVisibility(View.VISIBLE);
            mFujianrecyclerview.setLayoutManager(new LinearLayoutManager(StatuteDetailActivity.this, LinearLayoutManager.VERTICAL, false));
            fujianadapter = new BaseRVAdapter(StatuteDetailActivity.this, stauteDetailBean.getData().getArticleEnclosureList()) {

                @Override
                public void onBind(BaseViewHolder holder, final int position) {
                    holder.getTextView(R.id.tv_fujian_name).setText(stauteDetailBean.getData().getArticleEnclosureList().get(position).getFileName());
                    holder.getTextView(R.id.tv_fujian_name).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Permissions are requested only when both storage permissions are
                            // denied, with request code 100. The download starts only on a tap
                            // made while at least one of them is granted.
                            if (ActivityCompat.checkSelfPermission(StatuteDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                    && ActivityCompat.checkSelfPermission(StatuteDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(StatuteDetailActivity.this,
                                        new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                        , 100);
                            } else {
                                OkGo.<File>get("https://app.statute.example/newswjx/" + stauteDetailBean.getData().getArticleEnclosureList().get(position).getFileUrl())//
                                        .tag(this)//
                                        .execute(new FileCallback() {


                                            @Override
                                            public void onStart(Request<File, ? extends Request> request) {
                                                Toast.makeText(mContext, "开始下载", Toast.LENGTH_SHORT).show();
                                                super.onStart(request);
                                            }

                                            @Override
                                            public void onSuccess(Response<File> response) {
                                                // Opens the downloaded file in a viewer app chosen
                                                // by the system through ACTION_VIEW.
                                                // FLAG_ACTIVITY_NEW_TASK is added to the intent.
                                                File file = new File(response.body().getAbsolutePath());
                                                Intent intent = new Intent();
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.setAction(Intent.ACTION_VIEW);
                                                // This local type shadows the note/line type field,
                                                // so the field is untouched here.
                                                String type = StatuteDetailActivity.getMIMEType(file);//设置intent的file与MimeType

                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                                                    Uri contentUri = FileProvider.getUriForFile(StatuteDetailActivity.this, getPackageName() + ".provider", file);
                                                    intent.setDataAndType(contentUri, type);
                                                    StatuteDetailActivity.grantUriPermissions(StatuteDetailActivity.this, contentUri, intent);
                                                } else {
                                                    Uri uri = Uri.fromFile(file);
                                                    intent.setDataAndType(uri, type);
                                                }
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onError(Response<File> response) {
                                                Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                                                super.onError(response);
                                            }
                                        });
                            }
                        }
                    });


                }

                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.fujianitemlayout;

                }
            };
            mFujianrecyclerview.setAdapter(fujianadapter);
        }

    }


    @Override
    public void setNoteFileListData(NoteFileListBean notefilebean) {
        if (lordingPops != null) {
            lordingPops.dismiss();
            objectAnimator.end();
        }
        if (notefilebean.getData().size() != 0) {
            notefilelists = notefilebean.getData();
        }
        // The picker that opens is the note-folder one, whatever was collected before.
        fromCollect = false;
        // Only the note path has the dialog open; the line path reaches here without one.
        if (type.equals("1")) {
            ispubliccontent = false;
            if (makeNoteDialogFragment != null) {
                makeNoteDialogFragment.dismiss();
            }
        }

        // StartNum, EndNum and Contents are captured now as i, j and rr. Later changes to those
        // fields do not reach a picker that is already open.
        myChooseFilePops = new MyChooseFilePop(StatuteDetailActivity.this, StartNum, EndNum, Contents);
        myChooseFilePops.showPopupWindow();


    }

    @Override
    public void setCollectFileListData(CollectFileBean collectfilebean) {
        if (collectfilebean.getData().size() != 0) {
            collectfilelists = collectfilebean.getData();


        }


        CollectFilepop();
    }

    @Override
    public void setreadlog(ReadLogBean readLogBean) {
        // readlogId feeds endreadpoint when the back button is pressed.
        readlogId = readLogBean.getData();
    }

    @Override
    public void setClick(int clickType, int position) {
        switch (clickType) {
            case 1:
                startActivity(createIntent(this, String.valueOf(linklines.get(position).getRelativeId())));
                break;
            case 2:
                startActivity(createIntent(this, String.valueOf(linklines.get(position).getRelativeId())));
                break;
            case 3:
                ShiXiaoPops(linklines.get(position).getContent());
                break;
            case 4:
                // Stores the tapped note's text and range before changeNote builds its popup,
                // which shows NoteChangeContent. delteid is filled right after, before any button
                // in the popup can be tapped.
                NoteChangeContent = transitionnotes.get(position).getContent();
                LineStartNum = String.valueOf(transitionnotes.get(position).getStartNumber());
                LineEndNum = String.valueOf(transitionnotes.get(position).getEndNumber());
                changeNote();
                delteid = String.valueOf(transitionnotes.get(position).getId());
                break;
            case 5:
                // Line controls open only for the line's own author, by comparing the note's
                // userid with the signed-in id. Everyone else sees a toast.
                if (transitionnotes.get(position).getUserid().equals(Prefer.getInstance().getUserid())) {
                    changeline();
                    LineStartNum = String.valueOf(transitionnotes.get(position).getStartNumber());
                    LineEndNum = String.valueOf(transitionnotes.get(position).getEndNumber());
                    delteid = String.valueOf(transitionnotes.get(position).getId());
                } else {
                    Toast.makeText(this, "无权操作此数据", Toast.LENGTH_SHORT).show();
                }
                break;
            case 6:
                startActivity(createIntent(this, String.valueOf(linklines.get(position).getRelativeId())));
                break;
            case 7:
                startActivity(createIntent(this, String.valueOf(urlListBeanlist.get(position).getRelativeId())));
                break;
            case 8:
                startActivity(createIntent(this, String.valueOf(urlListBeanlist.get(position).getRelativeId())));
                break;
            case 9:
                ShiXiaoPops(urlListBeanlist.get(position).getContent());
                break;
            case 10:
                startActivity(createIntent(this, String.valueOf(urlListBeanlist.get(position).getRelativeId())));
                break;
            case 11:
                // Indexes notec, the full sorted list, and only stores the values; nothing is
                // shown.
                creatime = notec.get(position).getCreateTime();
                noteContent = notec.get(position).getContent();
                publicnoteid = String.valueOf(notec.get(position).getId());
                break;
            case 12:
                // Copies the tapped note's range into every range field, collects the notes that
                // share its end into publicNoteBeanListcopy, and shows MyChangeNote. For example,
                // if the tapped note ends at 9 and notec's type-1 notes end at 5, 9, 9 and 12, two
                // rows are listed.
                isCreatPublicNotes = true;
                StartNum = String.valueOf(transitionnotes.get(position).getStartNumber());
                EndNum = String.valueOf(transitionnotes.get(position).getEndNumber());
                noteStartnum = String.valueOf(transitionnotes.get(position).getStartNumber());
                noteEndNum = String.valueOf(transitionnotes.get(position).getEndNumber());
                creatime = transitionnotes.get(position).getCreateTime();
                noteContent = transitionnotes.get(position).getContent();
                publicnoteid = String.valueOf(transitionnotes.get(position).getId());
                username = transitionnotes.get(position).getNickname();
                userimg = transitionnotes.get(position).getHeadimg();
                // Collect every note ending at the same position as the tapped one
                publicNoteBeanListcopy.clear();
                for (int i = 0; i < notec.size(); i++) {
                    if (Integer.valueOf(EndNum) == notec.get(i).getEndNumber() && notec.get(i).getType() == 1) {
                        publicNoteBeanListcopy.add(new PublicNoteBean(
                                notec.get(i).getId(),
                                notec.get(i).getContent(),
                                notec.get(i).getStartNumber(),
                                notec.get(i).getEndNumber(),
                                notec.get(i).getIsPublic(),
                                notec.get(i).getManageId(),
                                notec.get(i).getUserid(),
                                notec.get(i).getCreateTime(),
                                notec.get(i).getNickname(),
                                notec.get(i).getHeadimg()
                        ));
                    }
                }
                userid = transitionnotes.get(position).getUserid();
                // ismynotepublic is passed as it stands; nothing shown in this class sets it.
                MyChangeNotePops = new MyChangeNote(this, username, userimg, ismynotepublic, creatime, noteContent,
                        userid, publicnoteid);
                MyChangeNotePops.showPopupWindow();
                break;
            default:
                break;
        }
    }


    @Override
    public void onSuccess(int type) {
        switch (type) {
            case 1:
                // Code 1 follows a new folder. The picker is closed and folders are refetched, so
                // the reply builds a new picker, and the new-folder controls of the closed one are
                // reset below.
                if (fromCollect) {
                    CollectFilePop.dismiss();
                    statuteDetailPresenter.getCollects(Prefer.getInstance().getUserid());
                } else {
                    myChooseFilePops.dismiss();
                    statuteDetailPresenter.MyNoteFile(Prefer.getInstance().getUserid());
                }


                mRvChoosefile.setVisibility(View.VISIBLE);
                mEtChoosefileFilename.setVisibility(View.GONE);
                mIvChoosefileClosec.setVisibility(View.GONE);
                mIvChoosefileClose.setVisibility(View.VISIBLE);
                mTvChoosefileTitle.setText(R.string.hint512);
                mTvStatutedetailAddfile.setVisibility(View.VISIBLE);
                mIvChoosefileSave.setVisibility(View.GONE);
                mIvChoosefileAdd.setVisibility(View.INVISIBLE);


                break;
            case 3:
                Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
                // After a note or line is added, the public toggle, the select-all flag and the
                // edit flag are cleared so the next selection starts fresh.
                statuteDetailPresenter.getDetailData(id, Prefer.getInstance().getUserid(), "");
                ispublics = "2";
                isSellectAll = false;
                isbijibianji = false;
                break;
            case 4:
                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                // A delete started from a MyChangeNote row removes that row at cheakposion before
                // the reload. A delete from elsewhere only reloads.
                if (islistdelete) {
                    publicNoteBeanListcopy.remove(cheakposion);
                    repeatadapter.notifyDataSetChanged();

                    islistdelete = false;

                }

                statuteDetailPresenter.getDetailData(id, Prefer.getInstance().getUserid(), "");

                break;
            case 5:
                Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
                statuteDetailPresenter.getDetailData(id, Prefer.getInstance().getUserid(), "");
                // Clearing BignChang sends the next folder tap back to AddNote.
                BignChang = false;
                break;
            case 9:
                Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
                // Code 9 follows a new collect folder; refetching reopens the collect picker with
                // it.
                statuteDetailPresenter.getCollects(Prefer.getInstance().getUserid());
                break;
            case 10:
                Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                // Code 10 follows adding the article to a folder. The picker closes and the button
                // switches to its removal role.
                CollectFilePop.dismiss();
                mIvStatueDetailCollectimg.setImageResource(R.drawable.article_collected2x);
                iscollect = true;
                break;
            case 13:
                Toast.makeText(this, "取消成功", Toast.LENGTH_SHORT).show();
                mIvStatueDetailCollectimg.setImageResource(R.drawable.article_collect2x);
                iscollect = false;


                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int type) {
        switch (type) {
            case 3:
                Toast.makeText(this, "添加失败", Toast.LENGTH_SHORT).show();
                break;
            case 55:
                Toast.makeText(this, "公共笔记暂时不能修改", Toast.LENGTH_SHORT).show();


                break;
            default:
                break;
        }


    }

    /**
     * Builds a full-screen share panel below the status bar. Its buttons route to onClick, which
     * calls share with the chosen platform.
     */
    public void sharePop() {
        contentView = LayoutInflater.from(StatuteDetailActivity.this).inflate(R.layout.share_item_pop, null);
        sharePops = new PopupWindow(contentView);
        sharePops.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sharePops.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        sharePops.setOutsideTouchable(true);
        sharePops.setFocusable(true);
        // A non-null background lets the PopupWindow handle outside touches and back presses on
        // older platform versions.
        sharePops.setBackgroundDrawable(new BitmapDrawable());
        contentView.setFocusableInTouchMode(true);
        mTvShareTv = (TextView) contentView.findViewById(R.id.tv_share_tv);
        mTvShareWeixin = (TextView) contentView.findViewById(R.id.tv_share_weixin);
        mTvShareCricle = (TextView) contentView.findViewById(R.id.tv_share_cricle);
        mTvShareQq = (TextView) contentView.findViewById(R.id.tv_share_qq);
        mTvShareWeibo = (TextView) contentView.findViewById(R.id.tv_share_weibo);
        mTvShareCancle = (TextView) contentView.findViewById(R.id.tv_share_cancle);
        mTvShareTv.setOnClickListener(StatuteDetailActivity.this);
        mTvShareWeixin.setOnClickListener(StatuteDetailActivity.this);
        mTvShareCricle.setOnClickListener(StatuteDetailActivity.this);
        mTvShareQq.setOnClickListener(StatuteDetailActivity.this);
        mTvShareWeibo.setOnClickListener(StatuteDetailActivity.this);
        mTvShareCancle.setOnClickListener(StatuteDetailActivity.this);

        sharePops.showAsDropDown(mStatusbar, 0, 1);
    }

    /**
     * Builds the collect-folder picker from the same layout as MyChooseFilePop and rebinds the
     * shared picker fields to its views. The shared onClick cases then act on whichever picker was
     * built last, with fromCollect choosing which one to dismiss.
     */
    public void CollectFilepop() {
        View contentView = LayoutInflater.from(StatuteDetailActivity.this).inflate(R.layout
                .choosefilepop, null);
        CollectFilePop = new PopupWindow(contentView);
        CollectFilePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        CollectFilePop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        CollectFilePop.setFocusable(true);
        mIvChoosefileClose = (ImageView) contentView.findViewById(R.id.iv_choosefile_close);
        mIvChoosefileAdd = (ImageView) contentView.findViewById(R.id.iv_choosefile_add);
        mRvChoosefile = (RecyclerView) contentView.findViewById(R.id.rv_choosefile);
        mRlAllas = (RelativeLayout) contentView.findViewById(R.id.rl_allas);
        mTvChoosefileTitle = (TextView) contentView.findViewById(R.id.tv_choosefile_title);
        mEtChoosefileFilename = (EditText) contentView.findViewById(R.id.et_choosefile_filename);
        mIvChoosefileSave = (ImageView) contentView.findViewById(R.id.iv_choosefile_save);
        mIvChoosefileClosec = (ImageView) contentView.findViewById(R.id.iv_choosefile_closec);
        mTvStatutedetailAddfile = (TextView) contentView.findViewById(R.id.tv_statutedetail_addfile);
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
                // Save gets its listener and active icon only while the name is non-empty, and
                // Filename is updated only then, so clearing the field keeps the last typed name.
                if (!TextUtils.isEmpty(s.toString())) {
                    mIvChoosefileSave.setOnClickListener(StatuteDetailActivity.this);
                    mIvChoosefileSave.setImageResource(R.drawable.law2x);
                    Filename = s.toString();
                } else {
                    mIvChoosefileSave.setOnClickListener(null);
                    mIvChoosefileSave.setImageResource(R.drawable.graybingo2x);
                }

            }
        });

        mRvChoosefile.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        collectadapter = new BaseRVAdapter(StatuteDetailActivity.this, collectfilelists) {

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                holder.getTextView(R.id.tv_newfileitem_filename).setText(collectfilelists.get(position).getFolderName());
                holder.getTextView(R.id.tv_newfileitem_filename).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adds the article to the tapped folder by its folderId. The reply is
                        // onSuccess 10, which closes this popup and marks the article collected.
                        statuteDetailPresenter.AddUserCollect(Prefer.getInstance().getUserid(), id, String.valueOf(collectfilelists.get(position).getFolderId()));
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.newfileitem;

            }
        };
        mRvChoosefile.setAdapter(collectadapter);

        CollectFilePop.showAsDropDown(mStatusbar, 0, 0);
    }

    /**
     * Shows a full-screen popup with the given link text, taken from linklines or urlListBeanlist
     * by setClick cases 3 and 9.
     */
    public void ShiXiaoPops(String content) {
        View contentView = LayoutInflater.from(StatuteDetailActivity.this).inflate(R.layout
                .shixiaopop, null);
        ShixiaoPop = new PopupWindow(contentView);
        ShixiaoPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ShixiaoPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ShixiaoPop.setFocusable(true);
        mLlContent = (LinearLayout) contentView.findViewById(R.id.ll_content);
        mTvShixiaopopContent = (TextView) contentView.findViewById(R.id.tv_shixiaopop_content);
        mIvShixiaopopClose = (ImageView) contentView.findViewById(R.id.iv_shixiaopop_close);
        mTvShixiaopopContent.setText(content);

        mLlContent.setOnClickListener(this);
        mIvShixiaopopClose.setOnClickListener(this);
        ShixiaoPop.showAsDropDown(mStatusbar, 0, 0);

    }

    /**
     * Popup for the author's own note, showing NoteChangeContent. Its delete, edit and change-line
     * controls all rely on delteid and the Line range fields that setClick case 4 set.
     */
    public void changeNote() {
        View contentView = LayoutInflater.from(StatuteDetailActivity.this).inflate(R.layout
                .changenotepop, null);
        changenotePop = new PopupWindow(contentView);
        changenotePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        changenotePop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        changenotePop.setFocusable(true);

        mRlAlll = (RelativeLayout) contentView.findViewById(R.id.rl_alll);
        mLlTop = (LinearLayout) contentView.findViewById(R.id.ll_top);
        mIvChangenotepopDelete = (ImageView) contentView.findViewById(R.id.iv_changenotepop_delete);
        mTvChangenotepopContent = (TextView) contentView.findViewById(R.id.tv_changenotepop_content);
        mTvLinr = (TextView) contentView.findViewById(R.id.tv_linr);
        mLlDown = (LinearLayout) contentView.findViewById(R.id.ll_down);
        mLlChangenotepopComplete = (LinearLayout) contentView.findViewById(R.id.ll_changenotepop_complete);
        mLlChangenotepopChangeline = (LinearLayout) contentView.findViewById(R.id.ll_changenotepop_changeline);

        mTvChangenotepopContent.setText(NoteChangeContent);

        mRlAlll.setOnClickListener(this);
        mIvChangenotepopDelete.setOnClickListener(this);
        mLlChangenotepopComplete.setOnClickListener(this);
        mLlChangenotepopChangeline.setOnClickListener(this);

        changenotePop.showAsDropDown(mStatusbar, 0, 0);
    }

    /**
     * Popup for one's own underlined line, with make-note and delete choices. It relies on delteid
     * and the Line range from setClick case 5.
     */
    public void changeline() {
        View contentView = LayoutInflater.from(StatuteDetailActivity.this).inflate(R.layout
                .linepop, null);
        linePop = new PopupWindow(contentView);
        linePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        linePop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        linePop.setFocusable(true);
        mRlAllss = (RelativeLayout) contentView.findViewById(R.id.rl_allss);
        mTvLinrpopMakenote = (TextView) contentView.findViewById(R.id.tv_linrpop_makenote);
        mTvLinrpopDeleteline = (TextView) contentView.findViewById(R.id.tv_linrpop_deleteline);

        mRlAllss.setOnClickListener(this);
        mTvLinrpopMakenote.setOnClickListener(this);
        mTvLinrpopDeleteline.setOnClickListener(this);
        linePop.showAsDropDown(mStatusbar, 0, 0);
    }

    /**
     * Confirmation popup. Mode 0 redraws a line and keeps the layout's own texts; 1 confirms a
     * delete from the note popup; 2 confirms a delete from the line popup. The mode is kept in operationKind
     * for the OK handler.
     */
    private void operationPop(int i) {

        // Each call inflates a new popup and overwrites operationKind, so OK acts on the mode of
        // the popup built last.
        View contentView = LayoutInflater.from(StatuteDetailActivity.this).inflate(R.layout
                .operationpops, null);
        operationPop = new PopupWindow(contentView);
        operationPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        operationPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        operationPop.setFocusable(true);

        mTvOperationpopsSign = (TextView) contentView.findViewById(R.id.tv_operationpops_sign);
        mTvOperationpopsContent = (TextView) contentView.findViewById(R.id.tv_operationpops_content);
        mTvOperationpopsCancal = (TextView) contentView.findViewById(R.id.tv_operationpops_cancal);
        mTvOperationpopsOk = (TextView) contentView.findViewById(R.id.tv_operationpops_ok);
        mRlAllaa = (RelativeLayout) contentView.findViewById(R.id.rlv_allaa);
        operationKind = String.valueOf(i);
        mTvOperationpopsCancal.setOnClickListener(this);
        mTvOperationpopsOk.setOnClickListener(this);
        mRlAllaa.setOnClickListener(this);
        switch (i) {
            case 0:


                break;
            case 1:
                mTvOperationpopsSign.setVisibility(View.GONE);
                mTvOperationpopsContent.setText(R.string.hint517);
                mTvOperationpopsCancal.setText(R.string.cancel);
                mTvOperationpopsOk.setText(R.string.hint519);
                break;

            case 2:
                mTvOperationpopsSign.setVisibility(View.GONE);
                mTvOperationpopsContent.setText(R.string.hint518);
                mTvOperationpopsCancal.setText(R.string.cancel);
                mTvOperationpopsOk.setText(R.string.hint519);
                break;

        }
        operationPop.showAsDropDown(mStatusbar, 0, 0);

    }

    /**
     * Note-folder picker built from choosefilepop. i, j and rr are the start, end and note text
     * captured when setNoteFileListData created it, and a folder tap either adds a note or line or
     * changes an existing one.
     */
    class MyChooseFilePop extends BasePopupWindow {

        public MyChooseFilePop(Context context, String i, String j, String rr) {
            super(context);

            // These are the activity's shared picker fields, so building this popup redirects the
            // shared onClick cases to its views.
            mIvChoosefileClose = (ImageView) this.findViewById(R.id.iv_choosefile_close);
            mIvChoosefileAdd = (ImageView) this.findViewById(R.id.iv_choosefile_add);
            mRvChoosefile = (RecyclerView) this.findViewById(R.id.rv_choosefile);
            mRlAllas = (RelativeLayout) this.findViewById(R.id.rl_allas);
            mTvChoosefileTitle = (TextView) this.findViewById(R.id.tv_choosefile_title);
            mEtChoosefileFilename = (EditText) this.findViewById(R.id.et_choosefile_filename);
            mIvChoosefileSave = (ImageView) this.findViewById(R.id.iv_choosefile_save);
            mIvChoosefileClosec = (ImageView) this.findViewById(R.id.iv_choosefile_closec);
            mTvStatutedetailAddfile = (TextView) this.findViewById(R.id.tv_statutedetail_addfile);
            bindEvent(i, j, rr);
            setAdjustInputMethod(false);
        }

        @Override
        public View onCreateContentView() {
            return createPopupById(R.layout.choosefilepop);
        }

        public void bindEvent(String i, String j, String rr) {
            mIvChoosefileClose.setOnClickListener(StatuteDetailActivity.this);
            mIvChoosefileClosec.setOnClickListener(StatuteDetailActivity.this);
            mRlAllas.setOnClickListener(StatuteDetailActivity.this);
            mIvChoosefileSave.setOnClickListener(StatuteDetailActivity.this);
            mTvStatutedetailAddfile.setOnClickListener(StatuteDetailActivity.this);
            mEtChoosefileFilename.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        mIvChoosefileSave.setOnClickListener(StatuteDetailActivity.this);
                        mIvChoosefileSave.setImageResource(R.drawable.law2x);
                        Filename = s.toString();
                    } else {
                        mIvChoosefileSave.setOnClickListener(null);
                        mIvChoosefileSave.setImageResource(R.drawable.graybingo2x);
                    }

                }
            });
            mRvChoosefile.setLayoutManager(new LinearLayoutManager(StatuteDetailActivity.this, LinearLayoutManager.VERTICAL, false));
            fileadapter = new BaseRVAdapter(StatuteDetailActivity.this, notefilelists) {

                @Override
                public void onBind(BaseViewHolder holder, final int position) {
                    holder.getTextView(R.id.tv_newfileitem_filename).setText(notefilelists.get(position).getName());
                    holder.getTextView(R.id.tv_newfileitem_filename).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHeader();

                            // Integer.valueOf(j) requires j to be a decimal integer string; an
                            // empty j throws NumberFormatException before any request is sent.
                            if (BignChang) {
                                if (LineChangeNote) {
                                    statuteDetailPresenter.ChangeEachOrder(Prefer.getInstance()
                                            .getUserid(),
                                            id, delteid, "1",
                                            rr,
                                            i,
                                            String.valueOf(Integer.valueOf(
                                                    j)),
                                            String.valueOf(notefilelists.get(position).getNoteFolderId()));
                                } else {
                                    statuteDetailPresenter.ChangeEachOrder(Prefer
                                                    .getInstance()
                                                    .getUserid(),
                                            id, delteid, "2",
                                            rr,
                                            i,
                                            String.valueOf(Integer.valueOf(
                                                    j)),
                                            String.valueOf(notefilelists.get(position).getNoteFolderId()));

                                }
                            } else {
                                // numall counts the markers placed before the selection start, which shift its offset
                                if (type.equals("1")) {
                                    // Public note: private shown notes, non-type-1 links and
                                    // public notes that start before i are counted. Shown notes
                                    // with isPublic 1 are skipped in the first loop because
                                    // publicNoteBeanListcopycopy counts them.
                                    if (ispublics.equals("1")) {
                                        numall = 0;
                                        localendnum = 0;
                                        if (transitionnotes != null && transitionnotes.size() > 0) {
                                            for (int i1 = 0; i1 < transitionnotes.size(); i1++) {
                                                if (Integer.valueOf(i) > transitionnotes.get(i1).getStartNumber()) {

                                                    if (transitionnotes.get(i1).getIsPublic() == 1) {


                                                    } else {
                                                        numall++;

                                                    }
                                                }

                                            }
                                        }

                                        if (linklines != null && linklines.size() > 0) {
                                            for (int i2 = 0; i2 < linklines.size(); i2++) {
                                                if (linklines.get(i2).getUrlType() != 1) {
                                                    if (Integer.valueOf(i) > linklines.get(i2).getStartNum()) {

                                                        numall++;


                                                    }
                                                }
                                            }
                                        }
                                        if (publicNoteBeanListcopycopy != null && publicNoteBeanListcopycopy.size() > 0) {
                                            for (int i3 = 0; i3 < publicNoteBeanListcopycopy.size(); i3++) {
                                                // Each public note starting before the selection
                                                // shifts it by its marker, as in the private branch.
                                                if (Integer.valueOf(i) > publicNoteBeanListcopycopy.get(i3).getStartNumber()) {
                                                    numall++;

                                                }

                                            }
                                        }

                                        // The end is sent as j minus 1 minus numall. For example
                                        // i=40, j=50 with three markers before 40 sends start 37
                                        // and end 46.
                                        statuteDetailPresenter.AddNote(Prefer.getInstance()
                                                        .getUserid(),
                                                id, type, rr,
                                                String.valueOf
                                                        (Integer.valueOf(i) - numall),
                                                String
                                                        .valueOf
                                                                (
                                                                        Integer
                                                                                .valueOf
                                                                                (j)
                                                                                -
                                                                                1
                                                                                - numall),
                                                String.valueOf(notefilelists.get
                                                        (position).getNoteFolderId())
                                                ,
                                                ispublics);

                                    } else {

                                        // Private note: every shown note and every non-type-1 link
                                        // that starts before i shifts the range.
                                        numall = 0;
                                        if (transitionnotes != null && transitionnotes.size() > 0) {
                                            for (int i1 = 0; i1 < transitionnotes.size(); i1++) {
                                                if (Integer.valueOf(i) > transitionnotes.get(i1).getStartNumber()) {
                                                    numall++;


                                                }

                                            }
                                        }
                                        if (linklines != null && linklines.size() > 0) {
                                            for (int i2 = 0; i2 < linklines.size(); i2++) {
                                                if (linklines.get(i2).getUrlType() != 1) {
                                                    if (Integer.valueOf(i) > linklines.get(i2).getStartNum()) {

                                                        numall++;


                                                    }
                                                }
                                            }
                                        }
                                        statuteDetailPresenter.AddNote(Prefer.getInstance()
                                                        .getUserid(),
                                                id, type, rr,
                                                String.valueOf
                                                        (Integer.valueOf(i) - numall),
                                                String
                                                        .valueOf
                                                                (Integer.valueOf(j) - 1 - numall),

                                                String.valueOf(notefilelists.get(position).getNoteFolderId())
                                                ,
                                                ispublics);
                                    }

                                } else {
                                    // Line: counted like a private note, but an empty visibility
                                    // flag is sent because lines have no public toggle.
                                    numall = 0;
                                    if (transitionnotes != null && transitionnotes.size() > 0) {
                                        for (int i1 = 0; i1 < transitionnotes.size(); i1++) {
                                            if (Integer.valueOf(i) > transitionnotes.get(i1).getStartNumber()) {
                                                numall++;


                                            }

                                        }
                                    }
                                    if (linklines != null && linklines.size() > 0) {
                                        for (int i2 = 0; i2 < linklines.size(); i2++) {
                                            if (linklines.get(i2).getUrlType() != 1) {
                                                if (Integer.valueOf(i) > linklines.get(i2).getStartNum()) {

                                                    numall++;


                                                }
                                            }
                                        }
                                    }
                                    statuteDetailPresenter.AddNote(Prefer.getInstance()
                                                    .getUserid(),
                                            id, type, rr,
                                            String.valueOf
                                                    (Integer.valueOf(i) - numall),
                                            String
                                                    .valueOf
                                                            ((Integer.valueOf(j) - 1) - numall),
                                            String.valueOf(notefilelists.get
                                                    (position).getNoteFolderId())
                                            ,
                                            "");


                                }

                            }


                            // The picker closes after every folder tap, whichever request was
                            // sent.
                            dismiss();


                        }
                    });

                }

                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.newfileitem;
                }
            };
            mRvChoosefile.setAdapter(fileadapter);
        }
    }

    /**
     * Caps a view's layout height. For example, with maxHeight 500, a view measured at 600 gets a
     * height parameter of 500, and a view at 400 is left alone. The field's 448 default is always
     * overwritten by the constructor.
     */
    public class OnViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private View view;
        private int maxHeight = 448;

        public OnViewGlobalLayoutListener(View view, int maxHeight) {
            this.view = view;
            this.maxHeight = maxHeight;
        }

        @Override
        public void onGlobalLayout() {
            // The listener stays registered, so the check repeats on every layout pass of the
            // tree.
            if (view.getHeight() > maxHeight) {
                view.getLayoutParams().height = maxHeight;
            }
        }
    }

    /**
     * Popup for a tapped note. If other notes share its end (publicNoteBeanListcopy non-empty) it
     * lists each one with its own controls; otherwise it shows the single note from the
     * constructor values and uses this class's onClick.
     */
    class MyChangeNote extends BasePopupWindow implements View.OnClickListener {

        private RelativeLayout mRlAlll;
        private RecyclerView mRvChangenotepopcopyData;
        private CircleImageView mCiOnd;
        private TextView mTvChangeNotePopCopyName;
        private TextView mYvPublicChoose;
        private TextView mYvChangeNotePopCopyContent;

        private ImageView mIvChangeNotePopCopyDelete;
        private ImageView mIvChangeNotePopCopyBianJi;

        private ImageView mIvChangeNotePopCopyChange;
        private TextView mTvPublicCreatime;
        private LinearLayout mLlPublicOpretion;
        private LinearLayout mLlNoRepeatDataLayout;

        private LinearLayout mLlOndNotenum;
        private LinearLayout mLlOndAll;

        public MyChangeNote(Context context, String TvUserName, String userimg, String ismynotepublic, long creatime, String noteContent, String ondId, String
                publicnoteid) {
            super(context);

            this.mRlAlll = (RelativeLayout) this.findViewById(R.id.rl_alll);
            this.mRvChangenotepopcopyData = (RecyclerView) this.findViewById(R.id.rv_changenotepopcopy_data);
            this.mCiOnd = (CircleImageView) this.findViewById(R.id.ci_ond);
            this.mTvChangeNotePopCopyName = (TextView) this.findViewById(R.id.tv_changenotepopcopy_name);
            this.mYvPublicChoose = (TextView) this.findViewById(R.id.tv_public_choose);
            this.mYvChangeNotePopCopyContent = (TextView) this.findViewById(R.id.tv_changenotepopcopy_content);
            this.mIvChangeNotePopCopyDelete = (ImageView) this.findViewById(R.id.iv_changenotepopcopy_delete);
            this.mIvChangeNotePopCopyBianJi = (ImageView) this.findViewById(R.id.iv_changenotepopcopy_bianji);
            this.mIvChangeNotePopCopyChange = (ImageView) this.findViewById(R.id.iv_changenotepopcopy_change);
            this.mTvPublicCreatime = (TextView) this.findViewById(R.id.tv_public_creatime);
            this.mLlPublicOpretion = (LinearLayout) this.findViewById(R.id.ll_public_opretion);
            this.mLlNoRepeatDataLayout = (LinearLayout) this.findViewById(R.id.ll_norepeatdatalayout);
            this.mLlOndAll = (LinearLayout) this.findViewById(R.id.ll_ond_all);

            // Caps the popup body at utils.dp2px of 448 for this context.
            mLlOndAll.getViewTreeObserver().addOnGlobalLayoutListener(new OnViewGlobalLayoutListener(mLlOndAll, utils
                    .dp2px
                            (StatuteDetailActivity.this,
                                    448)));
            mRvChangenotepopcopyData.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            bindEvent(TvUserName, userimg, ismynotepublic, creatime, noteContent, ondId, publicnoteid);

        }

        @Override
        public View onCreateContentView() {
            return createPopupById(R.layout.changenotepopcopy);
        }

        public void bindEvent(String TvUserName, String userimg, String ismynotepublic, long creatime, String noteContent, String ondId, String publicnoteid) {

            // The list branch gives each row its own listeners capturing that row's position; the
            // single branch wires the fixed views to onClick below.
            if (publicNoteBeanListcopy != null && publicNoteBeanListcopy.size() > 0) {
                mLlNoRepeatDataLayout.setVisibility(View.GONE);
                mRvChangenotepopcopyData.setVisibility(View.VISIBLE);
                repeatadapter = new BaseRVAdapter(StatuteDetailActivity.this, publicNoteBeanListcopy) {

                    @Override
                    public void onBind(BaseViewHolder holder, final int position) {

                        if (!TextUtils.isEmpty(publicNoteBeanListcopy.get(position).getNicename())) {
                            holder.getTextView(R.id.tv_changenotepopcopy_name).setText(publicNoteBeanListcopy.get(position).getNicename());

                        } else {
                            holder.getTextView(R.id.tv_changenotepopcopy_name).setText("");
                        }
                        ImageView imag = (ImageView) holder.getView(R.id.ci_ond);

                        // The memory cache is cleared and caching skipped on every bind, so each
                        // avatar is loaded again from EXTRA.HTTP plus the stored image path. A
                        // failed load shows login_header2x.
                        Glide.get(StatuteDetailActivity.this).clearMemory();
                        options = new RequestOptions()
                                .error(R.drawable.login_header2x)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(MyChangeNote.this.getContext()).load(EXTRA.HTTP + publicNoteBeanListcopy.get(position).getUserimg()).apply(options).into(imag);
                        holder.getTextView(R.id.tv_changenotepopcopy_content).setText(publicNoteBeanListcopy.get(position).getContent());
                        // A row by the signed-in user shows the public marker and edit controls;
                        // any other author's row shows the create time instead. A row with a null
                        // userid keeps whatever state the recycled view had.
                        if (publicNoteBeanListcopy.get(position).getUserid() != null) {
                            if (publicNoteBeanListcopy.get(position).getUserid().equals(Prefer.getInstance().getUserid())) {
                                holder.getTextView(R.id.tv_public_creatime).setVisibility(View.GONE);
                                holder.getTextView(R.id.tv_public_choose).setVisibility(View.VISIBLE);
                                holder.getView(R.id.ll_public_opretion).setVisibility(View.VISIBLE);
                                Drawable drawable = getResources().getDrawable(R.drawable.public2x);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                holder.getTextView(R.id.tv_public_choose).setCompoundDrawables(drawable, null, null, null);
                            } else {
                                holder.getTextView(R.id.tv_public_creatime).setVisibility(View.VISIBLE);
                                holder.getTextView(R.id.tv_public_creatime).setText(TimeUtils.getDateTimeFromMilliseconddss(Long.valueOf
                                        (publicNoteBeanListcopy.get
                                                (position).getCreateTime())));
                                holder.getTextView(R.id.tv_public_choose).setVisibility(View.GONE);
                                holder.getView(R.id.ll_public_opretion).setVisibility(View.GONE);
                            }

                        }


                        holder.getImageView(R.id.iv_changenotepopcopy_delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // islistdelete and cheakposion are set before the confirmation, so
                                // onSuccess 4 removes this row. delteid is filled right after,
                                // before OK can be tapped.
                                islistdelete = true;
                                cheakposion = position;
                                operationPop(1);
                                MyChangeNotePops.dismiss();

                                delteid = String.valueOf(publicNoteBeanListcopy.get(position).getId());
                                NoteChangeContent = publicNoteBeanListcopy.get(position).getContent();


                            }
                        });
                        // Opens the note dialog prefilled with the row's text as a public-content
                        // edit, and points delteid and NoteChangeContent at this row.
                        holder.getImageView(R.id.iv_changenotepopcopy_bianji).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyChangeNotePops.dismiss();
                                type = "1";
                                LineChangeNote = true;
                                isrebianji = true;
                                isbijibianji = false;
                                ispubliccontent = true;
                                makeNoteDialogFragment = new MakeNoteDialogFragment();
                                Bundle bundles = new Bundle();
                                bundles.putBoolean("ispubliccontent", ispubliccontent);
                                bundles.putBoolean("isCreatPublicNotes", isCreatPublicNotes);
                                if (!TextUtils.isEmpty(publicNoteBeanListcopy.get(position).getContent())) {
                                    bundles.putString("content", publicNoteBeanListcopy.get(position).getContent());

                                } else {
                                    bundles.putString("content", "");
                                }
                                makeNoteDialogFragment.setArguments(bundles);
                                makeNoteDialogFragment.show(getSupportFragmentManager(), "makenote");


                                delteid = String.valueOf(publicNoteBeanListcopy.get(position).getId());
                                NoteChangeContent = publicNoteBeanListcopy.get(position).getContent();

                            }
                        });
                        // Asks for mode 0 confirmation to redraw this row's note as a line.
                        // StartNum and EndNum were already set to the tapped note's range by
                        // setClick case 12.
                        holder.getImageView(R.id.iv_changenotepopcopy_change).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyChangeNotePops.dismiss();
                                operationPop(0);
                                delteid = String.valueOf(publicNoteBeanListcopy.get(position).getId());
                                NoteChangeContent = publicNoteBeanListcopy.get(position).getContent();
                            }
                        });
                        holder.getView(R.id.ci_ond).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyChangeNotePops.dismiss();


                                // Opens the other-notes screen with the constructor's user values
                                // ondId, userimg and TvUserName.
                                startActivity(OtherNoteDetailsActivity.createIntent(StatuteDetailActivity.this, ondId, userimg, TvUserName));

                            }
                        });

                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.repeatdataitem;
                    }
                };
                mRvChangenotepopcopyData.setAdapter(repeatadapter);

            } else {
                mLlNoRepeatDataLayout.setVisibility(View.VISIBLE);
                mRvChangenotepopcopyData.setVisibility(View.GONE);
                // A null or empty name shows as blank text.
                if (!TextUtils.isEmpty(TvUserName)) {
                    mTvChangeNotePopCopyName.setText(TvUserName);
                } else {
                    mTvChangeNotePopCopyName.setText("");
                }
                Glide.get(StatuteDetailActivity.this).clearMemory();
                options = new RequestOptions()
                        .error(R.drawable.login_header2x)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(getContext()).load(EXTRA.HTTP + userimg).apply(options).into(mCiOnd);
                mYvChangeNotePopCopyContent.setText(noteContent);
                // With a null ondId neither the owner layout nor the create time is set up.
                if (ondId != null) {
                    if (ondId.equals(Prefer.getInstance().getUserid())) {
                        mTvPublicCreatime.setVisibility(View.GONE);
                        mYvPublicChoose.setVisibility(View.VISIBLE);
                        mLlPublicOpretion.setVisibility(View.VISIBLE);
                        Drawable drawable = getResources().getDrawable(R.drawable.public2x);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mYvPublicChoose.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        mTvPublicCreatime.setVisibility(View.VISIBLE);
                        mTvPublicCreatime.setText(TimeUtils.getDateTimeFromMilliseconddss(Long.valueOf(creatime)));
                        mYvPublicChoose.setVisibility(View.GONE);
                        mLlPublicOpretion.setVisibility(View.GONE);
                    }

                }


                // Points the shared delete, edit and change flows at this single note.
                delteid = publicnoteid;
                NoteChangeContent = noteContent;

                mIvChangeNotePopCopyDelete.setOnClickListener(this);
                mIvChangeNotePopCopyBianJi.setOnClickListener(this);

                mIvChangeNotePopCopyChange.setOnClickListener(this);
                mCiOnd.setOnClickListener(this);
            }


        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_changenotepopcopy_delete:
                    // delteid was set to publicnoteid in bindEvent, so OK deletes this note.
                    operationPop(1);
                    MyChangeNotePops.dismiss();
                    break;

                case R.id.iv_changenotepopcopy_bianji:

                    MyChangeNotePops.dismiss();
                    type = "1";
                    LineChangeNote = true;
                    isrebianji = true;
                    isbijibianji = false;
                    ispubliccontent = true;
                    makeNoteDialogFragment = new MakeNoteDialogFragment();
                    Bundle bundles = new Bundle();
                    bundles.putBoolean("ispubliccontent", ispubliccontent);
                    bundles.putBoolean("isCreatPublicNotes", isCreatPublicNotes);
                    if (!TextUtils.isEmpty(NoteChangeContent)) {
                        bundles.putString("content", NoteChangeContent);

                    } else {
                        bundles.putString("content", "");
                    }
                    makeNoteDialogFragment.setArguments(bundles);
                    makeNoteDialogFragment.show(getSupportFragmentManager(), "makenote");


                    break;
                case R.id.iv_changenotepopcopy_change:
                    MyChangeNotePops.dismiss();
                    operationPop(0);
                    break;
                case R.id.ci_ond:
                    MyChangeNotePops.dismiss();
                    // Uses the userid, userimg and username fields that setClick case 12 filled.
                    startActivity(OtherNoteDetailsActivity.createIntent(StatuteDetailActivity.this, userid, userimg, username));

                    break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded so the share SDK receives the result from the platform app it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void share(SHARE_MEDIA share_media) {
        // umWeb is built in setDetailData, so a share works only after the detail has loaded.
        shareAction.withMedia(umWeb);
        shareAction.setPlatform(share_media).setCallback(new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(StatuteDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                // Records the share with a code per platform: WEIXIN "0", WEIXIN_CIRCLE "1", QQ
                // "2", SINA "3". No other platform is recorded.
                switch (platform) {
                    case WEIXIN:
                        statuteDetailPresenter.addShare(Prefer.getInstance().getUserid(), id, "0");
                        break;
                    case WEIXIN_CIRCLE:
                        statuteDetailPresenter.addShare(Prefer.getInstance().getUserid(), id, "1");
                        break;
                    case QQ:
                        statuteDetailPresenter.addShare(Prefer.getInstance().getUserid(), id, "2");
                        break;
                    case SINA:
                        statuteDetailPresenter.addShare(Prefer.getInstance().getUserid(), id, "3");
                        break;


                }
                sharePops.dismiss();

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(StatuteDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                sharePops.dismiss();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(StatuteDetailActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
                sharePops.dismiss();
            }
        }).share();

    }


    @Override
    public void onSelect(int paraStart, int paraEnd) {

    }

    @Override
    public void onFontStyleChang(FontStyle style) {

    }

    @Override
    public void setNoteContent(String content) {
        notecontents = content;
        setHeader();
        if (!TextUtils.isEmpty(notecontents)) {
            lordingPops = new LordingPop(StatuteDetailActivity.this);
            lordingPops.showPopupWindow();
            Contents = NoteContent = content;
            // BignChang (line to note, or re-edit) and isbijibianji both take the tapped note's
            // Line range. Only a fresh note with neither flag takes the selection range kept in
            // noteStartnum and noteEndNum.
            if (BignChang) {
                StartNum = LineStartNum;
                EndNum = LineEndNum;
            } else if (!isbijibianji) {
                StartNum = noteStartnum;
                EndNum = noteEndNum;
            } else {
                StartNum = LineStartNum;
                EndNum = LineEndNum;
            }
            statuteDetailPresenter.MyNoteFile(Prefer.getInstance().getUserid());
        } else {
            Toast.makeText(StatuteDetailActivity.this, "请输入笔记内容", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isCreatPublicNotes = true;
    public String notecontents = "";

    @Override
    public void setViewId(int id) {
        switch (id) {
            case R.id.tv_makenotepop_cancal:
                makeNoteDialogFragment.dismiss();
                isSellectAll = false;
                break;
            case R.id.rl_all:
                makeNoteDialogFragment.dismiss();
                break;
            case R.id.tv_public_choose:


                // The visibility flag is set from ispublic before it flips. Starting from false,
                // the first tap gives "1" and ispublic true, and a second tap gives "2" and false.
                if (!ispublic) {
                    ispublics = "1";
                } else {
                    ispublics = "2";
                }

                ispublic = !ispublic;
                break;

        }


    }

    /**
     * Full-screen loading popup whose image spins until setNoteFileListData ends it. Its back
     * control cancels requests tagged "content", ends the spin and closes.
     */
    class LordingPop extends BasePopupWindow implements View.OnClickListener {
        private ImageView mIvLording;
        private RelativeLayout mRlBackClose;

        public LordingPop(Context context) {
            super(context);
            this.mIvLording = (ImageView) this.findViewById(R.id.iv_lording);
            this.mRlBackClose = (RelativeLayout) this.findViewById(R.id.rl_backclose);
            mRlBackClose.setOnClickListener(this);

            bindEvent();
        }

        @Override
        public View onCreateContentView() {
            return createPopupById(R.layout.lordingpop);
        }

        public void bindEvent() {

            // Rotates to 360 degrees over 2000 ms and restarts endlessly. The animator is kept in
            // the activity field so code outside this popup can end it.
            objectAnimator = ObjectAnimator.ofFloat(mIvLording, "rotation", 360);
            objectAnimator.setDuration(2000);
            objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
            objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            objectAnimator.start();


        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_backclose:
                    OkGo.getInstance().cancelTag("content");
                    objectAnimator.end();
                    dismiss();
                    break;

            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo request still tagged with this activity once it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }

}
