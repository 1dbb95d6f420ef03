/*
 * Shows a paged list of statute items fetched through StatutePresenter inside a pull-to-refresh
 * RecyclerView, and greys out titles the current user has already opened by checking a ReadHistory
 * table through MyApplication.daoSession. onCreateView runs initView and then operation, which
 * requests page 1 and wires the refresh and load-more listeners; the presenter answers through
 * setListdata, which builds the adapter for page 1 and appends later pages. The pages field is
 * shared by the listeners and setListdata, so it must be set before each request is sent. Tapping
 * an item records the read and stores its position in the static positionss, which onResume hands
 * to adapter.updateData.
 */
package com.jalletor.taxwen.xuexiqiangshui.Fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalletor.taxwen.xuexiqiangshui.Activity.statute.SeniorStatuteActivity;
import com.jalletor.taxwen.xuexiqiangshui.Activity.statute.StatuteDetailActivity;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseActivity;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseRVAdapter;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseViewHolder;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasemvpFragment;
import com.jalletor.taxwen.xuexiqiangshui.Bean.ReadHistory;
import com.jalletor.taxwen.xuexiqiangshui.Model.InformationlistBean;
import com.jalletor.taxwen.xuexiqiangshui.MyApplication;
import com.jalletor.taxwen.xuexiqiangshui.Presenter.StatutePresenter;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.FrameAnimation;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;
import com.jalletor.taxwen.xuexiqiangshui.Utils.StatusBarHeightView;
import com.jalletor.taxwen.xuexiqiangshui.Utils.SystemBarUtils;
import com.jalletor.taxwen.xuexiqiangshui.Utils.TimeUtils;
import com.jalletor.taxwen.xuexiqiangshui.View.StatuteView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 法规
 */
public class StatuteFragment extends BasemvpFragment<StatuteView, StatutePresenter> implements StatuteView, View.OnClickListener {
    private View view;
    private StatutePresenter statutePresenter;
    private BaseRVAdapter adapter;
    /**
     * 1-based page index sent to the presenter as a string; setListdata compares it with 1 to
     * choose between rebuilding the adapter and appending.
     */
    private int pages = 1;
    private SmartRefreshLayout mSmartrefreshlayout;
    private RecyclerView mRecyclerView;
    /**
     * After the first response this points at the list for the most recent page only, because
     * setListdata replaces the reference on each call.
     */
    private List<InformationlistBean.DataBean> mylistdataBeans = new ArrayList<InformationlistBean.DataBean>();
    private BaseActivity activity;
    private ImageView mIvLoginanim;
    private FrameAnimation frameAnimation;
    private StatusBarHeightView mStatusbar;
    private TextView mTvActionbarTitle;
    private LinearLayout mLlInforSearch;
    private TextView mTvInforSearch;
    /**
     * Static, so every instance shares it; it is written in the item click handler and read in
     * onResume.
     */
    public static int positionss;
    private int myviewtype;
    private String channelId;
    /**
     * Reset to empty on each isread pass, then gets one "1" or "0" per history row; any "1" means
     * the article was read.
     */
    private String matchFlags = "";
    private String inforId = "";

    public StatuteFragment() {
    }


