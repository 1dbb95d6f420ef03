/*
 * Shows one judgment document by id and lets the reader collect it, share it, report a correction,
 * and attach notes or underlines to selected text ranges. onCreate binds the views, reads the id
 * and calls operation, which wires the selection helper and sends the first detail and read-log
 * requests through JudgmentCasePresenter. Results come back through the JudgmentCaseView overrides
 * (setDetailDataa, setNoteFileListData, setCollectFileListData, setreadlog, onSuccess with a
 * numeric request code). A note runs in order: selection, MakeNoteDialogFragment, setNoteContent,
 * folder list request, MyChooseFilePop row tap, AddNote or ChangeEachOrder, then onSuccess reloads
 * the detail. Many mutable fields (type, StartNum, EndNum, BignChang, LineChangeNote, fromCollect,
 * delteid) carry state between these steps.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.news;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalletor.taxwen.xuexiqiangshui.Activity.login.VerificationLoginActivity;
import com.jalletor.taxwen.xuexiqiangshui.Activity.statute.StatuteDetailActivity;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseRVAdapter;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseViewHolder;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasemvpActivity;
import com.jalletor.taxwen.xuexiqiangshui.Bean.FontStyle;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.CollectFileBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.NoteFileListBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.PublicNoteBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.ReadLogBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.TransitionNotesBean;
import com.jalletor.taxwen.xuexiqiangshui.Presenter.JudgmentCasePresenter;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Base64UtilS;
import com.jalletor.taxwen.xuexiqiangshui.Utils.JCRichEditText;
import com.jalletor.taxwen.xuexiqiangshui.Utils.MakeNoteDialogFragment;
import com.jalletor.taxwen.xuexiqiangshui.Utils.MyJianQieBan.OnHuaXianClickListener;
import com.jalletor.taxwen.xuexiqiangshui.Utils.MyJianQieBan.OnNoteBookClickListener;
import com.jalletor.taxwen.xuexiqiangshui.Utils.MyJianQieBan.OnSelectAllClickListener;
import com.jalletor.taxwen.xuexiqiangshui.Utils.MyJianQieBan.SelectableTextHelper;
import com.jalletor.taxwen.xuexiqiangshui.Utils.MyScrollView;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;
import com.jalletor.taxwen.xuexiqiangshui.Utils.StatusBarHeightView;
import com.jalletor.taxwen.xuexiqiangshui.Utils.SystemBarUtils;
import com.jalletor.taxwen.xuexiqiangshui.Utils.TimeUtils;
import com.jalletor.taxwen.xuexiqiangshui.View.JudgmentCaseBean;
import com.jalletor.taxwen.xuexiqiangshui.View.JudgmentCaseView;
import com.lzy.okgo.OkGo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 类注释 裁判文书详细
 */

