/*
 * Runs a two-panel statute search screen: an input panel with title, content, number, office and
 * date fields, and a result panel with a collapsible refine form that mirrors those fields. Each
 * search checks that something besides the office field is filled, shows a LordingPop, cancels
 * pending requests tagged "content" and asks the presenter for page 1 of 10 rows. getListdatacopy
 * is used when the content field is filled, and getListdata otherwise. The presenter answers
 * through setListData, which builds the list on page 1 and appends on later pages, and through
 * onSuccess or onError, which close the loading popup. Each search is also added to a Gson-encoded
 * history list kept in Prefer and shown in rv_history.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.statute;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseRVAdapter;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseViewHolder;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasemvpActivity;
import com.jalletor.taxwen.xuexiqiangshui.Bean.SeachHistory;
import com.jalletor.taxwen.xuexiqiangshui.Model.SeniorStatuteBean;
import com.jalletor.taxwen.xuexiqiangshui.MyApplication;
import com.jalletor.taxwen.xuexiqiangshui.Presenter.SeniorStatutePresenter;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;
import com.jalletor.taxwen.xuexiqiangshui.Utils.StatusBarHeightView;
import com.jalletor.taxwen.xuexiqiangshui.Utils.SystemBarUtils;
import com.jalletor.taxwen.xuexiqiangshui.Utils.TimeUtils;
import com.jalletor.taxwen.xuexiqiangshui.View.SeniorStatuteView;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SeniorStatuteActivity extends BasemvpActivity<SeniorStatuteView, SeniorStatutePresenter> implements SeniorStatuteView, View.OnClickListener {

    /**
     * Created in initPresenter and kept here so every search, refresh and load more can call it
     * directly.
     */
    private SeniorStatutePresenter seniorStatutePresenter;//精准检索P层
    private SeachHistory seachHistory;//历史记录实体类
    private ImageView mIvNxhelp, mIvSeniorStatuteIcon;
    //输入
    private EditText mEtSeniorStatuteTitle, mEtSeniorStatuteContent, mEtSeniorStatuteNumber, mEtSeniorStatuteOffice, mEtSeniorStatuteRetitle, mEtSeniorStatuteRecontent, mEtSeniorStatuteRenumber, mEtSeniorStatuteRejiguan;

    /**
     * The Re-prefixed views and the copy-suffixed views belong to the refine form on the result
     * panel, and the others to the input panel. Searches from the input panel copy their values
     * into the refine form.
     */
    private TextView mTvSeniorStatuteTitlecc, mTvSeniorStatuteAll, mTvSeniorStatuteNotall, mTvSeniorStatuteTimestart, mTvSeniorStatuteTimeend,
            mTvSeniorStatuteReset, mTvSeniorStatuteReversequery, mTvSeniorStatuteQuery, mTvSeniorStatuteResult, mTvSeniorStatueTitless,
            mTvSeniorStatuteAllcopy, mTvSeniorStatuteNotallcopy, mTvSeniorStatuteRetimestart, mTvSeniorStatuteRetimeend, mTvSeniorStatuteRereset, mTvSeniorStatuteRereversequery,
            mTvSeniorStatuteRequery, mTvSeniorStatueResultnumber;
    /**
     * mLlSeniorStatuteInput and mLlSeniorStatuteResult are the two panels, and only one of them is
     * visible at a time. mLlSeniorStatuteComplete is the refine form that the result text and the
     * arrow icon expand or collapse.
     */
    private LinearLayout mLlSeniorStatuteInput, mLlSeniorStatuteContent, mLlSeniorTime, mLlSeniorNixiang, mLlSeniorStatuteResult, mLlSeniorStatuteComplete, mLlSeniorStatuteContentcopy, mLlSeniosTimecopy, mLlSeniorNixiangcapoy;
    private RelativeLayout mLayActionbarLeft;
    /**
     * Holds only the rows of the last response, not the whole list. setListData replaces it on
     * every response and appends only these rows to the adapter.
     */
    private List<SeniorStatuteBean.DataBean> myListData = new ArrayList<>();
    /**
     * True while the refine form is expanded. The result text and the icon flip it, and every
     * refine-panel search sets it back to false.
     */
    private boolean ischognzhi = false;
    private RecyclerView mRlvSeniorStatute, mRvHistory;
    /**
     * One-based page number sent with each request. Every new search and every refresh resets it
     * to 1, and load more adds 1. setListData rebuilds the adapter only when it is 1.
     */
    private int pages = 1;
    /**
     * Total hit count from the last response, as text for the count line.
     */
    private String numbers = "";
    /**
     * Input-panel dates as sent to the server, with every "/" removed from the picker's text.
     * Empty means no bound.
     */
    private String starttime = "", endtime = "";
    /**
     * Refine-panel dates with every "/" removed. They are re-read from the text views unless the
     * matching isReChoose flag is set.
     */
    private String restarttime = "", reendtime = "";
    private SmartRefreshLayout mSmartrefreshlayout;
    private BaseRVAdapter adapter, historyadapter;//recyclerview的adapter
    /**
     * Search type sent with every request. Query buttons and Enter set "1", reverse-query buttons
     * set "2", and refresh and load more reuse whatever the last search set.
     */
    private String solrType = "0";//检索请求方式

    /**
     * Space-joined search criteria shown after the prefix in the result header. The input-panel
     * builds include the office text, and the refine-panel builds do not.
     */
    private String jiansou = "";
    /**
     * Set when the matching refine-panel date came from the picker, so the value already stored in
     * restarttime or reendtime is used instead of the text view.
     */
    private boolean isReChooseStartTime = false;
    private boolean isReChooseEndTime = false;
    /**
     * True after an input-panel search. Back and the action bar arrow then return to the input
     * panel instead of finishing.
     */
    private boolean ischaxun = false;
    /**
     * Chooses the title used for highlighting in result rows: the input-panel title when true, the
     * refine title when false.
     */
    private boolean isMainSearch = true;
    //半屏弹窗
    private TipPop tipPops;//提示弹窗
    private LordingPop lordingPops;//加载弹窗
    /**
     * Created by LordingPop.bindEvent, ended by onSuccess, onError or the popup's close area. Only
     * the animator of the most recent popup is held here.
     */
    private ObjectAnimator objectAnimator;//动画
    private boolean issearched = false;
    /**
     * Words of the input-panel title, refilled for each bound row when the title contains a space.
     */
    private List<String> keycode = new ArrayList<>();
    /**
     * True in the mode selected by the "all" toggles, where the content, time and reverse-query
     * rows are hidden. While content is empty, that mode sends the title text as the content
     * parameter. Both panels' toggles write this one flag.
     */
    private boolean ischanggui = true;
    private StatusBarHeightView mStatusbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before operation, because operation configures the views that initView
        // looks up.
        setContentView(R.layout.activity_senior_statute);
        initView();
        operation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // setHeader is called again here and before every request, so each request goes out with
        // the current header state.
        setHeader();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //创建presenter
    @Override
    public SeniorStatutePresenter initPresenter() {
        // This activity is passed as the view, so the presenter's callbacks arrive at setListData,
        // onSuccess and onError below.
        seniorStatutePresenter = new SeniorStatutePresenter(this);
        return seniorStatutePresenter;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mStatusbar = findViewById(R.id.statusbar);
        mLayActionbarLeft = (RelativeLayout) findViewById(R.id.lay_actionbar_left);
        mLlSeniorStatuteInput = (LinearLayout) findViewById(R.id.ll_senior_statute_input);
        mTvSeniorStatuteTitlecc = (TextView) findViewById(R.id.tv_senior_statute_titlecc);
        mTvSeniorStatuteAll = (TextView) findViewById(R.id.tv_senior_statute_all);
        mTvSeniorStatuteNotall = (TextView) findViewById(R.id.tv_senior_statute_notall);
        mEtSeniorStatuteTitle = (EditText) findViewById(R.id.et_senior_statute_title);
        mLlSeniorStatuteContent = (LinearLayout) findViewById(R.id.ll_senior_statute_content);
        mEtSeniorStatuteContent = (EditText) findViewById(R.id.et_senior_statute_content);
        mEtSeniorStatuteNumber = (EditText) findViewById(R.id.et_senior_statute_number);
        mEtSeniorStatuteOffice = (EditText) findViewById(R.id.et_senior_statute_office);
        mLlSeniorTime = (LinearLayout) findViewById(R.id.ll_senior_time);
        mTvSeniorStatuteTimestart = (TextView) findViewById(R.id.tv_senior_statute_timestart);
        mTvSeniorStatuteTimeend = (TextView) findViewById(R.id.tv_senior_statute_timeend);
        mRvHistory = (RecyclerView) findViewById(R.id.rv_history);
        mLlSeniorNixiang = (LinearLayout) findViewById(R.id.ll_senior_nixiang);
        mTvSeniorStatuteReset = (TextView) findViewById(R.id.tv_senior_statute_reset);
        mTvSeniorStatuteReversequery = (TextView) findViewById(R.id.tv_senior_statute_reversequery);
        mIvNxhelp = (ImageView) findViewById(R.id.iv_nxhelp);
        mTvSeniorStatuteQuery = (TextView) findViewById(R.id.tv_senior_statute_query);
        mLlSeniorStatuteResult = (LinearLayout) findViewById(R.id.ll_senior_statute_result);
        mTvSeniorStatuteResult = (TextView) findViewById(R.id.tv_senior_statute_result);
        mIvSeniorStatuteIcon = (ImageView) findViewById(R.id.iv_senior_statute_icon);
        mLlSeniorStatuteComplete = (LinearLayout) findViewById(R.id.ll_senior_statute_complete);
        mTvSeniorStatueTitless = (TextView) findViewById(R.id.tv_senior_statue_titless);
        mTvSeniorStatuteAllcopy = (TextView) findViewById(R.id.tv_senior_statute_allcopy);
        mTvSeniorStatuteNotallcopy = (TextView) findViewById(R.id.tv_senior_statute_notallcopy);
        mEtSeniorStatuteRetitle = (EditText) findViewById(R.id.et_senior_statute_retitle);
        mLlSeniorStatuteContentcopy = (LinearLayout) findViewById(R.id.ll_senior_statute_contentcopy);
        mEtSeniorStatuteRecontent = (EditText) findViewById(R.id.et_senior_statute_recontent);
        mEtSeniorStatuteRenumber = (EditText) findViewById(R.id.et_senior_statute_renumber);
        mEtSeniorStatuteRejiguan = (EditText) findViewById(R.id.et_senior_statute_rejiguan);
        mLlSeniosTimecopy = (LinearLayout) findViewById(R.id.ll_senios_timecopy);
        mTvSeniorStatuteRetimestart = (TextView) findViewById(R.id.tv_senior_statute_retimestart);
        mTvSeniorStatuteRetimeend = (TextView) findViewById(R.id.tv_senior_statute_retimeend);
        mLlSeniorNixiangcapoy = (LinearLayout) findViewById(R.id.ll_senior_nixiangcapoy);
        mTvSeniorStatuteRereset = (TextView) findViewById(R.id.tv_senior_statute_rereset);
        mTvSeniorStatuteRereversequery = (TextView) findViewById(R.id.tv_senior_statute_rereversequery);
        mTvSeniorStatuteRequery = (TextView) findViewById(R.id.tv_senior_statute_requery);
        mTvSeniorStatueResultnumber = (TextView) findViewById(R.id.tv_senior_statue_resultnumber);
        mSmartrefreshlayout = (SmartRefreshLayout) findViewById(R.id.smartrefreshlayout);
        mRlvSeniorStatute = (RecyclerView) findViewById(R.id.rlv_senior_statute);

        // Every listener here is this activity, so all taps end in onClick and are told apart by
        // view id.
        mTvSeniorStatuteRereversequery.setOnClickListener(this);
        mTvSeniorStatuteReversequery.setOnClickListener(this);
        mTvSeniorStatuteRetimestart.setOnClickListener(this);
        mTvSeniorStatuteNotallcopy.setOnClickListener(this);
        mTvSeniorStatuteTimestart.setOnClickListener(this);
        mTvSeniorStatuteRetimeend.setOnClickListener(this);
        mTvSeniorStatuteRequery.setOnClickListener(this);
        mTvSeniorStatuteRereset.setOnClickListener(this);
        mTvSeniorStatuteTimeend.setOnClickListener(this);
        mTvSeniorStatuteAllcopy.setOnClickListener(this);
        mTvSeniorStatuteNotall.setOnClickListener(this);
        mTvSeniorStatuteResult.setOnClickListener(this);
        mTvSeniorStatuteQuery.setOnClickListener(this);
        mTvSeniorStatuteReset.setOnClickListener(this);
        mIvSeniorStatuteIcon.setOnClickListener(this);
        mTvSeniorStatuteAll.setOnClickListener(this);
        mLayActionbarLeft.setOnClickListener(this);
        mIvNxhelp.setOnClickListener(this);

        mRvHistory = (RecyclerView) findViewById(R.id.rv_history);
        // Only the layout manager is set now. isHaveHistoryData attaches the adapter once stored
        // history exists.
        mRvHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }

    /**
     * 操作逻辑
     */
    private void operation() {
        // Passing false asks SystemBarUtils for a non-dark status bar style on this screen.
        SystemBarUtils.setStatusBarDarkTheme(SeniorStatuteActivity.this, false);
        mRlvSeniorStatute.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Scrolling the results down (dy > 0) turns the count line white. A refresh sets it back
        // to gray235.
        mRlvSeniorStatute.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    mTvSeniorStatueResultnumber.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        });
        mSmartrefreshlayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartrefreshlayout.setRefreshFooter(new ClassicsFooter(this));
        //刷新
        mSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                setHeader();
                pages = 1;
                mSmartrefreshlayout.finishRefresh();
                // A date copied from the input panel or a history entry exists only as text, so it
                // is read here with its slashes removed. A date picked in the refine form is kept
                // as stored.
                if (!isReChooseStartTime) {
                    restarttime = mTvSeniorStatuteRetimestart.getText().toString().replace("/", "");
                }
                if (!isReChooseEndTime) {
                    reendtime = mTvSeniorStatuteRetimeend.getText().toString().replace("/", "");
                }
                // Parameters are user id, title, type, content, number, office, start, end, page
                // and page size "10". Unlike the search buttons, this always passes the refine
                // content field as content, even in the mode where empty content falls back to the
                // title.
                seniorStatutePresenter.getListdata(Prefer.getInstance().getUserid(), mEtSeniorStatuteRetitle.getText().toString(), solrType, mEtSeniorStatuteRecontent.getText().toString()
                        , mEtSeniorStatuteRenumber.getText().toString(), mEtSeniorStatuteRejiguan.getText().toString(), restarttime, reendtime, String.valueOf(pages), "10");
                mTvSeniorStatueResultnumber.setBackgroundColor(getResources().getColor(R.color.gray235));
            }
        });
        //加载
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                setHeader();
                // The page advances before the request, so setListData sees pages > 1 and appends
                // instead of rebuilding. For example, after page 1, load more asks for page 2.
                pages = pages + 1;

                if (!isReChooseStartTime) {
                    restarttime = mTvSeniorStatuteRetimestart.getText().toString().replace("/", "");
                }
                if (!isReChooseEndTime) {
                    reendtime = mTvSeniorStatuteRetimeend.getText().toString().replace("/", "");
                }
                seniorStatutePresenter.getListdata(Prefer.getInstance().getUserid(), mEtSeniorStatuteRetitle.getText().toString(), solrType, mEtSeniorStatuteRecontent.getText().toString()
                        , mEtSeniorStatuteRenumber.getText().toString(), mEtSeniorStatuteRejiguan.getText().toString(), restarttime, reendtime, String.valueOf(pages), "10");
                // The footer is released at once instead of on response. An empty later page then
                // switches the list to no-more-data mode in setListData.
                mSmartrefreshlayout.finishLoadMore();
            }
        });
        // Style 0 wires the input-panel fields and style 1 the refine fields. Neither office field
        // is wired, so Enter there does not start a search.
        EnterEnnter(mEtSeniorStatuteTitle, 0);
        EnterEnnter(mEtSeniorStatuteContent, 0);
        EnterEnnter(mEtSeniorStatuteNumber, 0);
        EnterEnnter(mEtSeniorStatuteRetitle, 1);
        EnterEnnter(mEtSeniorStatuteRecontent, 1);
        EnterEnnter(mEtSeniorStatuteRenumber, 1);
        //填充历史数据
        isHaveHistoryData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Selects the "all" mode on the input panel. It swaps the two toggle icons and colors,
            // hides the content, time and reverse-query rows, and changes the title label and
            // hint. The refine form has its own toggles further down.
            case R.id.tv_senior_statute_all:
                Drawable drawableone = getResources().getDrawable(R.drawable.all2x);
                drawableone.setBounds(0, 0, drawableone.getMinimumWidth(), drawableone.getMinimumHeight());
                mTvSeniorStatuteAll.setCompoundDrawables(drawableone, null, null, null);
                mTvSeniorStatuteAll.setTextColor(getResources().getColor(R.color.maincolor));
                Drawable drawabletwo = getResources().getDrawable(R.drawable.notall2x);
                drawabletwo.setBounds(0, 0, drawabletwo.getMinimumWidth(), drawabletwo.getMinimumHeight());
                mTvSeniorStatuteNotall.setCompoundDrawables(drawabletwo, null, null, null);
                mTvSeniorStatuteNotall.setTextColor(getResources().getColor(R.color.text153));
                mLlSeniorStatuteContent.setVisibility(View.GONE);
                mLlSeniorTime.setVisibility(View.GONE);
                mLlSeniorNixiang.setVisibility(View.GONE);
                mTvSeniorStatuteTitlecc.setText(R.string.hint494);
                mEtSeniorStatuteTitle.setHint(R.string.hint495);
                ischanggui = true;
                break;
            // Mirror of the case above: it selects the other toggle, shows the hidden rows and
            // sets ischanggui to false.
            case R.id.tv_senior_statute_notall:
                Drawable drawablethree = getResources().getDrawable(R.drawable.notall2x);
                drawablethree.setBounds(0, 0, drawablethree.getMinimumWidth(), drawablethree.getMinimumHeight());
                mTvSeniorStatuteAll.setCompoundDrawables(drawablethree, null, null, null);
                mTvSeniorStatuteAll.setTextColor(getResources().getColor(R.color.text153));
                Drawable drawablefour = getResources().getDrawable(R.drawable.all2x);
                drawablefour.setBounds(0, 0, drawablefour.getMinimumWidth(), drawablefour.getMinimumHeight());
                mTvSeniorStatuteNotall.setCompoundDrawables(drawablefour, null, null, null);
                mTvSeniorStatuteNotall.setTextColor(getResources().getColor(R.color.maincolor));
                mLlSeniorStatuteContent.setVisibility(View.VISIBLE);
                mLlSeniorTime.setVisibility(View.VISIBLE);
                mLlSeniorNixiang.setVisibility(View.VISIBLE);
                mTvSeniorStatuteTitlecc.setText(R.string.hint536);
                mEtSeniorStatuteTitle.setHint(R.string.hint537);
                ischanggui = false;
                break;
            // Search from the refine form with solrType "1". The date check uses restarttime and
            // reendtime as they stood before this click; the text views are read into them further
            // down.
            case R.id.tv_senior_statute_requery:
                if (TextUtils.isEmpty(mEtSeniorStatuteRetitle.getText().toString()) && TextUtils.isEmpty(mEtSeniorStatuteRecontent.getText().toString())
                        && TextUtils.isEmpty(mEtSeniorStatuteRenumber.getText().toString()) && TextUtils.isEmpty(restarttime) && TextUtils.isEmpty(reendtime)) {
                    tipPops = new TipPop(SeniorStatuteActivity.this, 1);
                    tipPops.showPopupWindow();
                } else {
                    lordingPops = new LordingPop(SeniorStatuteActivity.this);
                    lordingPops.showPopupWindow();
                    // Pending requests tagged "content" are cancelled before the new request is
                    // sent.
                    OkGo.getInstance().cancelTag("content");
                    setHeader();
                    pages = 1;
                    // A refine-panel search: row titles are highlighted with the refine title. The
                    // refine form collapses and the result list is shown.
                    isMainSearch = false;
                    ischognzhi = false;
                    mLlSeniorStatuteComplete.setVisibility(View.GONE);
                    mSmartrefreshlayout.setVisibility(View.VISIBLE);
                    mIvSeniorStatuteIcon.setImageDrawable(getResources().getDrawable(R.drawable.down2x));
                    solrType = "1";
                    if (!isReChooseStartTime) {
                        restarttime = mTvSeniorStatuteRetimestart.getText().toString().replace("/", "");
                    }
                    if (!isReChooseEndTime) {
                        reendtime = mTvSeniorStatuteRetimeend.getText().toString().replace("/", "");
                    }
                    // Which call is made depends on the content field and the mode. For example,
                    // with title "tax", empty content and ischanggui true, the call is
                    // getListdata(uid, "tax", "1", "tax", ...). With content "rate" the call is
                    // getListdatacopy with "rate" as content.
                    if (TextUtils.isEmpty(mEtSeniorStatuteRecontent.getText().toString())) {
                        if (ischanggui) {
                            seniorStatutePresenter.getListdata(Prefer.getInstance().getUserid(), mEtSeniorStatuteRetitle.getText().toString(), solrType, mEtSeniorStatuteRetitle.getText().toString()
                                    , mEtSeniorStatuteRenumber.getText().toString(), mEtSeniorStatuteRejiguan.getText().toString(), restarttime, reendtime, String.valueOf(pages), "10");
                        } else {
                            seniorStatutePresenter.getListdata(Prefer.getInstance().getUserid(), mEtSeniorStatuteRetitle.getText().toString(), solrType, mEtSeniorStatuteRecontent.getText().toString()
                                    , mEtSeniorStatuteRenumber.getText().toString(), mEtSeniorStatuteRejiguan.getText().toString(), restarttime, reendtime, String.valueOf(pages), "10");
                        }
                    } else {
                        seniorStatutePresenter.getListdatacopy(Prefer.getInstance().getUserid(), mEtSeniorStatuteRetitle.getText().toString(), solrType, mEtSeniorStatuteRecontent.getText().toString()
                                , mEtSeniorStatuteRenumber.getText().toString(), mEtSeniorStatuteRejiguan.getText().toString(), restarttime, reendtime, String.valueOf(pages), "10");
                    }
                    // Records the refine criteria, with slash-free dates, in the stored history.
                    // addHistoryData skips an exact duplicate.
                    addHistoryData(mEtSeniorStatuteRetitle.getText().toString(), mEtSeniorStatuteRecontent.getText().toString(), mEtSeniorStatuteRenumber.getText().toString(), restarttime, reendtime);
                    jiansou = mEtSeniorStatuteRetitle.getText().toString() + " " + mEtSeniorStatuteRecontent.getText().toString() + " "
                            + mEtSeniorStatuteRenumber.getText().toString() + " "
                            + restarttime + " " + reendtime;
                }
                break;
            // Same flow as tv_senior_statute_requery, except that solrType is "2".
            case R.id.tv_senior_statute_rereversequery:
                if (TextUtils.isEmpty(mEtSeniorStatuteRetitle.getText().toString()) && TextUtils.isEmpty(mEtSeniorStatuteRecontent.getText().toString())
                        && TextUtils.isEmpty(mEtSeniorStatuteRenumber.getText().toString()) && TextUtils.isEmpty(restarttime) && TextUtils.isEmpty(reendtime)) {
                    tipPops = new TipPop(SeniorStatuteActivity.this, 1);
                    tipPops.showPopupWindow();
                } else {
                    lordingPops = new LordingPop(SeniorStatuteActivity.this);
                    lordingPops.showPopupWindow();
                    OkGo.getInstance().cancelTag("content");
                    setHeader();
                    pages = 1;
                    isMainSearch = false;
                    ischognzhi = false;
                    mLlSeniorStatuteComplete.setVisibility(View.GONE);
                    mSmartrefreshlayout.setVisibility(View.VISIBLE);
                    mIvSeniorStatuteIcon.setImageDrawable(getResources().getDrawable(R.drawable.down2x));

                    if (!isReChooseStartTime) {
                        restarttime = mTvSeniorStatuteRetimestart.getText().toString().replace("/", "");
                    }
                    if (!isReChooseEndTime) {
                        reendtime = mTvSeniorStatuteRetimeend.getText().toString().replace("/", "");
                    }
                    solrType = "2";
                    if (TextUtils.isEmpty(mEtSeniorStatuteRecontent.getText().toString())) {
                        if (ischanggui) {
                            seniorStatutePresenter.getListdata(Prefer.getInstance().getUserid(), mEtSeniorStatuteRetitle.getText().toString(), solrType, mEtSeniorStatuteRetitle.getText().toString()
                                    , mEtSeniorStatuteRenumber.getText().toString(), mEtSeniorStatuteRejiguan.getText().toString(), restarttime, reendtime, String.valueOf(pages), "10");
                        } else {
                            seniorStatutePresenter.getListdata(Prefer.getInstance().getUserid(), mEtSeniorStatuteRetitle.getText().toString(), solrType, mEtSeniorStatuteRecontent.getText().toString()
                                    , mEtSeniorStatuteRenumber.getText().toString(), mEtSeniorStatuteRejiguan.getText().toString(), restarttime, reendtime, String.valueOf(pages), "10");
                        }
                    } else {
                        seniorStatutePresenter.getListdatacopy(Prefer.getInstance().getUserid(), mEtSeniorStatuteRetitle.getText().toString(), solrType, mEtSeniorStatuteRecontent.getText().toString()
                                , mEtSeniorStatuteRenumber.getText().toString(), mEtSeniorStatuteRejiguan.getText().toString(), restarttime, reendtime, String.valueOf(pages), "10");
                    }
                    addHistoryData(mEtSeniorStatuteRetitle.getText().toString(), mEtSeniorStatuteRecontent.getText().toString(), mEtSeniorStatuteRenumber.getText().toString(), restarttime, reendtime);
                    jiansou = mEtSeniorStatuteRetitle.getText().toString() + " " + mEtSeniorStatuteRecontent.getText().toString() + " "
                            + mEtSeniorStatuteRenumber.getText().toString() + " "
                            + restarttime + " " + reendtime;
                }
                break;
            // Clears only the input panel and its two date values, and cancels any pending
            // request. The refine form and the isReChoose flags are left as they are.
            case R.id.tv_senior_statute_reset:
                mEtSeniorStatuteTitle.setText("");
                mEtSeniorStatuteContent.setText("");
                mEtSeniorStatuteNumber.setText("");
                mEtSeniorStatuteOffice.setText("");
                mTvSeniorStatuteTimestart.setText("");
                mTvSeniorStatuteTimeend.setText("");
                starttime = "";
                endtime = "";
                OkGo.getInstance().cancelTag("content");

                break;
            // Besides clearing the refine form, this drops both picker flags, so later refreshes
            // read the date text views, which are now empty.
            case R.id.tv_senior_statute_rereset:
                mEtSeniorStatuteRetitle.setText("");
                mEtSeniorStatuteRecontent.setText("");
                mEtSeniorStatuteRenumber.setText("");
                mEtSeniorStatuteRejiguan.setText("");
                mTvSeniorStatuteRetimestart.setText("");
                mTvSeniorStatuteRetimeend.setText("");
                restarttime = "";
                reendtime = "";
                isReChooseStartTime = false;
                isReChooseEndTime = false;
                OkGo.getInstance().cancelTag("content");

                break;
            case R.id.tv_senior_statute_query:
                // The dates checked here are starttime and endtime, which the date picker, a
                // history entry and reset set. The office field alone never counts as input.
                // With nothing else filled in, TipPop type 1 is shown and no request is sent.
                if (TextUtils.isEmpty(mEtSeniorStatuteTitle.getText().toString()) && TextUtils.isEmpty(mEtSeniorStatuteContent.getText().toString())
                        && TextUtils.isEmpty(mEtSeniorStatuteNumber.getText().toString()) && TextUtils.isEmpty(starttime) && TextUtils.isEmpty(endtime)) {
                    tipPops = new TipPop(SeniorStatuteActivity.this, 1);
                    tipPops.showPopupWindow();
                } else {
                    // Search from the input panel with solrType "1". The panel switch to results
                    // happens in setListData, so the input panel stays visible until the response
                    // arrives.
                    lordingPops = new LordingPop(SeniorStatuteActivity.this);
                    lordingPops.showPopupWindow();
                    OkGo.getInstance().cancelTag("content");
                    setHeader();
                    pages = 1;
                    isMainSearch = true;
                    // Copies the criteria into the refine form, so refresh, load more and later
                    // refine searches start from the same values. Clearing the flags makes them
                    // read the copied date text.
                    mEtSeniorStatuteRetitle.setText(mEtSeniorStatuteTitle.getText().toString());
                    mEtSeniorStatuteRecontent.setText(mEtSeniorStatuteContent.getText().toString());
                    mEtSeniorStatuteRenumber.setText(mEtSeniorStatuteNumber.getText().toString());
                    mEtSeniorStatuteRejiguan.setText(mEtSeniorStatuteOffice.getText().toString());
                    mTvSeniorStatuteRetimestart.setText(mTvSeniorStatuteTimestart.getText().toString());
                    mTvSeniorStatuteRetimeend.setText(mTvSeniorStatuteTimeend.getText().toString());
                    isReChooseStartTime = isReChooseEndTime = false;


                    // The request choice follows the same rule as tv_senior_statute_requery, with
                    // the input-panel fields and starttime and endtime.
                    solrType = "1";
                    if (TextUtils.isEmpty(mEtSeniorStatuteContent.getText().toString())) {
                        if (ischanggui) {
                            seniorStatutePresenter.getListdata(Prefer.getInstance().getUserid(), mEtSeniorStatuteTitle.getText().toString(), solrType, mEtSeniorStatuteTitle.getText().toString()
                                    , mEtSeniorStatuteNumber.getText().toString(), mEtSeniorStatuteOffice.getText().toString(), starttime, endtime, String.valueOf(pages), "10");
                        } else {
                            seniorStatutePresenter.getListdata(Prefer.getInstance().getUserid(), mEtSeniorStatuteTitle.getText().toString(), solrType, mEtSeniorStatuteContent.getText().toString()
                                    , mEtSeniorStatuteNumber.getText().toString(), mEtSeniorStatuteOffice.getText().toString(), starttime, endtime, String.valueOf(pages), "10");
                        }
                    } else {
                        seniorStatutePresenter.getListdatacopy(Prefer.getInstance().getUserid(), mEtSeniorStatuteTitle.getText().toString(), solrType, mEtSeniorStatuteContent.getText().toString()
                                , mEtSeniorStatuteNumber.getText().toString(), mEtSeniorStatuteOffice.getText().toString(), starttime, endtime, String.valueOf(pages), "10");
                    }
                    addHistoryData(mEtSeniorStatuteTitle.getText().toString(), mEtSeniorStatuteContent.getText().toString(), mEtSeniorStatuteNumber.getText().toString(), starttime, endtime);
                    jiansou = mEtSeniorStatuteTitle.getText().toString() + " " + mEtSeniorStatuteContent.getText().toString() + " "
                            + mEtSeniorStatuteNumber.getText().toString() + " "
                            + mEtSeniorStatuteOffice.getText().toString() + " " + starttime + " " + endtime;
                    // Back and the action bar arrow now return to the input panel instead of
                    // closing the screen.
                    ischaxun = true;
                }
                break;
            // Reverse search from the input panel with solrType "2". Unlike the plain query, it
            // switches to the result panel at once, before any response.
            case R.id.tv_senior_statute_reversequery:
                if (TextUtils.isEmpty(mEtSeniorStatuteTitle.getText().toString()) && TextUtils.isEmpty(mEtSeniorStatuteContent.getText().toString())
                        && TextUtils.isEmpty(mEtSeniorStatuteNumber.getText().toString()) && TextUtils.isEmpty(starttime) && TextUtils.isEmpty(endtime)) {
                    tipPops = new TipPop(SeniorStatuteActivity.this, 1);
                    tipPops.showPopupWindow();
                } else {
                    lordingPops = new LordingPop(SeniorStatuteActivity.this);
                    lordingPops.showPopupWindow();
                    OkGo.getInstance().cancelTag("content");
                    setHeader();
                    pages = 1;
                    isMainSearch = true;
                    mLlSeniorStatuteInput.setVisibility(View.GONE);
                    mLlSeniorStatuteResult.setVisibility(View.VISIBLE);
                    solrType = "2";
                    if (TextUtils.isEmpty(mEtSeniorStatuteContent.getText().toString())) {
                        if (ischanggui) {
                            seniorStatutePresenter.getListdata(Prefer.getInstance().getUserid(), mEtSeniorStatuteTitle.getText().toString(), solrType, mEtSeniorStatuteTitle.getText().toString()
                                    , mEtSeniorStatuteNumber.getText().toString(), mEtSeniorStatuteOffice.getText().toString(), starttime, endtime, String.valueOf(pages), "10");
                        } else {
                            seniorStatutePresenter.getListdata(Prefer.getInstance().getUserid(), mEtSeniorStatuteTitle.getText().toString(), solrType, mEtSeniorStatuteContent.getText().toString()
                                    , mEtSeniorStatuteNumber.getText().toString(), mEtSeniorStatuteOffice.getText().toString(), starttime, endtime, String.valueOf(pages), "10");
                        }
                    } else {
                        seniorStatutePresenter.getListdatacopy(Prefer.getInstance().getUserid(), mEtSeniorStatuteTitle.getText().toString(), solrType, mEtSeniorStatuteContent.getText().toString()
                                , mEtSeniorStatuteNumber.getText().toString(), mEtSeniorStatuteOffice.getText().toString(), starttime, endtime, String.valueOf(pages), "10");
                    }
                    mEtSeniorStatuteRetitle.setText(mEtSeniorStatuteTitle.getText().toString());
                    mEtSeniorStatuteRecontent.setText(mEtSeniorStatuteContent.getText().toString());
                    mEtSeniorStatuteRenumber.setText(mEtSeniorStatuteNumber.getText().toString());
                    mEtSeniorStatuteRejiguan.setText(mEtSeniorStatuteOffice.getText().toString());
                    mTvSeniorStatuteRetimestart.setText(mTvSeniorStatuteTimestart.getText().toString());
                    mTvSeniorStatuteRetimeend.setText(mTvSeniorStatuteTimeend.getText().toString());
                    isReChooseStartTime = isReChooseEndTime = false;

                    // The dates recorded here are the text view contents, with slashes kept,
                    // rather than starttime and endtime. addHistoryData compares strings exactly.
                    addHistoryData(mEtSeniorStatuteTitle.getText().toString(), mEtSeniorStatuteContent.getText().toString(), mEtSeniorStatuteNumber.getText().toString(), mTvSeniorStatuteTimestart.getText().toString(), mTvSeniorStatuteTimeend.getText().toString());
                    jiansou = mEtSeniorStatuteTitle.getText().toString() + " " + mEtSeniorStatuteContent.getText().toString() + " "
                            + mEtSeniorStatuteNumber.getText().toString() + " "
                            + mEtSeniorStatuteOffice.getText().toString() + " " + starttime + " " + endtime;
                    ischaxun = true;
                }
                break;
            // Toggles the refine form. Collapsing it also makes sure the result list is visible,
            // and the arrow icon follows the state. The icon case below does the same thing.
            case R.id.tv_senior_statute_result:
                if (ischognzhi) {
                    mIvSeniorStatuteIcon.setImageDrawable(getResources().getDrawable(R.drawable.down2x));
                    mLlSeniorStatuteComplete.setVisibility(View.GONE);
                    mSmartrefreshlayout.setVisibility(View.VISIBLE);
                } else {
                    mIvSeniorStatuteIcon.setImageDrawable(getResources().getDrawable(R.drawable.up2x));
                    mLlSeniorStatuteComplete.setVisibility(View.VISIBLE);
                }
                ischognzhi = !ischognzhi;
                break;
            case R.id.iv_senior_statute_icon:
                if (ischognzhi) {
                    mIvSeniorStatuteIcon.setImageDrawable(getResources().getDrawable(R.drawable.down2x));
                    mLlSeniorStatuteComplete.setVisibility(View.GONE);
                    mSmartrefreshlayout.setVisibility(View.VISIBLE);
                } else {
                    mIvSeniorStatuteIcon.setImageDrawable(getResources().getDrawable(R.drawable.up2x));
                    mLlSeniorStatuteComplete.setVisibility(View.VISIBLE);
                }
                ischognzhi = !ischognzhi;
                break;
            // Each date picker gets its own request code, 0 to 3, and the matching type string.
            // onActivityResult accepts a result only when the result code equals the request code.
            case R.id.tv_senior_statute_timestart:
                startActivityForResult(ScreenPopActivity.createIntent(SeniorStatuteActivity.this, "0"), 0);
                break;
            case R.id.tv_senior_statute_timeend:
                startActivityForResult(ScreenPopActivity.createIntent(SeniorStatuteActivity.this, "1"), 1);
                break;
            // Same handling as the hardware back key in onKeyDown.
            case R.id.lay_actionbar_left:
                if (ischaxun) {
                    mLlSeniorStatuteInput.setVisibility(View.VISIBLE);
                    mLlSeniorStatuteResult.setVisibility(View.GONE);
                    isHaveHistoryData();
                } else {
                    finish();
                    OkGo.getInstance().cancelTag("content");
                }
                ischaxun = false;
                break;
            case R.id.tv_senior_statute_retimestart:
                startActivityForResult(ScreenPopActivity.createIntent(SeniorStatuteActivity.this, "2"), 2);
                break;
            case R.id.tv_senior_statute_retimeend:
                startActivityForResult(ScreenPopActivity.createIntent(SeniorStatuteActivity.this, "3"), 3);
                break;
            // Type 2 makes TipPop show hint538 instead of the empty-criteria hint.
            case R.id.iv_nxhelp:
                tipPops = new TipPop(SeniorStatuteActivity.this, 2);
                tipPops.showPopupWindow();
                break;
            // The refine form's own mode toggles. They hide or show its content, time and
            // reverse-query rows and set the shared ischanggui flag, just as the input-panel
            // toggles do.
            case R.id.tv_senior_statute_allcopy:
                mLlSeniorStatuteContentcopy.setVisibility(View.GONE);
                mLlSeniosTimecopy.setVisibility(View.GONE);
                mLlSeniorNixiangcapoy.setVisibility(View.GONE);
                Drawable drawableallcall = getResources().getDrawable(R.drawable.all2x);
                drawableallcall.setBounds(0, 0, drawableallcall.getMinimumWidth(), drawableallcall.getMinimumHeight());
                mTvSeniorStatuteAllcopy.setCompoundDrawables(drawableallcall, null, null, null);
                mTvSeniorStatuteAllcopy.setTextColor(getResources().getColor(R.color.maincolor));
                Drawable drawablenotallcall = getResources().getDrawable(R.drawable.notall2x);
                drawablenotallcall.setBounds(0, 0, drawablenotallcall.getMinimumWidth(), drawablenotallcall.getMinimumHeight());
                mTvSeniorStatuteNotallcopy.setCompoundDrawables(drawablenotallcall, null, null, null);
                mTvSeniorStatuteNotallcopy.setTextColor(getResources().getColor(R.color.text153));
                mTvSeniorStatueTitless.setText(R.string.hint494);
                ischanggui = true;
                break;
            case R.id.tv_senior_statute_notallcopy:
                mLlSeniorStatuteContentcopy.setVisibility(View.VISIBLE);
                mLlSeniosTimecopy.setVisibility(View.VISIBLE);
                mLlSeniorNixiangcapoy.setVisibility(View.VISIBLE);
                Drawable drawablenotall = getResources().getDrawable(R.drawable.notall2x);
                drawablenotall.setBounds(0, 0, drawablenotall.getMinimumWidth(), drawablenotall.getMinimumHeight());
                mTvSeniorStatuteAllcopy.setCompoundDrawables(drawablenotall, null, null, null);
                mTvSeniorStatuteAllcopy.setTextColor(getResources().getColor(R.color.text153));
                Drawable drawableall = getResources().getDrawable(R.drawable.all2x);
                drawableall.setBounds(0, 0, drawableall.getMinimumWidth(), drawableall.getMinimumHeight());
                mTvSeniorStatuteNotallcopy.setCompoundDrawables(drawableall, null, null, null);
                mTvSeniorStatuteNotallcopy.setTextColor(getResources().getColor(R.color.maincolor));
                mTvSeniorStatueTitless.setText(R.string.hint536);
                ischanggui = false;
                break;
            default:
                break;
        }
    }

    //展示检索结果
    @Override
    public void setListData(SeniorStatuteBean seniorStatuteBean) {
        // Every response switches to the result panel with the refine form collapsed, including
        // responses to load more.
        mLlSeniorStatuteInput.setVisibility(View.GONE);
        mLlSeniorStatuteResult.setVisibility(View.VISIBLE);
        mTvSeniorStatuteResult.setText("检索条件：" + jiansou);
        mLlSeniorStatuteComplete.setVisibility(View.GONE);
        mSmartrefreshlayout.setVisibility(View.VISIBLE);
        mIvSeniorStatuteIcon.setImageDrawable(getResources().getDrawable(R.drawable.down2x));
        // Builds the count line from page.totalCount: gray text around the number, which is shown
        // in red, rendered through Html.fromHtml.
        numbers = String.valueOf(seniorStatuteBean.getPage().getTotalCount());
        String myshuoming = "<font color='#BBBBBB'>共为您找到</font>" + "<font color='#F65858'>" + numbers + "</font>" + "<font color='#BBBBBB'>条信息</font>";
        mTvSeniorStatueResultnumber.setText(Html.fromHtml(myshuoming));
        myListData = seniorStatuteBean.getData();
        // Page 1 replaces the adapter, and with it every earlier row. A later page appends its
        // rows, or, when it is empty, turns on no-more-data mode.
        if (pages == 1) {
            adapter = new BaseRVAdapter<SeniorStatuteBean.DataBean>(this, seniorStatuteBean.getData()) {
                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.vague_statute_item;
                }

                @Override
                public void onBind(final BaseViewHolder holder, final int position) {
                    // Highlighting in input-panel searches: with an empty title the name is shown
                    // plain. A title with a space is split into words for addChild. Any other
                    // title is passed whole to matcherSearchText. Refine searches always use
                    // matcherSearchText with the refine title.
                    if (isMainSearch) {
                        // Cleared for each row so words from earlier rows do not pile up. split("
                        // ") keeps empty parts, so "tax  law" with two spaces gives "tax", "" and
                        // "law".
                        keycode.clear();
                        if (!TextUtils.isEmpty(mEtSeniorStatuteTitle.getText().toString())) {
                            boolean isspace = containSpace(mEtSeniorStatuteTitle.getText().toString());
                            if (isspace) {
                                String keycodesc = mEtSeniorStatuteTitle.getText().toString();
                                String[] keycodescs = keycodesc.split(" ");
                                for (int i = 0; i < keycodescs.length; i++) {
                                    keycode.add(keycodescs[i]);
                                }
                                StringBuffer oldValue = new StringBuffer("");
                                StringBuffer newString = addChild(seniorStatuteBean.getData().get(position).getName(), keycode, oldValue);
                                holder.getTextView(R.id.tv_vague_statute_title).setText(Html.fromHtml(newString.toString()));
                            } else {
                                holder.getTextView(R.id.tv_vague_statute_title).setText(matcherSearchText(getResources().getColor(R.color.maincolor), seniorStatuteBean.getData().get(position).getName(), mEtSeniorStatuteTitle.getText().toString()));
                            }
                        } else {
                            holder.getTextView(R.id.tv_vague_statute_title).setText(seniorStatuteBean.getData().get(position).getName());
                        }
                    } else {
                        holder.getTextView(R.id.tv_vague_statute_title).setText(matcherSearchText(getResources().getColor(R.color.maincolor), seniorStatuteBean.getData().get(position).getName(), mEtSeniorStatuteRetitle.getText().toString()));
                    }
                    holder.getTextView(R.id.tv_vague_statute_number).setText(seniorStatuteBean.getData().get(position).getReferenceNumber());
                    // publishTime is parsed as a long millisecond value. A value that is not a
                    // number makes Long.valueOf throw NumberFormatException.
                    holder.getTextView(R.id.tv_vague_statute_date).setText(TimeUtils.getDateTimeFromMillisecondbc(Long.valueOf(seniorStatuteBean.getData().get(position).getPublishTime())));
                    // validType 1 hides the badge, 2 shows the bufenyouxiaoicon2x drawable, and
                    // any other value shows iallshixiaocon2x.
                    if (seniorStatuteBean.getData().get(position).getValidType() == 1) {
                        holder.getImageView(R.id.iv_statute_itemsttt).setVisibility(View.GONE);
                    } else if (seniorStatuteBean.getData().get(position).getValidType() == 2) {
                        holder.getImageView(R.id.iv_statute_itemsttt).setVisibility(View.VISIBLE);
                        holder.getImageView(R.id.iv_statute_itemsttt).setImageResource(R.drawable.bufenyouxiaoicon2x);
                    } else {
                        holder.getImageView(R.id.iv_statute_itemsttt).setVisibility(View.VISIBLE);
                        holder.getImageView(R.id.iv_statute_itemsttt).setImageResource(R.drawable.iallshixiaocon2x);
                    }
                    // Tapping a row opens StatuteDetailActivity with the row's id as a string.
                    holder.getView(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(StatuteDetailActivity.createIntent(SeniorStatuteActivity.this, String.valueOf(seniorStatuteBean.getData().get(position).getId())));
                        }
                    });
                }
            };
            mRlvSeniorStatute.setAdapter(adapter);
        } else {
            if (myListData.size() != 0) {
                adapter.addDataLs(myListData);
            } else {
                // setNoMoreData stops further load-more calls until it is cleared.
                // REFRESH_FOOTER_NOTHING is a static field of the footer class, so the text is not
                // tied to this screen.
                mSmartrefreshlayout.setNoMoreData(true);//没有更多的数据
                ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了";//没有数据会提示此句
            }
        }
    }

    //输入框回车事件
    public void EnterEnnter(EditText keyword, final int style) {
        //键盘回车事件
        keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // An Enter key calls this on its press and again on its release: the press runs
                    // the search and sets issearched, and the release only clears it. Done comes
                    // once, so each Done searches. Both return true, so the editor never handles
                    // the action itself.
                    if (!issearched) {
                        // Style 0 follows the input-panel query: copy to the refine form, solrType
                        // "1", and the same choice of call. Unlike the button, it does not copy
                        // the office field into the refine form.
                        if (style == 0) {
                            if (TextUtils.isEmpty(mEtSeniorStatuteTitle.getText().toString()) && TextUtils.isEmpty(mEtSeniorStatuteContent.getText().toString())
                                    && TextUtils.isEmpty(mEtSeniorStatuteNumber.getText().toString()) && TextUtils.isEmpty(starttime) && TextUtils.isEmpty(endtime)) {
                                tipPops = new TipPop(SeniorStatuteActivity.this, 1);
                                tipPops.showPopupWindow();
                            } else {
                                lordingPops = new LordingPop(SeniorStatuteActivity.this);
                                lordingPops.showPopupWindow();
                                OkGo.getInstance().cancelTag("content");
                                setHeader();
                                pages = 1;
                                mEtSeniorStatuteRetitle.setText(mEtSeniorStatuteTitle.getText().toString());
                                mEtSeniorStatuteRecontent.setText(mEtSeniorStatuteContent.getText().toString());
                                mEtSeniorStatuteRenumber.setText(mEtSeniorStatuteNumber.getText().toString());
                                mTvSeniorStatuteRetimestart.setText(mTvSeniorStatuteTimestart.getText().toString());
                                mTvSeniorStatuteRetimeend.setText(mTvSeniorStatuteTimeend.getText().toString());
                                isReChooseStartTime = isReChooseEndTime = false;
                                solrType = "1";


                                if (TextUtils.isEmpty(mEtSeniorStatuteContent.getText().toString())) {
                                    if (ischanggui) {
                                        seniorStatutePresenter.getListdata(Prefer.getInstance().getUserid(), mEtSeniorStatuteTitle.getText().toString(), solrType, mEtSeniorStatuteTitle.getText().toString()
                                                , mEtSeniorStatuteNumber.getText().toString(), mEtSeniorStatuteOffice.getText().toString(), starttime, endtime, String.valueOf(pages), "10");
                                    } else {
                                        seniorStatutePresenter.getListdata(Prefer.getInstance().getUserid(), mEtSeniorStatuteTitle.getText().toString(), solrType, mEtSeniorStatuteContent.getText().toString()
                                                , mEtSeniorStatuteNumber.getText().toString(), mEtSeniorStatuteOffice.getText().toString(), starttime, endtime, String.valueOf(pages), "10");
                                    }
                                } else {
                                    seniorStatutePresenter.getListdatacopy(Prefer.getInstance().getUserid(), mEtSeniorStatuteTitle.getText().toString(), solrType, mEtSeniorStatuteContent.getText().toString()
                                            , mEtSeniorStatuteNumber.getText().toString(), mEtSeniorStatuteOffice.getText().toString(), starttime, endtime, String.valueOf(pages), "10");
                                }
                                jiansou = mEtSeniorStatuteTitle.getText().toString() + " " + mEtSeniorStatuteContent.getText().toString() + " "
                                        + mEtSeniorStatuteNumber.getText().toString() + " "
                                        + mEtSeniorStatuteOffice.getText().toString() + " " + starttime + " " + endtime;

                                ischaxun = true;
                                isMainSearch = true;
                                addHistoryData(mEtSeniorStatuteTitle.getText().toString(), mEtSeniorStatuteContent.getText().toString(), mEtSeniorStatuteNumber.getText().toString(), starttime, endtime);
                            }

                        } else {
                            // Style 1 repeats tv_senior_statute_requery, including its check of
                            // restarttime and reendtime before they are re-read.
                            if (TextUtils.isEmpty(mEtSeniorStatuteRetitle.getText().toString()) && TextUtils.isEmpty(mEtSeniorStatuteRecontent.getText().toString())
                                    && TextUtils.isEmpty(mEtSeniorStatuteRenumber.getText().toString()) && TextUtils.isEmpty(restarttime) && TextUtils.isEmpty(reendtime)) {
                                tipPops = new TipPop(SeniorStatuteActivity.this, 1);
                                tipPops.showPopupWindow();
                            } else {
                                lordingPops = new LordingPop(SeniorStatuteActivity.this);
                                lordingPops.showPopupWindow();
                                OkGo.getInstance().cancelTag("content");
                                setHeader();
                                pages = 1;
                                ischognzhi = false;
                                mLlSeniorStatuteComplete.setVisibility(View.GONE);
                                mSmartrefreshlayout.setVisibility(View.VISIBLE);
                                mIvSeniorStatuteIcon.setImageDrawable(getResources().getDrawable(R.drawable.down2x));
                                solrType = "1";
                                if (!isReChooseStartTime) {
                                    restarttime = mTvSeniorStatuteRetimestart.getText().toString().replace("/", "");
                                }
                                if (!isReChooseEndTime) {
                                    reendtime = mTvSeniorStatuteRetimeend.getText().toString().replace("/", "");
                                }
                                if (TextUtils.isEmpty(mEtSeniorStatuteRecontent.getText().toString())) {
                                    if (ischanggui) {
                                        seniorStatutePresenter.getListdata(Prefer.getInstance().getUserid(), mEtSeniorStatuteRetitle.getText().toString(), solrType, mEtSeniorStatuteRetitle.getText().toString()
                                                , mEtSeniorStatuteRenumber.getText().toString(), mEtSeniorStatuteRejiguan.getText().toString(), restarttime, reendtime, String.valueOf(pages), "10");
                                    } else {
                                        seniorStatutePresenter.getListdata(Prefer.getInstance().getUserid(), mEtSeniorStatuteRetitle.getText().toString(), solrType, mEtSeniorStatuteRecontent.getText().toString()
                                                , mEtSeniorStatuteRenumber.getText().toString(), mEtSeniorStatuteRejiguan.getText().toString(), restarttime, reendtime, String.valueOf(pages), "10");
                                    }
                                } else {
                                    seniorStatutePresenter.getListdatacopy(Prefer.getInstance().getUserid(), mEtSeniorStatuteRetitle.getText().toString(), solrType, mEtSeniorStatuteRecontent.getText().toString()
                                            , mEtSeniorStatuteRenumber.getText().toString(), mEtSeniorStatuteRejiguan.getText().toString(), restarttime, reendtime, String.valueOf(pages), "10");
                                }
                                addHistoryData(mEtSeniorStatuteRetitle.getText().toString(), mEtSeniorStatuteRecontent.getText().toString(), mEtSeniorStatuteRenumber.getText().toString(), restarttime, reendtime);
                                jiansou = mEtSeniorStatuteRetitle.getText().toString() + " " + mEtSeniorStatuteRecontent.getText().toString() + " "
                                        + mEtSeniorStatuteRenumber.getText().toString() + " "
                                        + restarttime + " " + reendtime;
                                isMainSearch = false;
                            }
                        }
                        // Closes the soft keyboard only when a focused view with a window token
                        // exists, so a search from a field that has lost focus skips this.
                        if (getCurrentFocus() != null) {
                            if (getCurrentFocus().getWindowToken() != null) {
                                View v = getCurrentFocus();
                                MyApplication.closeSoftInput(SeniorStatuteActivity.this, v);
                            }
                        }
                        issearched = keyEvent != null;
                    }else {
                        issearched=false;
                    }
                    return true;
                }
                return false;
            }
        });
    }

    //返回键与删除键处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //其中keyCode则是当前按下的键的键值
        switch (keyCode) {
            // Back after an input-panel search returns to the input panel and reloads history.
            // Otherwise it finishes and cancels pending requests. Returning true keeps the default
            // back handling from also running.
            case KeyEvent.KEYCODE_BACK:
                if (ischaxun) {
                    mLlSeniorStatuteInput.setVisibility(View.VISIBLE);
                    mLlSeniorStatuteResult.setVisibility(View.GONE);
                    isHaveHistoryData();
                } else {
                    finish();
                    OkGo.getInstance().cancelTag("content");
                }
                ischaxun = false;
                return true;
            // Pending requests are cancelled on delete, and the key still goes on to super.
            case KeyEvent.KEYCODE_DEL:
                OkGo.getInstance().cancelTag("content");
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds the list bound to the history adapter. isHaveHistoryData and addHistoryData re-read it
     * from Prefer.
     */
    private List<SeachHistory> historydata = new ArrayList<>();//历史记录
    private List<SeachHistory> historydatacopy = new ArrayList<>();//历史记录
    /**
     * Working copy used only by deleteHistoryData to rewrite the stored list.
     */
    private List<SeachHistory> historydatadele = new ArrayList<>();


    //检索历史是否是空的
    private void isHaveHistoryData() {
        // Rebuilds the history list from the JSON in Prefer on each call: in operation and after
        // returning from results. An empty stored string leaves the list's visibility as it was.
        historydatacopy.clear();
        if (!TextUtils.isEmpty(Prefer.getInstance().getHistoryList())) {
            historydatacopy = new Gson().fromJson(Prefer.getInstance().getHistoryList(), new TypeToken<List<SeachHistory>>() {
            }.getType());
            if (historydatacopy != null && historydatacopy.size() > 0) {
                mRvHistory.setVisibility(View.VISIBLE);
                // A new adapter each time, so entries added since the last call appear when this
                // runs again.
                historyadapter = new BaseRVAdapter<SeachHistory>(SeniorStatuteActivity.this, historydatacopy) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.history_item_list;
                    }

                    @Override
                    public void onBind(final BaseViewHolder holder, final int position) {
                        //设置监听器，并传递相应的item位置
                        String showtitle = "";
                        // Only positions 0 to 9 get their text set here. Rows from position 10 on
                        // are bound without a title.
                        if (position <= 9) {
                            showtitle = historydatacopy.get(position).getTitle() + " " + historydatacopy.get(position).getContent() + " "
                                    + historydatacopy.get(position).getWenhao() + " "
                                    + historydatacopy.get(position).getStarttime() + " " + historydatacopy.get(position).getEndtime();
                            holder.getTextView(R.id.tv_history_item).setText(showtitle);
                        }
                        // The delete icon removes the same index from the stored JSON and from the
                        // adapter. The stored order matches the displayed order, so the indexes
                        // line up. The list is hidden when its last entry goes.
                        holder.getImageView(R.id.iv_history_item).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //调用删除方法
                                if (historydatacopy.size() == 1) {
                                    mRvHistory.setVisibility(View.INVISIBLE);
                                }
                                deleteHistoryData(position);
                                historyadapter.removeData(position);
                            }
                        });
                        // Tapping an entry fills both panels with its criteria and slash-free
                        // dates but does not search. Clearing the flags makes refine searches read
                        // the filled date text.
                        holder.getTextView(R.id.tv_history_item).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mEtSeniorStatuteTitle.setText(historydatacopy.get(position).getTitle());
                                mEtSeniorStatuteContent.setText(historydatacopy.get(position).getContent());
                                mEtSeniorStatuteNumber.setText(historydatacopy.get(position).getWenhao());
                                mTvSeniorStatuteTimestart.setText(historydatacopy.get(position).getStarttime());
                                mTvSeniorStatuteTimeend.setText(historydatacopy.get(position).getEndtime());
                                starttime = historydatacopy.get(position).getStarttime().replace("/", "");
                                endtime = historydatacopy.get(position).getEndtime().replace("/", "");
                                mEtSeniorStatuteRetitle.setText(historydatacopy.get(position).getTitle());
                                mEtSeniorStatuteRecontent.setText(historydatacopy.get(position).getContent());
                                mEtSeniorStatuteRenumber.setText(historydatacopy.get(position).getWenhao());
                                mTvSeniorStatuteRetimestart.setText(historydatacopy.get(position).getStarttime());
                                mTvSeniorStatuteRetimeend.setText(historydatacopy.get(position).getEndtime());
                                isReChooseStartTime = isReChooseEndTime = false;
                            }
                        });
                    }

                };
                mRvHistory.setAdapter(historyadapter);
            } else {
                mRvHistory.setVisibility(View.INVISIBLE);
            }
        }

    }


    /**
     * Appends a search to the stored history unless an entry equal in all five fields already
     * exists. The loop writes "1" for a full match and "0" otherwise. For example, with three
     * stored entries where only the second matches, the string is "010" and nothing is saved. New
     * entries go at the end, and no size limit is applied.
     */
    private void addHistoryData(String title, String content, String wenhao, String starttime, String endtime) {
        historydatacopy.clear();
        if (!TextUtils.isEmpty(Prefer.getInstance().getHistoryList())) {
            historydatacopy = new Gson().fromJson(Prefer.getInstance().getHistoryList(), new TypeToken<List<SeachHistory>>() {
            }.getType());
            if (historydatacopy != null && historydatacopy.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer("");
                for (int i = 0; i < historydatacopy.size(); i++) {
                    if (title.equals(historydatacopy.get(i).getTitle())) {
                        if (content.equals(historydatacopy.get(i).getContent())) {
                            if (wenhao.equals(historydatacopy.get(i).getWenhao())) {
                                if (starttime.equals(historydatacopy.get(i).getStarttime())) {
                                    if (endtime.equals(historydatacopy.get(i).getEndtime())) {
                                        stringBuffer.append("1");
                                    } else {
                                        stringBuffer.append("0");
                                    }
                                } else {
                                    stringBuffer.append("0");
                                }
                            } else {
                                stringBuffer.append("0");
                            }
                        } else {
                            stringBuffer.append("0");
                        }
                    } else {
                        stringBuffer.append("0");
                    }
                }
                // An empty list from JSON, or a missing stored string, falls through to the
                // branches below, which save a one-entry list.
                if (!stringBuffer.toString().contains("1")) {
                    historydatacopy.add(new SeachHistory(title, content, wenhao, starttime, endtime));
                    Prefer.getInstance().setHistoryList(historydatacopy);
                }
            } else {
                historydatacopy.add(new SeachHistory(title, content, wenhao, starttime, endtime));
                Prefer.getInstance().setHistoryList(historydatacopy);
            }

        } else {
            historydatacopy.add(new SeachHistory(title, content, wenhao, starttime, endtime));
            Prefer.getInstance().setHistoryList(historydatacopy);

        }
    }

    //删除历史数据
    private void deleteHistoryData(int position) {
        //首先找到相应的list
        historydatadele.clear();
        if (!TextUtils.isEmpty(Prefer.getInstance().getHistoryList())) {
            historydatadele = new Gson().fromJson(Prefer.getInstance().getHistoryList(), new TypeToken<List<SeachHistory>>() {
            }.getType());
            if (historydatadele != null && historydatadele.size() > 0) {
                historydatadele.remove(position);
                // The key is deleted before the shortened list is written back.
                Prefer.getInstance().deleteData("KEY_HISTORYLIST");
                Prefer.getInstance().setHistoryList(historydatadele);
            }
        }
    }


    /**
     * The pickers return the chosen date text in the extra named "requestCode". Input-panel dates
     * go into starttime and endtime. Refine dates also set their isReChoose flag. A missing extra
     * makes replace throw NullPointerException, which is caught and printed after the text view
     * has been set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == 0) {
                    try {
                        mTvSeniorStatuteTimestart.setText(data.getStringExtra("requestCode"));
                        starttime = data.getStringExtra("requestCode").replace("/", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                if (resultCode == 1) {
                    try {
                        mTvSeniorStatuteTimeend.setText(data.getStringExtra("requestCode"));
                        endtime = data.getStringExtra("requestCode").replace("/", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                if (resultCode == 2) {
                    try {
                        mTvSeniorStatuteRetimestart.setText(data.getStringExtra("requestCode"));
                        restarttime = data.getStringExtra("requestCode").replace("/", "");
                        // isReChooseStartTime and isReChooseEndTime are set back to false when the
                        // refine form is cleared or other dates are copied into it. Until then
                        // every refresh, load more and re-panel search keeps the restarttime or
                        // reendtime stored here instead of re-reading the text view.
                        isReChooseStartTime = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // End-date twin of case 2: it stores reendtime and sets isReChooseEndTime.
            case 3:
                if (resultCode == 3) {
                    try {
                        mTvSeniorStatuteRetimeend.setText(data.getStringExtra("requestCode"));
                        reendtime = data.getStringExtra("requestCode").replace("/", "");
                        isReChooseEndTime = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int code) {
        switch (code) {
            case 0:
                // Only code 0 dismisses a popup, namely the one held in lordingPops, and ends its
                // animation. Each search replaces that field with a new popup.
                lordingPops.dismiss();
                objectAnimator.end();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int code) {
        // A failed search closes its loading popup too.
        if (code == 0) {
            lordingPops.dismiss();
            objectAnimator.end();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Tip popup whose text depends on the type: 1 shows hint539 (empty criteria), any other type
     * hint538 (the help icon passes 2).
     */
    class TipPop extends BasePopupWindow {
        private TextView mTvTipData = (TextView) findViewById(R.id.tv_tip_data);

        public TipPop(Context context, int type) {
            super(context);
            bindEvent(type);
        }

        @Override
        public View onCreateContentView() {
            return createPopupById(R.layout.tippops);
        }

        private void bindEvent(int type) {
            if (type == 1) {
                mTvTipData.setText(R.string.hint539);
            } else {
                mTvTipData.setText(R.string.hint538);
            }


        }
    }


    /**
     * Loading popup shown during a search. Its close area cancels the request, stops the spinner
     * and closes the popup itself, without waiting for onSuccess or onError.
     */
    class LordingPop extends BasePopupWindow implements View.OnClickListener {
        private ImageView mIvLording = (ImageView) findViewById(R.id.iv_lording);
        private RelativeLayout mRlBackClose = (RelativeLayout) findViewById(R.id.rl_backclose);

        public LordingPop(Context context) {
            super(context);
            mRlBackClose.setOnClickListener(this);
            bindEvent();
        }

        @Override
        public View onCreateContentView() {
            return createPopupById(R.layout.lordingpop);
        }

        public void bindEvent() {
            // Rotates the image to 360 degrees over 2000 ms and restarts forever, so one turn
            // every two seconds. It replaces the activity's objectAnimator, which onSuccess and
            // onError later end.
            objectAnimator = ObjectAnimator.ofFloat(mIvLording, "rotation", new float[]{360.0F});
            objectAnimator.setDuration(2000);
            objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
            objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            objectAnimator.start();
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Cancelling by tag stops pending requests tagged "content" before the popup is
                // dismissed.
                case R.id.rl_backclose:
                    OkGo.getInstance().cancelTag("content");
                    objectAnimator.end();
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }


}