    public static StatuteFragment newInstance() {
        StatuteFragment fragment = new StatuteFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_statute, container, false);
        initView(view);
        operation();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setHeader();
        // adapter stays null until the first setListdata call, so a resume before data arrives
        // throws a NullPointerException that this catch absorbs.
        try {
            adapter.updateData(positionss);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSuccess(int code) {

    }

    @Override
    public StatutePresenter initPresenter() {
        // Kept in a field because operation and both refresh listeners call getInformationdata on
        // it directly.
        statutePresenter = new StatutePresenter(this);
        return statutePresenter;
    }

    /**
     * 初始化View
     */
    private void initView(View view) {
        mStatusbar = (StatusBarHeightView) view.findViewById(R.id.statusbar);
        mTvActionbarTitle = (TextView) view.findViewById(R.id.tv_actionbar_title);
        mLlInforSearch = (LinearLayout) view.findViewById(R.id.ll_infor_search);
        mTvInforSearch = (TextView) view.findViewById(R.id.tv_infor_search);
        mSmartrefreshlayout = (SmartRefreshLayout) view.findViewById(R.id.smartrefreshlayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mIvLoginanim = (ImageView) view.findViewById(R.id.iv_loginanim);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mLlInforSearch.setOnClickListener(this);
        mTvInforSearch.setOnClickListener(this);
    }

    /**
     * 操作
     */
    private void operation() {
        SystemBarUtils.setStatusBarDarkTheme(getActivity(), false);
        setHeader();
        // The first request always asks for page 1; the other literal arguments are the same in
        // all three request calls in this class.
        statutePresenter.getInformationdata(Prefer.getInstance().getUserid(), "1", "5", "", String.valueOf(pages), "10");
        mSmartrefreshlayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mSmartrefreshlayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                setHeader();
                // Going back to page 1 makes setListdata build a fresh adapter instead of
                // appending to the old one.
                pages = 1;
                mylistdataBeans.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                statutePresenter.getInformationdata(Prefer.getInstance().getUserid(), "1", "5", "", String.valueOf(pages), "10");
                // The refresh header is closed at once rather than on response; the frame
                // animation below shows progress until setListdata hides it.
                mSmartrefreshlayout.finishRefresh();
                mIvLoginanim.setVisibility(View.VISIBLE);
                // Each call creates a new FrameAnimation, and setListdata stops whichever one is
                // current in the field.
                startanmin();
            }
        });
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                setHeader();
                // Incremented before the request, so an empty reply for this page makes
                // setListdata mark the footer as having no more data.
                pages = pages + 1;
                statutePresenter.getInformationdata(Prefer.getInstance().getUserid(), "1", "5", "", String.valueOf(pages), "10");
                mSmartrefreshlayout.finishLoadMore();
            }
        });
        // frameAnimation must be set before setListdata runs, since that method calls
        // isXunHuanAnimation(false) on it.
        startanmin();
    }

    @Override
    public void onClick(View v) {
        // The search row and its text both open the same advanced search screen.
        switch (v.getId()) {
            case R.id.ll_infor_search:
            case R.id.tv_infor_search:
                startActivity(new Intent(getContext(), SeniorStatuteActivity.class));
                break;
        }
    }

    @Override
    public void onError(int code) {

    }

    /**
     * 数据
     *
     * @param listdataBeans
     */
    @Override
    public void setListdata(List<InformationlistBean.DataBean> listdataBeans) {
        mIvLoginanim.setVisibility(View.GONE);
        frameAnimation.isXunHuanAnimation(false);
        // The field now refers to the presenter's list for this page, not to an accumulated list.
        mylistdataBeans = listdataBeans;
        if (pages == 1) {
            // For page 1 a new adapter is created and set, replacing any earlier one; onBind reads
            // rows from the captured parameter listdataBeans rather than from the field.
            adapter = new BaseRVAdapter(getContext(), mylistdataBeans) {
                @Override
                public void onBind(BaseViewHolder holder, int position) {
                    String acticleid = String.valueOf(listdataBeans.get(position).getId());
                    // isread decides between the hint colour for opened articles and black for
                    // unopened ones.
                    if (isread(acticleid)) {
                        holder.getTextView(R.id.tv_statute_newstitle).setTextColor(getResources().getColor(R.color.hinttextcolor));
                    } else {
                        holder.getTextView(R.id.tv_statute_newstitle).setTextColor(getResources().getColor(R.color.textblackcolor));
                    }
                    holder.getTextView(R.id.tv_statute_newstitle).setText(listdataBeans.get(position).getName());
                    holder.getTextView(R.id.tv_statute_num).setText(listdataBeans.get(position).getReferenceNumber());//文号
                    if (listdataBeans.get(position).getValidType() == 1) {//有效性：1现行；2部分有效；3失效
                        holder.getImageView(R.id.iv_statute_status).setVisibility(View.GONE);
                    } else if (listdataBeans.get(position).getValidType() == 2) {
                        holder.getImageView(R.id.iv_statute_status).setVisibility(View.VISIBLE);
                        holder.getImageView(R.id.iv_statute_status).setImageResource(R.drawable.bufenyouxiaoicon2x);
                    } else {
                        holder.getImageView(R.id.iv_statute_status).setVisibility(View.VISIBLE);
                        holder.getImageView(R.id.iv_statute_status).setImageResource(R.drawable.iallshixiaocon2x);
                    }
                    // The thresholds below treat this difference as minutes: 1440 is one day, and
                    // a difference of 30 shows "30分钟前发布".
                    float datatime = TimeUtils.getTimeDifferenceHour(TimeUtils.getDateTimeFromMillisecond(listdataBeans.get(position).getPublishTime()), TimeUtils.getSystemTimes());
                    // A difference under a day can still cross midnight: published at 23:00 and
                    // viewed at 01:00 gives 120, but IsToday is false, so the row shows "昨天" plus
                    // the time; differences of 1440 or more show the full date.
                    if (datatime < 1440) {//先判断如果在一天内
                        try {
                            if (TimeUtils.IsToday(TimeUtils.getDateTimeFromMillisecond(listdataBeans.get(position).getPublishTime()))) {//再判断文章是不是今天的
                                // A negative difference matches none of these branches, so the
                                // recycled view keeps whatever time text it already had.
                                if (datatime >= 0 && datatime < 5) {
                                    holder.getTextView(R.id.tv_statute_time).setText("刚刚发布");
                                } else if (datatime >= 5 && datatime < 60) {
                                    holder.getTextView(R.id.tv_statute_time).setText((int) datatime + "分钟前发布");
                                } else if (datatime >= 60 && datatime < 90) {
                                    // Every difference from 60 up to 89 reads as one hour; from 90
                                    // on, the row shows the clock time instead.
                                    holder.getTextView(R.id.tv_statute_time).setText("1小时前发布");
                                } else if (datatime >= 90) {
                                    holder.getTextView(R.id.tv_statute_time).setText("今天" + TimeUtils.getDateTimeFromMilliseconda(listdataBeans.get(position).getPublishTime()) + "发布");
                                }
                            } else {
                                holder.getTextView(R.id.tv_statute_time).setText("昨天" + TimeUtils.getDateTimeFromMilliseconda(listdataBeans.get(position).getPublishTime()) + "发布");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.getTextView(R.id.tv_statute_time).setText(TimeUtils.getDateTimeFromMillisecondbc(listdataBeans.get(position).getPublishTime()) + "发布");
                    }
                    // The listener is replaced on every bind so that it captures the current
                    // position.
                    holder.getView(R.id.ll_statute).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Only purpose 3 opens a detail screen; the read is still recorded
                            // below for every purpose value.
                            if (listdataBeans.get(position).getPurpose() == 3) {
                                startActivity(StatuteDetailActivity.createIntent(getContext(), String.valueOf(listdataBeans.get(position).getId())));
                            } else if (listdataBeans.get(position).getPurpose() == 1) {

                            } else if (listdataBeans.get(position).getPurpose() == 2) {

                            }
                            // Saved so that onResume can pass it to adapter.updateData when the
                            // user returns from the opened screen.
                            positionss = position;
                            adddb(position, Prefer.getInstance().getUserid(), String.valueOf(listdataBeans.get(position).getId()));
                        }
                    });
                }

                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.item_statute;
                }
            };
            mRecyclerView.setAdapter(adapter);
        } else {
            if (mylistdataBeans.size() != 0) {
                // A non-empty later page is appended; an empty one means the list has ended, so
                // the footer is switched to its no-more-data state.
                adapter.addDataLs(mylistdataBeans);
            } else {
                mSmartrefreshlayout.setNoMoreData(true);
                // REFRESH_FOOTER_NOTHING is a static field on ClassicsFooter, so this text applies
                // to every footer in the process that reads it afterward.
                ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了";
            }
        }
    }

    /**
     * 开启动画
     */
    public void startanmin() {
        // Frame resource ids come from getanimpicRes; setListdata calls isXunHuanAnimation(false)
        // on this instance when data arrives.
        frameAnimation = new FrameAnimation(mIvLoginanim, getanimpicRes(), 50);
        frameAnimation.isXunHuanAnimation(true);
        frameAnimation.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationRepeat() {

            }

            @Override
            public void onAnimationEnd() {
            }
        });
    }

    /**
     * 获取加载动画集合
     */
    private int[] getanimpicRes() {
        // Each entry of the animpic array resource becomes a drawable id, with -1 for an entry
        // that is not a resource; recycle must follow the reads because the TypedArray cannot be
        // used after it.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.animpic);
        int len = typedArray.length();
        int[] resId = new int[len];
        for (int i = 0; i < len; i++) {
            resId[i] = typedArray.getResourceId(i, -1);
        }
        typedArray.recycle();
        return resId;
    }

    /**
     * Returns false when the getfrist flag is empty or no user id is stored. When the flag is "0",
     * the call sets it to "1" and returns false, so only the first check after that flag is set
     * skips the lookup. Otherwise it loads this user's ReadHistory rows and returns true if any
     * row's article id equals acticleid. For example, rows "7" and "9" checked against "9" build
     * matchFlags "01", which contains "1", so the result is true.
     */
    private boolean isread(String acticleid) {
        if(TextUtils.isEmpty(Prefer.getInstance().getfrist())) return false;
        if(! TextUtils.isEmpty(Prefer.getInstance().getUserid()))
        {
            matchFlags = "";
            String userid = Prefer.getInstance().getUserid();
            if(Prefer.getInstance().getfrist().equals("0")){//第一次
                Prefer.getInstance().setfrist("1");
                return false;
            }else{
                // Every row is loaded only to test whether the table has any data before running
                // the per-user query.
                List<ReadHistory> allDevices = MyApplication.daoSession.loadAll(ReadHistory.class);//不管是不是第一次
                if(allDevices!=null && allDevices.size()>0){//如果有数据
                    List<ReadHistory> daoList = MyApplication.daoSession.queryRaw(ReadHistory.class, "where userid = ?", userid);
                    if (daoList != null && daoList.size() > 0) {//是否有符合条件的数据
                        // The inner loop already scans every row, and the return after it ends
                        // this outer loop on its first pass.
                        for (int i=0;i<daoList.size();i++) {//循环查找文章是否已读
                            if (daoList != null && daoList.size() > 0) {
                                for (int j=0;j<daoList.size();j++){
                                 if(acticleid.equals(daoList.get(j).getActicleId())){
                                    matchFlags = matchFlags + "1";
                                 }else {
                                     matchFlags = matchFlags + "0";
                                 }
                            }
                                if(matchFlags.contains("1")){
                                    return true;
                                }else {
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    /**
     * Adds a ReadHistory row pairing userid with acticleid, unless a row for the stored user
     * already has that article id. The guard and the query use the user id from Prefer, while the
     * inserted row uses the userid argument. For example, if the user's rows hold "7", adding "9"
     * builds "0" and inserts, whereas adding "7" builds "1" and writes nothing. The p argument
     * does not affect the result.
     */
    private void adddb(int p,String userid,String acticleid){
        if(TextUtils.isEmpty(Prefer.getInstance().getfrist())) return;
        if(! TextUtils.isEmpty(Prefer.getInstance().getUserid()))
        {
                // One ReadHistory object is created up front and filled only on the paths that
                // insert it.
                ReadHistory user = new ReadHistory();
                List<ReadHistory> allDevices = MyApplication.daoSession.loadAll(ReadHistory.class);//不管是不是第一次
                if(allDevices!=null && allDevices.size()>0){//如果有数据
                    List<ReadHistory> daoList = MyApplication.daoSession.queryRaw(ReadHistory.class, "where userid = ?", Prefer.getInstance().getUserid());
                    if (daoList != null && daoList.size() > 0) {//是否有符合条件的数据
                        for (int i=0;i<daoList.size();i++) {//循环查找文章是否已记录
                            if (daoList != null && daoList.size() > 0) {
                                String acticleidAll = "";
                                for (int j=0;j<daoList.size();j++){
                                    if(acticleid.equals(daoList.get(j).getActicleId())){
                                        acticleidAll = acticleidAll + "1";
                                    }else {
                                        acticleidAll = acticleidAll + "0";
                                    }
                                }
                                if(acticleidAll.contains("1")){//存在
                                    // Both branches break, so the outer loop runs at most once; at
                                    // most one row is inserted per call.
                                    break;
                                }else {//不存在
                                    user.setUserid(userid);
                                    user.setActicleId(acticleid);
                                    MyApplication.daoSession.insertOrReplace(user);
                                    break;
                                }
                            }
                        }
                    }else {//没有符合条件的数据，没有账号的数据
                        user.setUserid(userid);
                        user.setActicleId(acticleid);
                        MyApplication.daoSession.insertOrReplace(user);
                    }
                }else {//没有任何数据
                    user.setUserid(userid);
                    user.setActicleId(acticleid);
                    MyApplication.daoSession.insertOrReplace(user);
                }
        }
    }
}