public class JudgmentCaseActivity extends BasemvpActivity<JudgmentCaseView, JudgmentCasePresenter>
        implements JudgmentCaseView, View.OnClickListener, JCRichEditText.OnSelectChangeListener, MakeNoteDialogFragment.DialogData
{
    /**
     * Static, so every instance of this activity shares it, including the nested ones opened from
     * setClick case 6. The select-all listener sets it, and the next note or underline tap reads
     * allStartNum/allEndNum instead of its own callback range and then clears it.
     */
    public static boolean isSellectAll;
    private RelativeLayout mRlAlljc;
    private StatusBarHeightView mStatusbar;
    private RelativeLayout mRlTitle;
    private RelativeLayout mLayActionbarLeft;
    private ImageView mIvActionbarLeft;
    private RelativeLayout mLayActionbarRight;
    private TextView mTvTitleShoucang;
    private MyScrollView mMyScrollviewJc;
    private TextView mTvJcTitle;
    private TextView mTvJcTime;
    private TextView mTvJcName;
    private TextView mTvJcNumber;
    /**
     * Holds the document body; detail rendering, italic/bold/colour ranges and note markers are
     * all applied to this one view, and the selection helper is built on it.
     */
    private JCRichEditText mRtJcDetailContent;
    private TextView mTvJcDetailLine;
    private LinearLayout mLlJcDetailOperation;
    private LinearLayout mLlJcDetailJiucuo;
    private LinearLayout mLlJcDetailShoucang;
    private ImageView mIvStatueDetailCollectimg;
    private LinearLayout mLlJcDetailFenxiang;


    /**
     * Read from the "id" extra in parseIntent; every presenter request and the share URL use it,
     * and it is null when the extra is absent.
     */
    private String id;//文书ID

    /**
     * Same instance that initPresenter returns; the rest of the activity calls it directly rather
     * than through the base class.
     */
    private JudgmentCasePresenter judgmentCasePresenter;//表现层

    /**
     * The extra key "id" must stay equal to the one parseIntent reads, otherwise the activity
     * opens with a null id.
     */
    public static Intent createIntent(Context context, String id)
    {
        Intent intent = new Intent(context, JudgmentCaseActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_judgment_case);
        // initView must run before operation because operation registers listeners on the bound
        // views, and parseIntent must run before it because the first detail request sends id.
        initView();//初始化控件
        parseIntent();

        operation();//逻辑操作
    }

    /**
     * Keeps the new presenter in a field as well as returning it, so every click handler and
     * callback below can reach it without a cast.
     */
    @Override
    public JudgmentCasePresenter initPresenter()
    {
        judgmentCasePresenter = new JudgmentCasePresenter(this);
        return judgmentCasePresenter;
    }

    /**
     * Binds the views of activity_judgment_case; only the five click targets at the end are routed
     * to this activity's shared onClick switch.
     */
    private void initView()
    {
        mRlAlljc = (RelativeLayout)findViewById(R.id.rl_alljc);
        mStatusbar = (StatusBarHeightView)findViewById(R.id.statusbar);
        mRlTitle = (RelativeLayout)findViewById(R.id.rl_title);
        mLayActionbarLeft = (RelativeLayout)findViewById(R.id.lay_actionbar_left);
        mIvActionbarLeft = (ImageView)findViewById(R.id.iv_actionbar_left);
        mLayActionbarRight = (RelativeLayout)findViewById(R.id.lay_actionbar_right);
        mTvTitleShoucang = (TextView)findViewById(R.id.tv_title_shoucang);
        mMyScrollviewJc = (MyScrollView)findViewById(R.id.myScrollview_jc);
        mTvJcTitle = (TextView)findViewById(R.id.tv_jc_title);
        mTvJcTime = (TextView)findViewById(R.id.tv_jc_time);
        mTvJcName = (TextView)findViewById(R.id.tv_jc_name);
        mTvJcNumber = (TextView)findViewById(R.id.tv_jc_number);
        mRtJcDetailContent = (JCRichEditText)findViewById(R.id.rt_jc_detail_content);
        mTvJcDetailLine = (TextView)findViewById(R.id.tv_jc_detail_line);
        mLlJcDetailOperation = (LinearLayout)findViewById(R.id.ll_jc_detail_operation);
        mLlJcDetailJiucuo = (LinearLayout)findViewById(R.id.ll_jc_detail_jiucuo);
        mLlJcDetailShoucang = (LinearLayout)findViewById(R.id.ll_jc_detail_shoucang);
        mIvStatueDetailCollectimg = (ImageView)findViewById(R.id.iv_statue_detail_collectimg);
        mLlJcDetailFenxiang = (LinearLayout)findViewById(R.id.ll_jc_detail_fenxiang);

        // These five and the views of every popup built later all report to the same onClick,
        // which tells them apart by view id alone.
        mLayActionbarLeft.setOnClickListener(this);
        mTvTitleShoucang.setOnClickListener(this);
        mLlJcDetailJiucuo.setOnClickListener(this);
        mLlJcDetailShoucang.setOnClickListener(this);
        mLlJcDetailFenxiang.setOnClickListener(this);
    }

    /**
     * No default is applied: a missing extra leaves id null and the detail request is sent with it
     * anyway.
     */
    private void parseIntent()
    {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
    }

    /**
     * Created by LordingPop.bindEvent when the loading popup is built; setNoteFileListData and the
     * popup's close button end it.
     */
    private ObjectAnimator objectAnimator;
    /**
     * Replaced each time a note dialog opens; setViewId and setNoteFileListData dismiss whichever
     * instance is current.
     */
    private MakeNoteDialogFragment makeNoteDialogFragment;
    private SelectableTextHelper selectableTextHelper;

    /**
     * Runs once from onCreate: registers listeners, fires the detail and read-log requests, and
     * builds the text selection helper with its three callbacks.
     */
    private void operation()
    {
        //监听参数
        MakeNoteDialogFragment.DialoFragmentInter.DialoFragmentInter(this);

        // The two OnSelectChangeListener callbacks, onSelect and onFontStyleChang, have empty
        // bodies here.
        mRtJcDetailContent.setOnSelectChangeListener(this);
        // Built once and reused by share(), which sets media, platform and callback on it before
        // each share.
        shareAction = new ShareAction(this);
        SystemBarUtils.setStatusBarDarkTheme(JudgmentCaseActivity.this, false);
        // Shows the title-bar collect button only once the content has scrolled; at scrollY 0 or
        // less it is hidden, so the bottom collect button is the only one at the top.
        mMyScrollviewJc.setOnScrollListener(new MyScrollView.OnScrollListener()
        {
            @Override
            public void onScroll(int scrollY)
            {
                if (scrollY <= 0)
                {
                    mTvTitleShoucang.setVisibility(View.GONE);
                } else
                {
                    mTvTitleShoucang.setVisibility(View.VISIBLE);
                }
                XuanChuangOperation(JudgmentCaseActivity.this);
            }
        });
        // Starting label; setDetailDataa overwrites it with the server's collected state when the
        // detail arrives.
        mTvTitleShoucang.setText("+收藏");
        // For a guest the stored user id is empty, so the detail is requested without a user and
        // its collected flag is ignored in setDetailDataa.
        judgmentCasePresenter.getDetailData(id, Prefer.getInstance().getUserid(), "");//获取详情数据
        // The read-log id returned for this call arrives in setreadlog and is sent back by
        // endreadpoint when the back button is pressed.
        judgmentCasePresenter.addreadpoint(id, Prefer.getInstance().getUserid(), "2");//添加埋点
        // Selection colour, handle colour and a 20dp handle size are set before build(); the note,
        // underline and select-all listeners are attached to the built helper afterwards.
        selectableTextHelper = new SelectableTextHelper.Builder(mRtJcDetailContent)//初始化划选控件
                .setSelectedColor(getResources().getColor(R.color.blue176216255))
                .setCursorHandleColor(getResources().getColor(R.color.blue0163255))
                .setCursorHandleSizeInDp(20)
                .build();
        // Note path: for a logged-in user, clears the editing flags, opens an empty note dialog
        // and records the range; the range is stored as strings and parsed back with
        // Integer.valueOf in MyChooseFilePop.
        selectableTextHelper.setOnNotesClickListener(new OnNoteBookClickListener()//点击笔记调取事件
        {
            @Override
            public void onTextSelect(CharSequence selectedText, int start, int end)
            {
                setHeader();
                // A guest is sent to VerificationLoginActivity and no range or flag is changed.
                if (!TextUtils.isEmpty(Prefer.getInstance().getUserid()))
                {
                    // type "1" marks a note; setNoteFileListData closes the note dialog only for
                    // this type, and MyChooseFilePop uses it to choose the public-flag handling.
                    type = "1";
                    isCreatPublicNotes = false;
                    ispublic = false;
                    ispubliccontent = false;
                    // A new fragment each time, so the arguments below always describe a fresh,
                    // non-public note with empty content.
                    makeNoteDialogFragment = new MakeNoteDialogFragment();
                    Bundle data = new Bundle();
                    data.putBoolean("ispubliccontent", ispubliccontent);
                    data.putBoolean("isCreatPublicNotes", isCreatPublicNotes);
                    data.putBoolean("ispublic", ispublic);
                    data.putString("content", "");
                    makeNoteDialogFragment.setArguments(data);
                    makeNoteDialogFragment.show(getSupportFragmentManager(), "makenote");
                    localtype = 1;
                    // With BignChang and isbijibianji both false, setNoteContent copies
                    // noteStartnum/noteEndNum into StartNum/EndNum rather than the Line* range of
                    // an existing mark.
                    BignChang = false;
                    isbijibianji = false;
                    // After select-all the stored whole-text range wins over this callback's
                    // start/end, and the flag is cleared so the next selection uses its own range.
                    if (isSellectAll)
                    {
                        noteStartnum = allStartNum;
                        noteEndNum = allEndNum;
                        isSellectAll = false;
                    } else
                    {
                        noteStartnum = String.valueOf(start);
                        noteEndNum = String.valueOf(end);
                    }
                } else
                {
                    startActivity(new Intent(JudgmentCaseActivity.this, VerificationLoginActivity.class));
                }
            }
        });
        // Underline path: no dialog is shown; the range goes straight to StartNum/EndNum and the
        // folder list request leads to the picker with empty content.
        selectableTextHelper.setOnHuaXianClickListener(new OnHuaXianClickListener()//点击划线调取事件
        {
            @Override
            public void onTextSelect(CharSequence selectedText, int start, int end)
            {
                setHeader();
                if (!TextUtils.isEmpty(Prefer.getInstance().getUserid()))
                {
                    // type "2" makes MyChooseFilePop take its last branch, which sends AddNote
                    // with an empty public flag.
                    type = "2";
                    localtype = 2;
                    // Underlines carry no text, so the content later passed to MyChooseFilePop is
                    // cleared here.
                    Contents = "";
                    if (isSellectAll)
                    {
                        StartNum = allStartNum;
                        EndNum = allEndNum;
                        isSellectAll = false;
                    } else
                    {
                        StartNum = String.valueOf(start);
                        EndNum = String.valueOf(end);
                    }
                    // The folder picker opens only when this request's result reaches
                    // setNoteFileListData.
                    judgmentCasePresenter.MyNoteFile(Prefer.getInstance().getUserid());
                } else
                {
                    startActivity(new Intent(JudgmentCaseActivity.this, VerificationLoginActivity.class));
                }
            }
        });
        // Only stores the range and raises the flag; nothing is sent until the user then taps note
        // or underline.
        selectableTextHelper.setOnSelectAllClickListener(new OnSelectAllClickListener()
        {
            @Override
            public void onTextSelected(CharSequence text, int start, int end)
            {
                allStartNum = String.valueOf(start);
                allEndNum = String.valueOf(end);
                isSellectAll = true;
            }
        });
    }

    @Override
    public void onSelect(int viewid, int start)
    {

    }

    @Override
    public void onFontStyleChang(FontStyle fontStyle)
    {

    }

    /**
     * Rebound each time the matching popup is inflated, so these always point at views of the most
     * recently built popup.
     */
    private RelativeLayout mRlAlll;
    private LinearLayout mLlTop;
    private TextView mTvLinr;
    private LinearLayout mLlDown;
    private ImageView mIvChangenotepopDelete;
    private TextView mTvChangenotepopContent;
    private LinearLayout mLlChangenotepopComplete;
    private LinearLayout mLlChangenotepopChangeline;
    private RelativeLayout mRlAllas;
    private RecyclerView mRvChoosefile;
    private ImageView mIvChoosefileAdd;
    private ImageView mIvChoosefileSave;
    private TextView mTvChoosefileTitle;
    private ImageView mIvChoosefileClose;
    private ImageView mIvChoosefileClosec;
    private EditText mEtChoosefileFilename;
    private TextView mTvStatutedetailAddfile;
    private RelativeLayout mRlAllss;
    private TextView mTvLinrpopMakenote;
    private TextView mTvLinrpopDeleteline;
    private TextView mTvOperationpopsContent;
    private TextView mTvOperationpopsCancal;
    private TextView mTvOperationpopsSign;
    private TextView mTvOperationpopsOk;
    private RelativeLayout mRlvAllaa;
    private ImageView mIvShixiaopopClose;
    private TextView mTvShixiaopopContent;

    /**
     * Each of these popups is rebuilt on every open, and onClick dismisses whichever instance the
     * field currently holds.
     */
    private PopupWindow changenotePop;
    private PopupWindow CollectFilePop;
    /**
     * MyPopw is the correction popup from setpop, which onSuccess case 6 dismisses.
     */
    private PopupWindow MyPopw,operationPop,ShixiaoPop,sharePops,linePop;
    private UMWeb umWeb;
    /**
     * Notes rebuilt from the detail in setDetailDataa after sorting and collapsing shared end
     * positions; setClick indexes it by position for cases 4 and 5.
     */
    private List<TransitionNotesBean> transitionnotes = new ArrayList<>();
    /**
     * Replaced only when a response has at least one folder, so an empty response keeps the
     * previous list in the adapter.
     */
    private List<CollectFileBean.DataBean> collectfilelists = new ArrayList<>();
    /**
     * Raw note list from the detail response; it may be null when the response has none.
     */
    private List<JudgmentCaseBean.DataBean.UserArticleNoteListBean> noteListBeanList = new ArrayList<>();
    /**
     * Link list from the detail; setClick indexes it by position for cases 1, 2, 3 and 6, and the
     * offset count in MyChooseFilePop reads it.
     */
    private List<JudgmentCaseBean.DataBean.UrlListBeanX> linklistbean = new ArrayList<>();
    /**
     * Note folders; like collectfilelists, replaced only by a non-empty response.
     */
    private List<NoteFileListBean.DataBean> notefilelists = new ArrayList<>();
    private List<PublicNoteBean> publicNoteBeanList = new ArrayList<>();
    private BaseRVAdapter collectadapter,fileadapter;
    /**
     * Tells the picker buttons shared by both folder popups which one is open: true for
     * CollectFilePop, false for MyChooseFilePop. Collect clicks set it true and
     * setNoteFileListData sets it false.
     */
    private Boolean fromCollect = false;
    /**
     * Loading popup shown while the folder list loads after note text is entered; its constructor
     * starts the spinner animation.
     */
    private LordingPop lordingPops;
    /**
     * Public-note entries used in the public-note offset count; onSuccess case 4 removes index
     * cheakposion from it when islistdelete is set.
     */
    private List<PublicNoteBean> publicNoteBeanListcopy = new ArrayList<>();
    private boolean isrebianji = false;
    /**
     * The note-folder picker from MyChooseFilePop, rebuilt in every setNoteFileListData call.
     */
    private BasePopupWindow myChooseFilePops;

    /**
     * One dispatcher for the activity's views and every popup's views, keyed by view id; both
     * folder pickers share the same ids, so fromCollect decides which popup a picker button acts
     * on.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Toggles collection: when iscollect is 1 it asks to remove it, otherwise it loads the
            // collect folders and setCollectFileListData opens the folder popup.
            case R.id.tv_title_shoucang:
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid()))
                {
                    startActivity(new Intent(JudgmentCaseActivity.this, VerificationLoginActivity.class));
                } else
                {
                    // Set before the request so the picker's close, save and backdrop buttons
                    // route to CollectFilePop and AddMyCollect instead of the note-folder path.
                    fromCollect = true;
                    if (iscollect == 1)
                    {
                        judgmentCasePresenter.DelCollection(Prefer.getInstance().getUserid(), id);
                    } else
                    {
                        judgmentCasePresenter.getCollects(Prefer.getInstance().getUserid());
                    }
                }
                break;
            // Sharing also requires login; guests go to the login screen.
            case R.id.ll_jc_detail_fenxiang://分享
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid()))
                {
                    startActivity(new Intent(JudgmentCaseActivity.this, VerificationLoginActivity.class));
                } else
                {
                    sharePop();
                }
                break;
            // finish() only schedules the close, so endreadpoint still runs; readlogId is still ""
            // if setreadlog has not yet been called.
            case R.id.lay_actionbar_left:
                finish();
                judgmentCasePresenter.endreadpoint(readlogId);
                break;
            case R.id.iv_shixiaopop_close:
                ShixiaoPop.dismiss();
                break;
            // Corrections require login; the correction popup is built by setpop.
            case R.id.ll_jc_detail_jiucuo:
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid()))
                {
                    startActivity(new Intent(JudgmentCaseActivity.this, VerificationLoginActivity.class));
                } else
                {
                    setpop();
                }
                break;
            // Same toggle as the title-bar button, with setHeader called first for every tap,
            // logged in or not.
            case R.id.ll_jc_detail_shoucang:
                setHeader();
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid()))
                {
                    startActivity(new Intent(JudgmentCaseActivity.this, VerificationLoginActivity.class));
                } else
                {
                    fromCollect = true;
                    if (iscollect == 1)
                    {
                        judgmentCasePresenter.DelCollection(Prefer.getInstance().getUserid(), id);
                    } else
                    {
                        judgmentCasePresenter.getCollects(Prefer.getInstance().getUserid());
                    }
                }
                break;
            // Backdrop tap on a folder picker; fromCollect picks the popup to dismiss.
            case R.id.rl_allas:
                if (fromCollect)
                {
                    CollectFilePop.dismiss();
                } else
                {
                    myChooseFilePops.dismiss();
                }
                break;
            case R.id.iv_choosefile_close:
                if (fromCollect)
                {
                    CollectFilePop.dismiss();
                } else
                {
                    myChooseFilePops.dismiss();
                }
                break;
            // Switches the open picker into create-folder mode: hides the list and add link, shows
            // the name field, the save icon and the alternate close icon, and retitles it.
            case R.id.tv_statutedetail_addfile:
                mRvChoosefile.setVisibility(View.GONE);
                mEtChoosefileFilename.setVisibility(View.VISIBLE);
                mIvChoosefileClosec.setVisibility(View.VISIBLE);
                mIvChoosefileClose.setVisibility(View.GONE);
                mTvChoosefileTitle.setText(R.string.hint513);
                mTvStatutedetailAddfile.setVisibility(View.GONE);
                mIvChoosefileSave.setVisibility(View.VISIBLE);
                mIvChoosefileAdd.setVisibility(View.GONE);
                break;
            // Filename holds the last non-empty text typed into the name field; the watcher
            // removes this listener while the field is empty.
            case R.id.iv_choosefile_save:
                if (fromCollect)
                {
                    judgmentCasePresenter.AddMyCollect(Prefer.getInstance().getUserid(), Filename);
                } else
                {
                    judgmentCasePresenter.addFile("1", Prefer.getInstance().getUserid(), Filename, "");
                }
                break;
            // Leaves create mode, restores list-mode visibility, then closes the picker and
            // re-requests its folders, whose callback builds a new picker.
            case R.id.iv_choosefile_closec:
                mRvChoosefile.setVisibility(View.VISIBLE);
                mEtChoosefileFilename.setVisibility(View.GONE);
                mIvChoosefileClosec.setVisibility(View.GONE);
                mIvChoosefileClose.setVisibility(View.VISIBLE);
                mTvChoosefileTitle.setText(R.string.hint512);
                mTvStatutedetailAddfile.setVisibility(View.VISIBLE);
                mIvChoosefileSave.setVisibility(View.GONE);
                mIvChoosefileAdd.setVisibility(View.INVISIBLE);
                if (fromCollect)
                {
                    CollectFilePop.dismiss();
                    judgmentCasePresenter.getCollects(Prefer.getInstance().getUserid());
                } else
                {
                    myChooseFilePops.dismiss();
                    judgmentCasePresenter.MyNoteFile(Prefer.getInstance().getUserid());
                }
                break;
            // Edit-note path: reopens the note dialog prefilled with the existing text. BignChang
            // makes setNoteContent use LineStartNum/LineEndNum from setClick case 4, and
            // LineChangeNote makes the folder tap send ChangeEachOrder with "1".
            case R.id.ll_changenotepop_complete://完成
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
                Bundle data = new Bundle();
                data.putBoolean("ispubliccontent", ispubliccontent);
                data.putBoolean("isCreatPublicNotes", isCreatPublicNotes);
                // An empty or null note text is passed as "" so the dialog always gets a non-null
                // string.
                if (!TextUtils.isEmpty(NoteChangeContent))
                {
                    data.putString("content", NoteChangeContent);
                } else
                {
                    data.putString("content", "");
                }
                makeNoteDialogFragment.setArguments(data);
                makeNoteDialogFragment.show(getSupportFragmentManager(), "makenote");
                break;
            // Note-to-underline path: the note's range becomes the working range, then the kind 0
            // confirmation opens; its OK handler does the rest.
            case R.id.ll_changenotepop_changeline://换行
                changenotePop.dismiss();
                StartNum = LineStartNum;
                EndNum = LineEndNum;
                operationPop(0);
                break;
            // Delete-note confirmation; the id to delete was stored in delteid by setClick case 4.
            case R.id.iv_changenotepop_delete://删除
                operationPop(1);
                changenotePop.dismiss();
                break;
            case R.id.rl_allss:
                linePop.dismiss();
                break;
            // Underline-to-note path: opens an empty note dialog for the underline chosen in
            // setClick case 5; BignChang and LineChangeNote send the result as ChangeEachOrder
            // with "1".
            case R.id.tv_linrpop_makenote:
                linePop.dismiss();
                ispubliccontent = false;
                ispublic = false;
                isCreatPublicNotes = false;
                makeNoteDialogFragment = new MakeNoteDialogFragment();
                Bundle data1 = new Bundle();
                data1.putBoolean("ispubliccontent", ispubliccontent);
                data1.putBoolean("isCreatPublicNotes", isCreatPublicNotes);
                data1.putBoolean("ispublic", ispublic);
                data1.putString("content", "");
                makeNoteDialogFragment.setArguments(data1);
                makeNoteDialogFragment.show(getSupportFragmentManager(), "makenote");
                type = "1";
                LineChangeNote = true;
                BignChang = true;
                break;
            // Delete-underline confirmation, using the delteid stored by setClick case 5.
            case R.id.tv_linrpop_deleteline:
                linePop.dismiss();
                operationPop(2);
                break;
            case R.id.rl_alll:
                changenotePop.dismiss();
                break;
            case R.id.tv_operationpops_cancal:
                operationPop.dismiss();
                break;
            // operationKind was set by the last operationPop call, so OK acts on that popup's
            // kind.
            case R.id.tv_operationpops_ok:
                switch (operationKind)
                {
                    // Kind 0 converts a note into an underline: type "2", LineChangeNote false and
                    // empty Contents make the folder tap send ChangeEachOrder with "2".
                    case "0"://画线
                        operationPop.dismiss();
                        type = "2";
                        LineChangeNote = false;
                        BignChang = true;
                        Contents = "";
                        judgmentCasePresenter.MyNoteFile(Prefer.getInstance().getUserid());
                        break;
                    case "1"://delete
                        // Cases 1 and 2 send the same delete request; on success onSuccess case 4
                        // reloads the detail.
                        judgmentCasePresenter.DeleNote(Prefer.getInstance().getUserid(), delteid);
                        break;
                    case "2"://deleteline
                        judgmentCasePresenter.DeleNote(Prefer.getInstance().getUserid(), delteid);
                        break;
                }
                operationPop.dismiss();
                break;
            case R.id.tv_share_tv://取消
                sharePops.dismiss();
                break;
            case R.id.tv_share_cancle://取消
                sharePops.dismiss();
                break;
            // Each button maps to one SHARE_MEDIA value; share() also uses the same value to
            // choose the channel code it reports.
            case R.id.tv_share_weixin://微信好友
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_share_cricle://微信圈
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_share_qq://qq
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_share_weibo://微博
                share(SHARE_MEDIA.SINA);
                break;
        }
    }

    /**
     * Receives a kind code and a list position: kinds 1, 2, 3 and 6 index linklistbean, while
     * kinds 4 and 5 index transitionnotes.
     */
    @Override
    public void setClick(int types, int position)
    {
        switch (types)
        {
            case 1://法规
                // Kinds 1 and 2 open the same StatuteDetailActivity screen with the link's
                // relative id.
                startActivity(StatuteDetailActivity.createIntent(JudgmentCaseActivity.this, String.valueOf(linklistbean.get(position).getRelativeId())));
                break;
            case 2://裁判
                startActivity(StatuteDetailActivity.createIntent(JudgmentCaseActivity.this, String.valueOf(linklistbean.get(position).getRelativeId())));
                break;
            case 3://失效
                // Kind 3 shows the link's content text in the expired-link popup and opens nothing
                // else.
                ShiXiaoPops(linklistbean.get(position).getContent());
                break;
            case 4://修改笔记
                // Stores the note's text, range and id first; the popup built by changeNote reads
                // them when one of its buttons is tapped.
                NoteChangeContent = transitionnotes.get(position).getContent();
                LineStartNum = String.valueOf(transitionnotes.get(position).getStartNumber());
                LineEndNum = String.valueOf(transitionnotes.get(position).getEndNumber());
                changeNote();
                delteid = String.valueOf(transitionnotes.get(position).getId());
                break;
            case 5://划线
                // Only the underline's owner may edit it: its userid must equal the stored user
                // id, otherwise a toast refuses the action.
                if (transitionnotes.get(position).getUserid().equals(Prefer.getInstance().getUserid()))
                {
                    changeline();
                    LineStartNum = String.valueOf(transitionnotes.get(position).getStartNumber());
                    LineEndNum = String.valueOf(transitionnotes.get(position).getEndNumber());
                    delteid = String.valueOf(transitionnotes.get(position).getId());
                } else
                {
                    Toast.makeText(JudgmentCaseActivity.this, "无权操作此数据", Toast.LENGTH_SHORT).show();
                }
                break;
            case 6:
                // Kind 6 opens another instance of this activity for the linked document.
                startActivity(JudgmentCaseActivity.createIntent(JudgmentCaseActivity.this, String.valueOf(linklistbean.get(position).getRelativeId())));
                break;
        }
    }

    /**
     * Receives view ids from the note dialog; only cancel, the public toggle and the backdrop are
     * handled.
     */
    @Override
    public void setViewId(int viewId)
    {
        switch (viewId)
        {
            case R.id.tv_makenotepop_cancal:
                makeNoteDialogFragment.dismiss();
                isSellectAll = false;
                break;
            // Flips ispublic and sets ispublics to match the new state. Starting from false, one
            // tap gives ispublic true and ispublics "1"; a second tap gives false and "2".
            case R.id.tv_public_choose:
                if (!ispublic)
                {
                    ispublics = "1";
                } else
                {
                    ispublics = "2";
                }
                ispublic = !ispublic;

                break;
            // Backdrop tap closes the dialog without clearing isSellectAll, unlike cancel.
            case R.id.rl_all:
                makeNoteDialogFragment.dismiss();
                break;
        }
    }

    /**
     * Receives the dialog's text. Empty text only shows a toast; otherwise the range is chosen and
     * the folder list is requested, whose callback opens the picker.
     */
    @Override
    public void setNoteContent(String content)
    {
        setHeader();
        notecontents = content;
        // notecontents keeps the last submitted text even when it is empty.
        if (!TextUtils.isEmpty(notecontents))
        {
            // A new loading popup on each submit; setNoteFileListData dismisses it and stops the
            // spinner.
            lordingPops = new LordingPop(JudgmentCaseActivity.this);
            lordingPops.showPopupWindow();
            Contents = NoteContent = notecontents;
            // Editing an existing mark (BignChang) or a note being edited (isbijibianji) uses the
            // Line* range from setClick; a fresh selection uses noteStartnum/noteEndNum.
            if (BignChang)
            {
                StartNum = LineStartNum;
                EndNum = LineEndNum;
            } else
            {
                if (!isbijibianji)
                {
                    StartNum = noteStartnum;
                    EndNum = noteEndNum;
                } else
                {
                    StartNum = LineStartNum;
                    EndNum = LineEndNum;
                }
            }
            // The range and text stay in StartNum, EndNum and Contents until setNoteFileListData
            // passes them into the new picker.
            judgmentCasePresenter.MyNoteFile(Prefer.getInstance().getUserid());
        } else
        {
            Toast.makeText(JudgmentCaseActivity.this, "请输入笔记内容", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Renders a detail response: body with first-line indent, title, court and case type, date,
     * number, collected state, and then note and link markers. It also builds the share payload.
     */
    @Override//文书详情数据
    public void setDetailDataa(JudgmentCaseBean bean)
    {
        // LeadingMarginSpan.Standard(69, 5) indents the first line by 69px and later lines by 5px.
        // An empty body leaves the previous text in place.
        if (!TextUtils.isEmpty(bean.getData().getContent()))
        {
            SpannableStringBuilder spannable = new SpannableStringBuilder(bean.getData().getContent());
            //首行缩进
            spannable.setSpan(new LeadingMarginSpan.Standard(69, 5), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mRtJcDetailContent.setText(spannable);
        }
        // Missing values become "" so the title and court lines never show the literal text
        // "null".
        if (!TextUtils.isEmpty(bean.getData().getName()))
        {
            mTvJcTitle.setText(bean.getData().getName());
        } else
        {
            mTvJcTitle.setText("");
        }
        if (!TextUtils.isEmpty(bean.getData().getReferenceOrganizationName()))
        {
            ReferenceOrganizationName = bean.getData().getReferenceOrganizationName();
        } else
        {
            ReferenceOrganizationName = "";
        }
        if (!TextUtils.isEmpty(bean.getData().getCourtCaseType()))
        {
            CourtCaseType = bean.getData().getCourtCaseType();
        } else
        {
            CourtCaseType = "";
        }
        // Court and case type go on two lines of one TextView; either may be blank.
        mTvJcName.setText(ReferenceOrganizationName+"\n"+CourtCaseType);
        mTvJcTime.setText("发布日期：" + TimeUtils.getDateTimeFromMillisecondd(Long.valueOf(bean.getData().getPublishTime())));
        mTvJcNumber.setText(bean.getData().getReferenceNumber());
        // A guest always sees the uncollected icon and label whatever the server reports, but
        // iscollect below still takes the server value.
        if (TextUtils.isEmpty(Prefer.getInstance().getUserid()))
        {
            mIvStatueDetailCollectimg.setImageResource(R.drawable.article_collect2x);//收藏
            mTvTitleShoucang.setText("+收藏");
        } else
        {
            if (bean.getData().getCollected() == 0)
            {
                mIvStatueDetailCollectimg.setImageResource(R.drawable.article_collect2x);
                mTvTitleShoucang.setText("+收藏");
            } else
            {
                mIvStatueDetailCollectimg.setImageResource(R.drawable.article_collected2x);
                mTvTitleShoucang.setText("已收藏");
            }
        }
        // 0 means not collected and 1 collected; the collect clicks read it to pick remove or add.
        iscollect = bean.getData().getCollected();
        // Replaces the raw list with the server's, which may be null; the sort and copy below both
        // check for that.
        noteListBeanList = bean.getData().getUserArticleNoteList();
        linklistbean = bean.getData().getUrlList();
        if (noteListBeanList != null && noteListBeanList.size() > 0)
        {
            // Orders notes by start, then by end. For example (5,9), (2,4), (5,7) sort to (2,4),
            // (5,7), (5,9).
            Collections.sort(noteListBeanList, new Comparator<JudgmentCaseBean.DataBean.UserArticleNoteListBean>()
            {
                @Override
                public int compare(JudgmentCaseBean.DataBean.UserArticleNoteListBean o1, JudgmentCaseBean.DataBean.UserArticleNoteListBean o2)
                {
                    //先按起始位置排序，起始位置相同时按结束位置排序
                    int i = o1.getStartNumber() - o2.getStartNumber();
                    if (i == 0)
                    {
                        return o1.getEndNumber() - o2.getEndNumber();
                    }
                    return i;
                }
            });
        }
        // transitionnotes is rebuilt on every detail response, so positions from setClick refer to
        // this latest list.
        transitionnotes.clear();
        sharedEndIndex = 0;
        // Finds the last index whose end equals the end of a note with a different id; it stays 0
        // if no two notes share an end. For ends [4,7,7], i=1 and i=2 both match, so it ends at 2.
        if (noteListBeanList != null)
        {
            for (int i = 0; i < noteListBeanList.size(); i++)
            {
                for (int x = 0; x < noteListBeanList.size(); x++)
                {
                    if (noteListBeanList.get(i).getId() != noteListBeanList.get(x).getId())
                    {
                        if (noteListBeanList.get(i).getEndNumber() == (noteListBeanList.get(x).getEndNumber()))
                        {
                            sharedEndIndex = i;
                        }
                    }
                }
            }
            // Among notes whose end equals that chosen note's end, only the chosen one is copied;
            // all others are copied as they are. Ends [4,7,7] keep indices 0 and 2, while
            // [3,3,7,7] keep 0, 1 and 3, because only the group at the last match is collapsed.
            for (int i = 0; i < noteListBeanList.size(); i++)
            {
                // With no shared ends, sharedEndIndex is 0 and only index 0 has its end, so every
                // note is copied.
                if (noteListBeanList.get(i).getEndNumber() == (noteListBeanList.get(sharedEndIndex).getEndNumber()))
                {
                    if (i == sharedEndIndex)
                    {
                        transitionnotes.add(new TransitionNotesBean(
                                noteListBeanList.get(i).getId(),
                                noteListBeanList.get(i).getUserid(),
                                String.valueOf(noteListBeanList.get(i).getArticleId()),
                                noteListBeanList.get(i).getContent(),
                                noteListBeanList.get(i).getCreateTime(),
                                noteListBeanList.get(i).getType(),
                                noteListBeanList.get(i).getStartNumber(),
                                noteListBeanList.get(i).getEndNumber(),
                                noteListBeanList.get(i).getIsPublic(),
                                noteListBeanList.get(i).getManageId(),
                                noteListBeanList.get(i).getNoteFolderId(),
                                noteListBeanList.get(i).getNickname(),
                                noteListBeanList.get(i).getHeadimg()));
                    }
                } else
                {
                    transitionnotes.add(new TransitionNotesBean(
                            noteListBeanList.get(i).getId(),
                            noteListBeanList.get(i).getUserid(),
                            String.valueOf(noteListBeanList.get(i).getArticleId()),
                            noteListBeanList.get(i).getContent(),
                            noteListBeanList.get(i).getCreateTime(),
                            noteListBeanList.get(i).getType(),
                            noteListBeanList.get(i).getStartNumber(),
                            noteListBeanList.get(i).getEndNumber(),
                            noteListBeanList.get(i).getIsPublic(),
                            noteListBeanList.get(i).getManageId(),
                            noteListBeanList.get(i).getNoteFolderId(),
                            noteListBeanList.get(i).getNickname(),
                            noteListBeanList.get(i).getHeadimg()));
                }
            }
        }
        // Style ranges come from the server's four indices: italic from first to second, bold from
        // second to third, colour from third to fourth.
        mRtJcDetailContent.setItalic(true,bean.getData().getFirstIndex(), bean.getData().getSecondIndex());//斜体
        mRtJcDetailContent.setBold(true, bean.getData().getSecondIndex(), bean.getData().getThirdIndex());//粗体
        mRtJcDetailContent.setTextColor(bean.getData().getThirdIndex(), bean.getData().getFourthIndex());//字体颜色
        // The public-note list is passed in both public-note slots.
        mRtJcDetailContent.setImg(transitionnotes, linklistbean, publicNoteBeanList,publicNoteBeanList);//笔记划线换行链接
        //分享
        if (!TextUtils.isEmpty(Prefer.getInstance().getUserid()))
        {//shareId                分享人id
            // umWeb is assigned only here, so share() depends on a detail response having arrived.
            // A logged-in sharer's id is added Base64UtilS-encoded as shareId.
            umWeb = new UMWeb(EXTRA.ShareUrl + "/article_detail?id=" + id + "&shareId=" + Base64UtilS.encodedString(Prefer.getInstance().getUserid()) + "&identifier=1");
        } else
        {
            umWeb = new UMWeb(EXTRA.ShareUrl + "/article_detail?id=" + id + "&identifier=1");
        }
        // The document name is used as both title and description.
        umWeb.setTitle(bean.getData().getName());//标题
        umWeb.setDescription(bean.getData().getName());//描述
        // The thumbnail is a bundled drawable, not an image taken from the document.
        UMImage thumb = new UMImage(JudgmentCaseActivity.this, R.drawable.faguishare2x);
        umWeb.setThumb(thumb);  //缩略图
    }

    /**
     * Result of a note-folder request: closes the loading popup, updates the list, closes the note
     * dialog for notes, and opens a new note-folder picker.
     */
    @Override//笔记文件
    public void setNoteFileListData(NoteFileListBean bean)
    {
        // The animator is ended only inside this check, since it is created together with the
        // loading popup.
        if (lordingPops!=null){
            lordingPops.dismiss();
            objectAnimator.end();
        }
        // An empty response keeps the previously loaded folders.
        if (bean.getData().size() != 0)
        {
            notefilelists = bean.getData();
        }
        // The picker that opens is the note-folder one, whatever was collected before.
        fromCollect = false;
        // Only the note path has a dialog open; underlines skip this.
        if (type.equals("1"))
        {
            ispubliccontent = false;
            if (makeNoteDialogFragment != null)
            {
                makeNoteDialogFragment.dismiss();
            }
        }
        // StartNum, EndNum and Contents are handed over as their values at this moment; the
        // picker's row taps use these values even if the fields change later.
        myChooseFilePops = new MyChooseFilePop(JudgmentCaseActivity.this, StartNum, EndNum, Contents);
        myChooseFilePops.showPopupWindow();
    }

    /**
     * Result of a collect-folder request: updates the list unless it is empty, then builds a new
     * collect popup.
     */
    @Override//收藏文件夹
    public void setCollectFileListData(CollectFileBean bean)
    {
        if (bean.getData().size() != 0)
        {
            collectfilelists = bean.getData();
        }
        CollectFilepop();
    }

    /**
     * Empty until setreadlog runs; endreadpoint receives whatever value it holds when the back
     * button is pressed.
     */
    private String readlogId = "";

    @Override
    public void setreadlog(ReadLogBean bean)
    {
        readlogId = bean.getData();
    }

    /**
     * Dispatches on the numeric request code. Several cases reload the detail so the markers and
     * lists match the server.
     */
    @Override
    public void onSuccess(int requestCode)
    {
        switch (requestCode)
        {
            // Code 13, collection removed: iscollect drops to 0 so the next collect tap requests
            // the folder list again.
            case 13:
                Toast.makeText(JudgmentCaseActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                mIvStatueDetailCollectimg.setImageResource(R.drawable.article_collect2x);//收藏
                iscollect = 0;
                mIvStatueDetailCollectimg.setImageResource(R.drawable.article_collect2x);
                mTvTitleShoucang.setText("+收藏");
                break;
            // Code 3, note added: reloads the detail and resets the public flag, select-all and
            // edit flags for the next note.
            case 3:
                Toast.makeText(JudgmentCaseActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                judgmentCasePresenter.getDetailData(id, Prefer.getInstance().getUserid(), "");//获取详情数据
                ispublics = "2";
                isSellectAll = false;
                isbijibianji = false;
                break;
            // Code 6 closes the correction popup built by setpop.
            case 6:
                Toast.makeText(JudgmentCaseActivity.this, "纠错成功", Toast.LENGTH_SHORT).show();
                MyPopw.dismiss();
                break;
            // Code 5, mark changed: clearing BignChang sends the next fresh selection through
            // AddNote again.
            case 5:
                Toast.makeText(JudgmentCaseActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                judgmentCasePresenter.getDetailData(id, Prefer.getInstance().getUserid(), "");//获取详情数据
                BignChang = false;
                break;
            // Code 9 refetches the collect folders, and that callback opens a new collect popup.
            case 9:
                Toast.makeText(JudgmentCaseActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                judgmentCasePresenter.getCollects(Prefer.getInstance().getUserid());
                break;
            // Code 10, collected: closes the collect popup, sets iscollect to 1 and switches both
            // collect controls to the collected state.
            case 10:
                Toast.makeText(JudgmentCaseActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                CollectFilePop.dismiss();
                mIvStatueDetailCollectimg.setImageResource(R.drawable.article_collected2x);//收藏
                iscollect = 1;

                mIvStatueDetailCollectimg.setImageResource(R.drawable.article_collected2x);//收藏
                mTvTitleShoucang.setText("已收藏");
                break;
            // Code 4, deleted: reloads the detail so the deleted mark disappears.
            case 4://删除成功
                Toast.makeText(JudgmentCaseActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                // The copy list is trimmed only when islistdelete is set, and the flag is then
                // cleared.
                if (islistdelete)
                {
                    publicNoteBeanListcopy.remove(cheakposion);
                    islistdelete = false;
                }
                judgmentCasePresenter.getDetailData(id, Prefer.getInstance().getUserid(), "");//获取详情数据
                break;
            // Code 1, folder created: closes the open picker and reloads its folder list, whose
            // callback builds a fresh picker.
            case 1://增加文件夹
                if (fromCollect)
                {
                    CollectFilePop.dismiss();
                    judgmentCasePresenter.getCollects(Prefer.getInstance().getUserid());
                } else
                {
                    myChooseFilePops.dismiss();
                    judgmentCasePresenter.MyNoteFile(Prefer.getInstance().getUserid());
                }
                // These fields point at the picker just dismissed, so this only resets that
                // popup's views to list mode.
                mRvChoosefile.setVisibility(View.VISIBLE);
                mEtChoosefileFilename.setVisibility(View.GONE);
                mIvChoosefileClosec.setVisibility(View.GONE);
                mIvChoosefileClose.setVisibility(View.VISIBLE);
                mTvChoosefileTitle.setText(R.string.hint512);
                mTvStatutedetailAddfile.setVisibility(View.VISIBLE);
                mIvChoosefileSave.setVisibility(View.GONE);
                mIvChoosefileAdd.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Only code 3, failure to add a note, shows a message.
     */
    @Override
    public void onError(int requestCode)
    {
        switch (requestCode)
        {
            case 3://提交失败
                Toast.makeText(JudgmentCaseActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    //换行弹窗
    public void changeline()
    {
        // A new full-screen popup on every call; its two actions and backdrop are routed through
        // onClick, which uses delteid and the Line* range that setClick case 5 sets right after
        // this call.
        View view = LayoutInflater.from(this).inflate(R.layout.linepop, null);
        linePop = new PopupWindow(view);
        linePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        linePop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        linePop.setFocusable(true);
        mRlAllss = (RelativeLayout) view.findViewById(R.id.rl_allss);
        mTvLinrpopMakenote = (TextView) view.findViewById(R.id.tv_linrpop_makenote);
        mTvLinrpopDeleteline = (TextView) view.findViewById(R.id.tv_linrpop_deleteline);
        mRlAllss.setOnClickListener(this);
        mTvLinrpopMakenote.setOnClickListener(this);
        mTvLinrpopDeleteline.setOnClickListener(this);
        // Anchored below the status-bar view, so all the full-screen popups start under it.
        linePop.showAsDropDown(mStatusbar);
    }

    //失效弹窗
    public void ShiXiaoPops(String content)
    {
        // Shows the given link content in a full-screen popup; the close icon's id has a case in
        // onClick that dismisses ShixiaoPop.
        View view = LayoutInflater.from(this).inflate(R.layout.shixiaopop, null);
        ShixiaoPop = new PopupWindow(view);
        ShixiaoPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ShixiaoPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ShixiaoPop.setFocusable(true);
        // ll_content is registered with onClick, which has no case for its id.
        mLlContent = (LinearLayout) view.findViewById(R.id.ll_content);
        mIvShixiaopopClose = (ImageView) view.findViewById(R.id.iv_shixiaopop_close);
        mTvShixiaopopContent = (TextView) view.findViewById(R.id.tv_shixiaopop_content);
        mTvShixiaopopContent.setText(content);
        mLlContent.setOnClickListener(this);
        mIvShixiaopopClose.setOnClickListener(this);
        ShixiaoPop.showAsDropDown(mStatusbar);
    }

    //修改笔记弹窗

    public void changeNote()
    {
        // A full-screen popup for an existing note with delete, edit and convert actions, all
        // handled in onClick.
        View view = LayoutInflater.from(this).inflate(R.layout.changenotepop, null);
        changenotePop = new PopupWindow(view);
        changenotePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        changenotePop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        changenotePop.setFocusable(true);
        mTvLinr = (TextView) view.findViewById(R.id.tv_linr);
        mLlTop = (LinearLayout) view.findViewById(R.id.ll_top);
        mLlDown = (LinearLayout) view.findViewById(R.id.ll_down);
        mRlAlll = (RelativeLayout) view.findViewById(R.id.rl_alll);
        mIvChangenotepopDelete = (ImageView) view.findViewById(R.id.iv_changenotepop_delete);
        mTvChangenotepopContent = (TextView) view.findViewById(R.id.tv_changenotepop_content);
        mLlChangenotepopComplete = (LinearLayout) view.findViewById(R.id.ll_changenotepop_complete);
        mLlChangenotepopChangeline = (LinearLayout) view.findViewById(R.id.ll_changenotepop_changeline);
        // Shows the text stored by setClick case 4 before this popup was built.
        mTvChangenotepopContent.setText(NoteChangeContent);
        mRlAlll.setOnClickListener(this);
        mIvChangenotepopDelete.setOnClickListener(this);
        mLlChangenotepopComplete.setOnClickListener(this);
        mLlChangenotepopChangeline.setOnClickListener(this);
        changenotePop.showAsDropDown(mStatusbar);
    }

    //创建文件弹窗

    public void CollectFilepop()
    {
        // Collect-folder picker. It reuses the choosefilepop layout and the same view fields as
        // MyChooseFilePop, so the picker cases in onClick serve both, with fromCollect deciding
        // which popup they dismiss.
        View view = LayoutInflater.from(this).inflate(R.layout.choosefilepop, null);
        CollectFilePop = new PopupWindow(view);
        CollectFilePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        CollectFilePop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        CollectFilePop.setFocusable(true);
        mRlAllas = (RelativeLayout) view.findViewById(R.id.rl_allas);
        mRvChoosefile = (RecyclerView) view.findViewById(R.id.rv_choosefile);
        mIvChoosefileAdd = (ImageView) view.findViewById(R.id.iv_choosefile_add);
        mIvChoosefileSave = (ImageView) view.findViewById(R.id.iv_choosefile_save);
        mTvChoosefileTitle = (TextView) view.findViewById(R.id.tv_choosefile_title);
        mIvChoosefileClose = (ImageView) view.findViewById(R.id.iv_choosefile_close);
        mIvChoosefileClosec = (ImageView) view.findViewById(R.id.iv_choosefile_closec);
        mEtChoosefileFilename = (EditText) view.findViewById(R.id.et_choosefile_filename);
        mTvStatutedetailAddfile = (TextView) view.findViewById(R.id.tv_statutedetail_addfile);
        mRlAllas.setOnClickListener(this);
        mIvChoosefileSave.setOnClickListener(this);
        mIvChoosefileClose.setOnClickListener(this);
        mIvChoosefileClosec.setOnClickListener(this);
        mTvStatutedetailAddfile.setOnClickListener(this);
        // Enables save only while the name field has text, and keeps the last non-empty name in
        // Filename for the save click.
        mEtChoosefileFilename.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Clearing the field removes the save listener and greys the icon; Filename keeps
                // its previous value.
                if (!TextUtils.isEmpty(s.toString()))
                {
                    mIvChoosefileSave.setOnClickListener(JudgmentCaseActivity.this);
                    mIvChoosefileSave.setImageResource(R.drawable.law2x);
                    Filename = s.toString();
                } else
                {
                    mIvChoosefileSave.setOnClickListener(null);
                    mIvChoosefileSave.setImageResource(R.drawable.graybingo2x);
                }
            }
        });
        mRvChoosefile.setLayoutManager(new LinearLayoutManager(JudgmentCaseActivity.this, RecyclerView.VERTICAL, false));
        // Rows list the collect folders; the adapter shares collectfilelists, so later
        // replacements of that field need a new popup to show.
        collectadapter = new BaseRVAdapter(JudgmentCaseActivity.this, collectfilelists)
        {
            @Override
            public void onBind(BaseViewHolder holder, int position)
            {
                holder.getTextView(R.id.tv_newfileitem_filename).setText(collectfilelists.get(position).getFolderName());
                holder.getTextView(R.id.tv_newfileitem_filename).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // A row tap asks to collect this document into the tapped folder's id; the
                        // popup stays open until a success code dismisses it.
                        judgmentCasePresenter.AddUserCollect(Prefer.getInstance().getUserid(), id, String.valueOf(collectfilelists.get(position).getFolderId()));
                    }
                });
            }

            @Override
            public int getLayoutId(int position)
            {
                return R.layout.newfileitem;
            }
        };
        // The popup is shown once the adapter is attached.
        mRvChoosefile.setAdapter(collectadapter);
        CollectFilePop.showAsDropDown(mStatusbar);
    }

    //笔记操作界面
    public void operationPop(int kind)
    {
        // Confirmation popup for kind 0 (convert to underline), 1 (delete note) or 2 (delete
        // underline); the OK case in onClick acts on the stored kind.
        View view = LayoutInflater.from(this).inflate(R.layout.operationpops, null);
        operationPop = new PopupWindow(view);
        operationPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        operationPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        operationPop.setFocusable(true);
        mTvOperationpopsContent = (TextView) view.findViewById(R.id.tv_operationpops_content);
        mTvOperationpopsCancal = (TextView) view.findViewById(R.id.tv_operationpops_cancal);
        mTvOperationpopsSign = (TextView) view.findViewById(R.id.tv_operationpops_sign);
        mTvOperationpopsOk = (TextView) view.findViewById(R.id.tv_operationpops_ok);
        mRlvAllaa = (RelativeLayout) view.findViewById(R.id.rlv_allaa);
        // Stored as a string so the OK case in onClick can switch on "0", "1" and "2".
        operationKind = String.valueOf(kind);
        mTvOperationpopsCancal.setOnClickListener(this);
        mTvOperationpopsOk.setOnClickListener(this);
        mRlvAllaa.setOnClickListener(this);
        // Kinds 1 and 2 hide the sign line and set delete texts; kind 0 keeps the layout's default
        // texts.
        switch (kind)
        {
            case 0://划线
                break;
            case 1://delete
                mTvOperationpopsSign.setVisibility(View.GONE);
                mTvOperationpopsContent.setText(R.string.hint517);
                mTvOperationpopsCancal.setText(R.string.cancel);
                mTvOperationpopsOk.setText(R.string.hint519);
                break;
            case 2://deleteline
                mTvOperationpopsSign.setVisibility(View.GONE);
                mTvOperationpopsContent.setText(R.string.hint518);
                mTvOperationpopsCancal.setText(R.string.cancel);
                mTvOperationpopsOk.setText(R.string.hint519);
                break;
        }
        operationPop.showAsDropDown(mStatusbar);
    }

    //分享对话框
    private View contentView;

    public void sharePop()
    {
        // Share panel with four platform buttons and two cancel targets, all routed to onClick.
        contentView = LayoutInflater.from(JudgmentCaseActivity.this).inflate(R.layout.share_item_pop, null);
        sharePops = new PopupWindow(contentView);
        sharePops.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sharePops.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        sharePops.setFocusable(true);
        // A background drawable is set alongside outside-touchable so touches outside the panel
        // can dismiss it.
        sharePops.setOutsideTouchable(true);
        sharePops.setBackgroundDrawable(new BitmapDrawable());
        contentView.setFocusableInTouchMode(true);
        mTvShareTv = (TextView) contentView.findViewById(R.id.tv_share_tv);
        mTvShareQq = (TextView) contentView.findViewById(R.id.tv_share_qq);
        mTvShareWeibo = (TextView) contentView.findViewById(R.id.tv_share_weibo);
        mTvShareWeixin = (TextView) contentView.findViewById(R.id.tv_share_weixin);
        mTvShareCricle = (TextView) contentView.findViewById(R.id.tv_share_cricle);
        mTvShareCancle = (TextView) contentView.findViewById(R.id.tv_share_cancle);

        mTvShareTv.setOnClickListener(this);
        mTvShareWeixin.setOnClickListener(this);
        mTvShareCricle.setOnClickListener(this);
        mTvShareQq.setOnClickListener(this);
        mTvShareWeibo.setOnClickListener(this);
        mTvShareCancle.setOnClickListener(this);
        // Offset one pixel below the status-bar anchor.
        sharePops.showAsDropDown(mStatusbar, 0, 1);
    }

    //纠错对话框
    private InputMethodManager inputManager;
    private RelativeLayout mTvSortTv;
    private TextView mTvDetailitempopOk;
    private EditText mEtDetailitempopCom;

    public void setpop()
    {
        // Correction popup: the text field takes focus and the keyboard is toggled once the popup
        // is shown; OK sends the text with the user and document ids.
        View view = LayoutInflater.from(JudgmentCaseActivity.this).inflate(R.layout.infordetail_item_pop, null);
        MyPopw = new PopupWindow(view);
        MyPopw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        MyPopw.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        MyPopw.setOutsideTouchable(true);
        MyPopw.setFocusable(true);
        mTvSortTv = (RelativeLayout) view.findViewById(R.id.relativre_all);
        mEtDetailitempopCom = (EditText) view.findViewById(R.id.et_detailitempop_com);
        mTvDetailitempopOk = (TextView) view.findViewById(R.id.tv_detailitempop_ok);
        // Kept in a field so the backdrop listener can hide the keyboard from the text field's
        // window.
        inputManager = (InputMethodManager) JudgmentCaseActivity.this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mEtDetailitempopCom.setHint("请输入你要纠错的内容");
        // 设置焦点
        mEtDetailitempopCom.setFocusable(true);
        mEtDetailitempopCom.setFocusableInTouchMode(true);
        mEtDetailitempopCom.requestFocus();
        // Backdrop tap closes the popup and hides the keyboard, which would otherwise stay up
        // after the popup is gone.
        mTvSortTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MyPopw.dismiss();
                inputManager.hideSoftInputFromWindow(mEtDetailitempopCom.getWindowToken(), 0); // 强制隐藏键盘
            }
        });
        // The popup stays open after sending; onSuccess case 6 closes it.
        mTvDetailitempopOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Blank text sends nothing and only shows a prompt.
                if (!TextUtils.isEmpty(mEtDetailitempopCom.getText().toString()))
                {
                    judgmentCasePresenter.AddDebug(Prefer.getInstance().getUserid(), id, mEtDetailitempopCom.getText().toString());
                } else
                {
                    MyToast("请输入要纠错的内容");
                }
            }
        });
        MyPopw.showAsDropDown(mStatusbar);
        // Posting with zero delay runs the keyboard toggle after the current message, after the
        // popup has been shown and the field has requested focus.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                inputManager.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS); // 显示或者隐藏输入法
            }
        }, 0);
    }

    //分享

    private ShareAction shareAction;
    /**
     * Bound in sharePop; each call rebinds them to the newest panel's views.
     */
    private TextView mTvShareTv, mTvShareWeixin, mTvShareCricle, mTvShareQq, mTvShareWeibo, mTvShareCancle;

    /**
     * Shares the umWeb built in setDetailDataa to the given platform; each outcome shows a toast
     * and closes the share panel.
     */
    public void share(SHARE_MEDIA share_media)
    {
        // The same ShareAction from operation is reused, so media, platform and callback are reset
        // on each call.
        shareAction.withMedia(umWeb);
        shareAction.setPlatform(share_media).setCallback(new UMShareListener()
        {
            @Override
            public void onStart(SHARE_MEDIA share_media)
            {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media)
            {
                Toast.makeText(JudgmentCaseActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                // After a successful share, the channel is sent as code "0" for WEIXIN, "1" for
                // WEIXIN_CIRCLE, "2" for QQ and "3" for SINA; other platforms report nothing.
                switch (share_media)
                {
                    case WEIXIN:
                        judgmentCasePresenter.addShare(Prefer.getInstance().getUserid(), id, "0");
                        break;
                    case WEIXIN_CIRCLE:
                        judgmentCasePresenter.addShare(Prefer.getInstance().getUserid(), id, "1");
                        break;
                    case QQ:
                        judgmentCasePresenter.addShare(Prefer.getInstance().getUserid(), id, "2");
                        break;
                    case SINA:
                        judgmentCasePresenter.addShare(Prefer.getInstance().getUserid(), id, "3");
                        break;
                }
                sharePops.dismiss();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable)
            {
                Toast.makeText(JudgmentCaseActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                sharePops.dismiss();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media)
            {
                Toast.makeText(JudgmentCaseActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
                sharePops.dismiss();
            }
        }).share();
    }

    /**
     * 定义一些需要用到的变量
     */
    public int sharedEndIndex = 0;
    /**
     * Passed to the note dialog as an argument; every path in this class sets it false before
     * showing the dialog.
     */
    public boolean isCreatPublicNotes = true;
    /**
     * Local public toggle from setViewId; the note listener and the underline-to-note path reset
     * it to false.
     */
    public boolean ispublic = false;
    /**
     * Sent to the note dialog; setNoteFileListData also clears it for notes.
     */
    public boolean ispubliccontent = false;
    /**
     * With BignChang set, picks the ChangeEachOrder kind: true sends "1" (note), false sends "2"
     * (underline).
     */
    private Boolean LineChangeNote = false;
    /**
     * True while an existing mark is being changed: setNoteContent then uses the Line* range and
     * the picker sends ChangeEachOrder instead of AddNote; onSuccess case 5 clears it.
     */
    private Boolean BignChang = false;
    /**
     * Set by the edit-note path; when BignChang is false it makes setNoteContent use the Line*
     * range, and onSuccess case 3 clears it.
     */
    public boolean isbijibianji = false;
    /**
     * Integer ranges kept as strings: note* from the note listener, all* from select-all; they are
     * parsed back with Integer.valueOf later.
     */
    public String noteStartnum = "", noteEndNum = "", allStartNum = "", allEndNum = "";
    /**
     * StartNum/EndNum/Contents is the working range and text passed into MyChooseFilePop; Line* is
     * the range of the existing mark chosen in setClick.
     */
    public String Contents = "", NoteContent = "", StartNum = "", EndNum = "", LineStartNum = "", LineEndNum = "";
    /**
     * type is "1" for a note and "2" for an underline; delteid is the server id of the mark chosen
     * in setClick, used by delete and change requests.
     */
    public String type = "", delteid = "", operationKind = "", notecontents = "",NoteChangeContent="";
    /**
     * Set only while the folder-name field is non-empty, so clearing the field keeps the previous
     * name.
     */
    private String Filename = "";
    public int localtype = 0;
    /**
     * "2" by default; setViewId sets "1" when the note is toggled public, and onSuccess case 3
     * resets it to "2".
     */
    public String ispublics = "2";
    private ImageView mIvLording;
    private RelativeLayout mRlBackClose;
    private LinearLayout mLlContent;
    /**
     * numall counts how far a selection index is shifted before it is sent; it is reset at the
     * start of each branch that uses it.
     */
    public int numall = 0, localendnum = 0;
    /**
     * When true, onSuccess case 4 also removes index cheakposion from publicNoteBeanListcopy.
     */
    public boolean islistdelete = false;
    /**
     * Index into publicNoteBeanListcopy that onSuccess case 4 removes when islistdelete is set.
     */
    public int cheakposion = 0;
    public int iscollect = 0;//0没收藏1收藏
    public String ReferenceOrganizationName="";
    public String  CourtCaseType="";


    /**
     * Forwards results to the UMeng share API so the UMShareListener callbacks in share() can fire
     * for platforms that return through activity results.
     */
    @Override//重写此方法
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(JudgmentCaseActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancels the network requests tagged with this activity so no callback updates views
        // after the activity is destroyed.
        OkGo.getInstance().cancelTag(this);// 取消OkHttp所有的请求
    }

    /**
     * Loading popup with a spinning image; its close area cancels the requests tagged "content",
     * ends the spinner and dismisses the popup.
     */
    class LordingPop extends BasePopupWindow implements View.OnClickListener
    {
        public LordingPop(Context context)
        {
            super(context);

            // Writes the outer class's fields, so mIvLording and mRlBackClose always refer to the
            // latest loading popup.
            mIvLording = (ImageView) findViewById(R.id.iv_lording);
            mRlBackClose = (RelativeLayout) findViewById(R.id.rl_backclose);
            mRlBackClose.setOnClickListener(this);
            bindEvent();
        }

        @Override
        public View onCreateContentView()
        {
            return createPopupById(R.layout.lordingpop);
        }

        /**
         * Replaces the shared objectAnimator, so setNoteFileListData ends the spinner of the most
         * recently built popup.
         */
        public void bindEvent()
        {
            // Rotates to 360 degrees over 2000 ms and restarts forever, until end() is called from
            // the close button or setNoteFileListData.
            objectAnimator = ObjectAnimator.ofFloat(mIvLording, "rotation", 360);
            //动画的周期
            objectAnimator.setDuration(2000);
            objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
            //无限循环
            objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            objectAnimator.start();
        }

        @Override
        public void onClick(View v)
        {
            // Only the close area is registered; other taps inside the popup are not handled here.
            switch (v.getId())
            {
                case R.id.rl_backclose:
                    // Only requests tagged "content" are cancelled; requests tagged with the
                    // activity keep running until onDestroy.
                    OkGo.getInstance().cancelTag("content");
                    objectAnimator.end();
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Note-folder picker. The constructor rebinds the outer picker view fields to its own views,
     * so the picker cases in onClick act on it, and each row tap sends the captured range and text
     * with that folder's id.
     */
    class MyChooseFilePop extends BasePopupWindow
    {
        public MyChooseFilePop(Context context, String startnum, String endnum, String content)
        {
            super(context);
            // These assignments overwrite the fields last set by CollectFilepop; whichever picker
            // was built last owns them.
            mRlAllas = (RelativeLayout) findViewById(R.id.rl_allas);
            mRvChoosefile = (RecyclerView) findViewById(R.id.rv_choosefile);
            mIvChoosefileAdd = (ImageView) findViewById(R.id.iv_choosefile_add);
            mIvChoosefileSave = (ImageView) findViewById(R.id.iv_choosefile_save);
            mTvChoosefileTitle = (TextView) findViewById(R.id.tv_choosefile_title);
            mIvChoosefileClose = (ImageView) findViewById(R.id.iv_choosefile_close);
            mIvChoosefileClosec = (ImageView) findViewById(R.id.iv_choosefile_closec);
            mEtChoosefileFilename = (EditText) findViewById(R.id.et_choosefile_filename);
            mTvStatutedetailAddfile = (TextView) findViewById(R.id.tv_statutedetail_addfile);
            // The range and text are passed as parameters so the row tap uses the values captured
            // at construction, not later field changes.
            bindEvent(startnum, endnum, content);
            setAdjustInputMethod(false);
        }

        @Override
        public View onCreateContentView()
        {
            return createPopupById(R.layout.choosefilepop);
        }

        /**
         * startnum and endnumber must be numeric strings, because the row tap parses them with
         * Integer.valueOf.
         */
        private void bindEvent(String startnum, String endnumber, String contents)
        {
            mIvChoosefileClose.setOnClickListener(JudgmentCaseActivity.this);
            mIvChoosefileClosec.setOnClickListener(JudgmentCaseActivity.this);
            mRlAllas.setOnClickListener(JudgmentCaseActivity.this);
            mIvChoosefileSave.setOnClickListener(JudgmentCaseActivity.this);
            mTvStatutedetailAddfile.setOnClickListener(JudgmentCaseActivity.this);
            // Same rule as the collect picker: save is enabled only while the name field has text.
            mEtChoosefileFilename.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                    if (!TextUtils.isEmpty(s.toString()))
                    {
                        mIvChoosefileSave.setOnClickListener(JudgmentCaseActivity.this);
                        mIvChoosefileSave.setImageResource(R.drawable.law2x);
                        Filename = s.toString();
                    } else
                    {
                        mIvChoosefileSave.setOnClickListener(null);
                        mIvChoosefileSave.setImageResource(R.drawable.graybingo2x);
                    }
                }
            });
            //Rv的使用
            mRvChoosefile.setLayoutManager(new LinearLayoutManager(JudgmentCaseActivity.this, RecyclerView.VERTICAL, false));
            // Rows list note folders; a tap sends either ChangeEachOrder or AddNote with that
            // folder's id and then dismisses the picker.
            fileadapter = new BaseRVAdapter(JudgmentCaseActivity.this, notefilelists)
            {
                @Override
                public void onBind(BaseViewHolder holder, int position)
                {
                    holder.getTextView(R.id.tv_newfileitem_filename).setText(notefilelists.get(position).getName());
                    holder.getTextView(R.id.tv_newfileitem_filename).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            setHeader();
                            // Changing an existing mark sends delteid, the kind code chosen by
                            // LineChangeNote, the content and the range; the end is passed
                            // unchanged apart from an Integer round trip.
                            if (BignChang)
                            {
                                if (LineChangeNote)
                                {
                                    judgmentCasePresenter.ChangeEachOrder(Prefer.getInstance().getUserid(), id, delteid, "1", contents, startnum, String.valueOf(Integer.valueOf(endnumber)), String.valueOf(notefilelists.get(position).getNoteFolderId()));
                                } else
                                {
                                    judgmentCasePresenter.ChangeEachOrder(Prefer.getInstance().getUserid(), id, delteid, "2", contents, startnum, String.valueOf(Integer.valueOf(endnumber)), String.valueOf(notefilelists.get(position).getNoteFolderId()));
                                }
                            } else
                            {
                                // New note (type "1"): before sending, the start is shifted down
                                // by numall, a count of existing markers before it, and the end
                                // becomes endnumber - 1 - numall.
                                if (type.equals("1"))
                                {
                                    // Public note: counts notes starting before startnum whose
                                    // isPublic is not 1, and links whose urlType is not 1 starting
                                    // before it. Each public-copy entry whose start differs from
                                    // the shifted start adds one more.
                                    if (ispublics.equals("1"))
                                    {
                                        // localendnum is reset here too; numall must start at 0
                                        // because it is a field shared by every row tap.
                                        numall = 0;
                                        localendnum = 0;
                                        if (transitionnotes!=null&&transitionnotes.size()>0){
                                            for (int i = 0; i < transitionnotes.size(); i++)
                                            {
                                                if (Integer.valueOf(startnum) > transitionnotes.get(i).getStartNumber())
                                                {
                                                    if (!(transitionnotes.get(i).getIsPublic()==1))
                                                    {
                                                        numall ++;
                                                    }
                                                }
                                            }
                                        }
                                        if (linklistbean!=null&&linklistbean.size()>0){
                                            for (int i = 0; i < linklistbean.size(); i++)
                                            {
                                                if (!(linklistbean.get(i).getUrlType() == 1))
                                                {
                                                    if (Integer.valueOf(startnum) > linklistbean.get(i).getStartNum())
                                                    {
                                                        numall ++;
                                                    }
                                                }
                                            }
                                        }
                                        // The comparison uses the running numall, so each
                                        // increment moves the value later entries are compared
                                        // with. With start 20, numall 3 and entries starting at 17
                                        // and 10, the first matches 17 and adds nothing, the
                                        // second adds one, giving 4.
                                        if (publicNoteBeanListcopy!=null&&publicNoteBeanListcopy.size()>0){
                                            for (int i = 0; i < publicNoteBeanListcopy.size(); i++)
                                            {
                                                if (Integer.valueOf(startnum)-numall != publicNoteBeanListcopy.get(i).getStartNumber())
                                                {
                                                    numall++;
                                                }
                                            }
                                        }
                                        // For example start "20", end "30" and numall 4 send "16"
                                        // and "25" with ispublics "1".
                                        judgmentCasePresenter.AddNote(Prefer.getInstance().getUserid(), id, type, contents, String.valueOf(Integer.valueOf(startnum)-numall), String.valueOf(Integer.valueOf(endnumber)-1 - numall), String.valueOf(notefilelists.get(position).getNoteFolderId()), ispublics);
                                    } else
                                    {
                                        // Private note: every existing note starting before
                                        // startnum counts, whatever its isPublic, plus links whose
                                        // urlType is not 1 that start before it.
                                        numall = 0;
                                        if (transitionnotes!=null&&transitionnotes.size()>0){
                                            for (int i = 0; i < transitionnotes.size(); i++)
                                            {
                                                if (Integer.valueOf(startnum) > transitionnotes.get(i).getStartNumber())
                                                {
                                                    numall++;
                                                }
                                            }
                                        }
                                        if (linklistbean!=null&&linklistbean.size()>0){
                                            for (int i = 0; i < linklistbean.size(); i++)
                                            {
                                                if (!(linklistbean.get(i).getUrlType() == 1))
                                                {
                                                    if (Integer.valueOf(startnum) > linklistbean.get(i).getStartNum())
                                                    {
                                                        numall++;
                                                    }
                                                }
                                            }
                                        }
                                        // For example start "20", end "30", two notes and one
                                        // counted link before 20 give numall 3, sending "17" and
                                        // "26".
                                        judgmentCasePresenter.AddNote(Prefer.getInstance().getUserid(), id, type, contents, String.valueOf(Integer.valueOf(startnum)-numall), String.valueOf(Integer.valueOf(endnumber) -1- numall), String.valueOf(notefilelists.get(position).getNoteFolderId()), ispublics);
                                    }
                                } else
                                {
                                    // Underline (type "2"): same count as a private note, but it
                                    // is sent with an empty public flag.
                                    numall = 0;
                                    if (transitionnotes!=null&&transitionnotes.size()>0){
                                        for (int i = 0; i < transitionnotes.size(); i++)
                                        {
                                            if (Integer.valueOf(startnum) > transitionnotes.get(i).getStartNumber())
                                            {
                                                numall++;
                                            }
                                        }
                                    }
                                    if (linklistbean!=null&&linklistbean.size()>0){
                                        for (int i = 0; i < linklistbean.size(); i++)
                                        {
                                            if (!(linklistbean.get(i).getUrlType() == 1))
                                            {
                                                if (Integer.valueOf(startnum) > linklistbean.get(i).getStartNum())
                                                {
                                                    numall++;
                                                }
                                            }
                                        }
                                    }

                                    // Contents is "" on this path, because both the underline
                                    // listener and the kind 0 conversion clear it.
                                    judgmentCasePresenter.AddNote(Prefer.getInstance().getUserid(), id, type, contents, String.valueOf(Integer.valueOf(startnum)-numall), String.valueOf(Integer.valueOf(endnumber) -1 - numall), String.valueOf(notefilelists.get(position).getNoteFolderId()), "");
                                }
                            }
                            // The picker closes right after the request is sent; onSuccess then
                            // reloads the detail or shows a message.
                            MyChooseFilePop.this.dismiss();
                        }
                    });
                }

                @Override
                public int getLayoutId(int position)
                {
                    return R.layout.newfileitem;
                }
            };
            mRvChoosefile.setAdapter(fileadapter);
        }
    }
}
