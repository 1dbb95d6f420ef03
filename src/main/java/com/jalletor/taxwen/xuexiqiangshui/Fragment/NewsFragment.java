/*
 * Shows a paged news feed in a pull-to-refresh RecyclerView and lets the reader open, play, browse
 * by tag or dismiss each item. opreation asks NewsPresenter for page 1 and ties refresh and
 * load-more to the same request, changing only a page counter. The presenter answers through
 * setListdata, which builds a new adapter on page 1 and appends on later pages. Each row picks its
 * layout from the item's type and imgStyle, colours its title by read state from the local
 * ReadHistory table in MyApplication.daoSession, and shows its publish time relative to now.
 * Opening a row records it as read, and a successful dislike (code 2 in onSuccess) reloads page 1
 * and deletes that article's read record.
 */
package com.jalletor.taxwen.xuexiqiangshui.Fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalletor.taxwen.xuexiqiangshui.Activity.login.VerificationLoginActivity;
import com.jalletor.taxwen.xuexiqiangshui.Activity.news.InforDetailActivity;
import com.jalletor.taxwen.xuexiqiangshui.Activity.news.JudgmentCaseActivity;
import com.jalletor.taxwen.xuexiqiangshui.Activity.news.TagListActivity;
import com.jalletor.taxwen.xuexiqiangshui.Activity.statute.StatuteDetailActivity;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseActivity;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseRVAdapter;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseViewHolder;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasemvpFragment;
import com.jalletor.taxwen.xuexiqiangshui.Bean.JiaShujuBean;
import com.jalletor.taxwen.xuexiqiangshui.Bean.ReadHistory;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.GreenGB.ReadHistoryDao;
import com.jalletor.taxwen.xuexiqiangshui.Model.InformationlistBean;
import com.jalletor.taxwen.xuexiqiangshui.MyApplication;
import com.jalletor.taxwen.xuexiqiangshui.Presenter.NewsPresenter;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.FrameAnimation;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;
import com.jalletor.taxwen.xuexiqiangshui.Utils.StatusBarHeightView;
import com.jalletor.taxwen.xuexiqiangshui.Utils.SystemBarUtils;
import com.jalletor.taxwen.xuexiqiangshui.Utils.TimeUtils;
import com.jalletor.taxwen.xuexiqiangshui.View.NewsView;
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
 * Serves as the NewsView that the presenter calls back and as the click listener for the three
 * views of the dislike popup. Both of those paths go through newsPresenter, so initPresenter must
 * have run before they are used.
 */
public class NewsFragment extends BasemvpFragment<NewsView, NewsPresenter> implements NewsView, View.OnClickListener {

    /**
     * Set only in initPresenter. opreation, the refresh and load-more listeners, onClick and
     * onSuccess all call through it.
     */
    private NewsPresenter newsPresenter;

    private View view;
    private SmartRefreshLayout mSmartrefreshlayout;
    private RecyclerView mRvNews;
    /**
     * The host activity cast to BaseActivity in onCreateView; the cast throws ClassCastException
     * for any other host. Both adapters built in setListdata receive this reference as their
     * context.
     */
    private BaseActivity activity;
    private ImageView mIvLoginanim;
    /**
     * Replaced by a new instance on every startanmin call, so setListdata always stops looping on
     * the animation that was started most recently.
     */
    private FrameAnimation frameAnimation;
    private StatusBarHeightView mStatusbar;
    /**
     * Rebuilt by every dislikePop call. It is null until the first close icon is tapped. The
     * dismiss calls in onClick and onSuccess act on whichever popup was shown last.
     */
    private PopupWindow dislikePop;
    private PopupWindow dislikePops;
    private TextView mTvDislikeItemBadcontent;
    private TextView mTvDislikeItemDislike;
    private RelativeLayout mLlAllSs;
    /**
     * Written by getItemViewType, and by onBind from the holder's own view type before it
     * branches on it.
     */
    private int myviewtype;
    /**
     * Points at the latest page passed to setListdata. The refresh listener clears whatever list
     * it holds before it asks for page 1 again.
     */
    private List<InformationlistBean.DataBean> mylistdataBeans = new ArrayList<InformationlistBean.DataBean>();

    /**
     * Assigned only in setListdata when page 1 arrives, so it is null until the first response.
     * onResume and the refresh listener can both run before that, which is why one catches
     * exceptions and the other checks for null.
     */
    private BaseRVAdapter adapter;
    /**
     * Fallback rows bound with the information_item7 layout when page 1 comes back with no items.
     * Each opreation call appends ten equal entries.
     */
    public List<JiaShujuBean> jiashujulist = new ArrayList<>();
    /**
     * Static, so every instance shares one value. Each row click stores its adapter position here
     * before the detail screen opens, and onResume hands it to adapter.updateData when the
     * fragment is shown again.
     */
    public static int positionss;
    /**
     * Holds the picture view of the most recently bound type 2 or type 6 row.
     */
    private ImageView iv_inforitem1_newspic;

    /**
     * Takes no arguments and sets no Bundle. The user id and the read flag come from Prefer, and
     * the paging state comes from the fields of this class.
     */
    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    /**
     * Order matters: initView must look up the views before opreation sets the layout manager,
     * starts the loading animation and sends the first request. The cast to BaseActivity must also
     * come before any adapter is built.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news, container, false);
        activity = (BaseActivity) getActivity();
        initView();
        opreation();
        return view;
    }

    /**
     * Calls setHeader again on every resume and passes positionss to the adapter. Before the first
     * page arrives the adapter is still null, so the call throws; the exception is caught and
     * printed, and the resume goes on.
     */
    @Override
    public void onResume() {
        super.onResume();
        setHeader();
        try {
            adapter.updateData(positionss);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the presenter with this fragment as its view and keeps it in newsPresenter as well as
     * returning it.
     */
    @Override
    public NewsPresenter initPresenter() {
        newsPresenter = new NewsPresenter(this);
        return newsPresenter;
    }

    /**
     * Looks up the four views of the fragment layout. The popup's views are found later in
     * dislikePop, because they are inflated from a separate layout each time.
     */
    private void initView() {
        mStatusbar = view.findViewById(R.id.statusbar);
        mSmartrefreshlayout = view.findViewById(R.id.smartrefreshlayout);
        mIvLoginanim = view.findViewById(R.id.iv_loginanim);
        mRvNews = view.findViewById(R.id.rv_news);
    }

    /**
     * Makes no change on error. pages keeps any increment made by load-more, and the loading image
     * stays as it was when the request went out.
     */
    @Override
    public void onError(int errorCode) {

    }

    /**
     * A 1-based page counter, sent as a string. Refresh and onSuccess reset it to 1, and load-more
     * adds one before it sends. setListdata compares it with 1 to choose between rebuilding and
     * appending, so it must still hold the requested page when the reply arrives.
     */
    private int pages = 1;
    /**
     * Sent with every request. Nothing in this class changes it from "0".
     */
    private String channelId = "0";

    /**
     * Runs once for each created view. The first request is sent before the refresh listeners are
     * attached, and every request uses the same arguments: the user id, "1", channelId, "", the
     * page as a string and "10". Only the page changes between requests.
     */
    private void opreation() {
        // A vertical list that is not reversed, so page 1 is at the top and appended pages follow
        // below it.
        mRvNews.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        SystemBarUtils.setStatusBarDarkTheme(getActivity(), false);
        setHeader();
        //获取数据
        newsPresenter.getInformationdata(Prefer.getInstance().getUserid(), "1", channelId, "", String.valueOf(pages), "10");
        //布局加载和刷新监听
        mSmartrefreshlayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // setListdata later marks this footer as having no more data when a later page comes back
        // empty.
        mSmartrefreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));
        //下拉刷新监听
        mSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared and the adapter notified before the request goes out, so the
                // old rows disappear at once. finishRefresh is called right after sending, without
                // waiting for the reply, and the frame animation then serves as the loading cue
                // until setListdata hides it.
                setHeader();
                //刷新页面，开始调用接口获取数据
                pages = 1;
                mylistdataBeans.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // pages is already 1 here, so setListdata will replace the adapter rather than
                // append to it.
                newsPresenter.getInformationdata(Prefer.getInstance().getUserid(), "1", channelId, "", String.valueOf(pages), "10");
                mSmartrefreshlayout.finishRefresh();
                mIvLoginanim.setVisibility(View.VISIBLE);
                startanmin();
            }
        });
        //上拉加载的监听事件
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pages moves to the next page before the request, so with pages at 3 the call
                // asks for "4". finishLoadMore runs straight away rather than on the reply. An
                // empty reply makes setListdata turn on no-more-data.
                setHeader();
                pages++;
                newsPresenter.getInformationdata(Prefer.getInstance().getUserid(), "1", channelId, "", String.valueOf(pages), "10");
                mSmartrefreshlayout.finishLoadMore();
            }
        });
        // Starts the looping loading animation for the first request. setListdata hides the image
        // and turns looping off when any page arrives.
        startanmin();
        //列表为空时展示的占位数据
        for (int i = 0; i < 10; i++) {
            // Each entry carries a title, a number line and a date string. The fallback adapter
            // writes these into the title, number and time views of information_item7.
            jiashujulist.add(new JiaShujuBean("示例科技有限公司、李某与示例科技有限公司、李某等环境污染责任纠纷再审复查与审判监督民事裁定书",
                    "最高人民法院  （2015）刑监字第27号", "2015-10-22"));
        }
    }


    /**
     * A callback with one method. A type 9 row calls it, through stopService, when its video
     * starts from the normal state.
     */
    public interface MstopService {
        public void setStop();
    }

    /**
     * Keeps the callback in a static field. A registration made through the static StopService
     * method is therefore seen by every StopService object, including the stopService field of
     * this fragment.
     */
    public static class StopService {
        public static MstopService mstopServices;
        /**
         * Replaces any earlier registration. The method has the class's own name, so calls read
         * StopService.StopService(callback).
         */
        public static void StopService(MstopService stopService) {
            mstopServices = stopService;
        }

        /**
         * Forwards to the callback registered last. The static field is read without a check, so a
         * callback has to be registered before any type 9 video is started from the normal state.
         */
        public void stopstop() {
            mstopServices.setStop();
        }

    }

    /**
     * The object a type 9 start button uses to reach the registered stop callback.
     */
    public StopService stopService = new StopService();

    /**
     * Handles the three views of the dislike popup. Both reason views need a signed-in user. With
     * an empty user id they open the verification login screen and close the popup. Otherwise they
     * send inforId to the presenter, with "2" for the bad-content view and "1" for the dislike
     * view, and leave the popup open until onSuccess closes it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dislike_item_badcontent:
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
                    startActivity(new Intent(getContext(), VerificationLoginActivity.class));
                    dislikePop.dismiss();
                } else {
                    newsPresenter.getnolike(Prefer.getInstance().getUserid(), inforId, "2");
                }
                break;
            case R.id.tv_dislike_item_dislike:
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
                    startActivity(new Intent(getContext(), VerificationLoginActivity.class));
                    dislikePop.dismiss();
                } else {
                    newsPresenter.getnolike(Prefer.getInstance().getUserid(), inforId, "1");
                }

                break;
            case R.id.ll_all_ss:
                // The ll_all_ss view closes the popup without sending anything.
                dislikePop.dismiss();
                break;
        }
    }


    /**
     * Called by the presenter with one page. It first hides the loading image and stops its
     * looping. When pages is 1 it builds a new adapter: the feed adapter for a non-empty list, or
     * the fallback adapter over jiashujulist for an empty one. On later pages it appends the
     * items, or marks the end of the data when the list is empty.
     */
    @Override
    public void setListdata(final List<InformationlistBean.DataBean> listdataBeans) {
        mIvLoginanim.setVisibility(View.GONE);
        frameAnimation.isXunHuanAnimation(false);
        // Stores the received list itself, not a copy, so the refresh listener's clear acts on
        // this same list.
        mylistdataBeans = listdataBeans;
        if (pages == 1) {
            if (mylistdataBeans.size() > 0) {
                // The anonymous adapter reads every item from listdataBeans, the page-1 list
                // captured here. Its click listeners use the bound position as an index into that
                // same list.
                adapter = new BaseRVAdapter(activity, mylistdataBeans) {

                    @Override
                    public void onBind(BaseViewHolder holder, final int position) {
                        // Branches on the holder's own view type, and hides the tags a recycled
                        // row showed for its earlier item.
                        myviewtype = holder.getItemViewType();
                        for (int tag : new int[]{R.id.tv_tags_name1, R.id.tv_tags_name2, R.id.tv_tags_name3}) {
                            if (holder.getView(tag) != null) {
                                holder.getView(tag).setVisibility(View.GONE);
                            }
                        }
                        // Request options shared by every picture in the row: corners rounded with
                        // a radius of 6 pixels, output sized to 300 by 300 pixels, and morenpic3x
                        // shown both while loading and when a load fails.
                        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(6)).override(300, 300)
                                .error(R.mipmap.morenpic3x)
                                .placeholder(R.mipmap.morenpic3x);
                        // Image on the right, bound to information_item3. The title colour shows
                        // read state, the first comma-separated path of imgUrl gives the picture,
                        // and the time text follows the relative rules below.
                        if (myviewtype == 1) {//myviewtype ==1  图片在右
                            //已读和未读
                            if (isread(String.valueOf(listdataBeans.get(position).getId()))) {
                                holder.getTextView(R.id.tv_inforitem3_newstitle).setTextColor(getResources().getColor(R.color.hinttextcolor));
                            } else {
                                holder.getTextView(R.id.tv_inforitem3_newstitle).setTextColor(getResources().getColor(R.color.textblackcolor));
                            }
                            //标题
                            holder.getTextView(R.id.tv_inforitem3_newstitle).setText(listdataBeans.get(position).getName());
                            //图片
                            if (listdataBeans.get(position).getImgUrl() == null) {
                                Glide.with(getContext()).load("").apply(options).into(holder.getImageView(R.id.iv_inforitem3_newspic));
                            } else {
                                // A null imgUrl and a zero-length one take the same call; only a
                                // non-empty value is split on commas. For "a.jpg,b.jpg" this row
                                // loads EXTRA.HTTP + "a.jpg", and any later paths are ignored.
                                if (listdataBeans.get(position).getImgUrl().length() > 0) {
                                    Glide.with(getContext()).load(EXTRA.HTTP + listdataBeans.get(position).getImgUrl().split(",")[0]).apply(options).into(holder.getImageView(R.id.iv_inforitem3_newspic));
                                } else {
                                    Glide.with(getContext()).load("").apply(options).into(holder.getImageView(R.id.iv_inforitem3_newspic));
                                }
                            }
                            //发布时间
                            String Times = TimeUtils.getDateTimeFromMillisecond(listdataBeans.get(position).getPublishTime());
                            String date = TimeUtils.getSystemTimes();
                            // The difference between the formatted publish time and now is
                            // compared with 24 * 60 = 1440 and then with 5, 60 and 90, so the
                            // branches read it as minutes. Example: 42.7 gives "42分钟前" through the
                            // int cast, 75 gives "1小时前", 200 on the same day gives "今天" plus the
                            // publish clock time, and 200 across midnight gives "昨天" plus that
                            // time.
                            float xiaoshi = TimeUtils.getTimeDifferenceHour(Times, date);
                            if (xiaoshi < (24 * 60)) {//时间差小于24小时
                                try {
                                    // IsToday works on the formatted publish time and can throw
                                    // ParseException. The catch only prints the error, so in that
                                    // case the time view keeps whatever text it showed before. A
                                    // negative difference on the same day matches none of the four
                                    // checks and also leaves the text unchanged.
                                    boolean istoday = TimeUtils.IsToday(TimeUtils.getDateTimeFromMillisecond(listdataBeans.get(position).getPublishTime()));
                                    if (istoday) { //两个时间是同一天，且时间差小于24小时
                                        //时间差小于5分钟----刚刚
                                        if (xiaoshi >= 0 && xiaoshi < 5) {
                                            holder.getTextView(R.id.tv_inforitem3_time).setText("刚刚");
                                        } else if (xiaoshi >= 5 && xiaoshi < 60) {//时间差大于5分钟且小于60分钟----xx分钟前
                                            holder.getTextView(R.id.tv_inforitem3_time).setText(String.valueOf((int) xiaoshi) + "分钟前");
                                        } else if (xiaoshi >= 60 && xiaoshi < 90) {//时间差大于60分钟且小于90分钟 ----1小时前
                                            holder.getTextView(R.id.tv_inforitem3_time).setText("1小时前");
                                        } else if (xiaoshi >= 90) {//时间差大于90分钟 ---今天+时间
                                            holder.getTextView(R.id.tv_inforitem3_time).setText("今天" + TimeUtils.getDateTimeFromMilliseconda(Long.valueOf(listdataBeans.get(position).getPublishTime())));
                                        }
                                    } else {//两个时间不是同一天，且时间差小于24小时 ---昨天+时间
                                        holder.getTextView(R.id.tv_inforitem3_time).setText("昨天" + TimeUtils.getDateTimeFromMilliseconda(Long.valueOf(listdataBeans.get(position).getPublishTime())));
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {//时间差大于24小时
                                // A difference of 1440 or more shows the full string returned by
                                // getDateTimeFromMillisecond for the publish time.
                                holder.getTextView(R.id.tv_inforitem3_time).setText(TimeUtils.getDateTimeFromMillisecond(Long.valueOf(listdataBeans.get(position).getPublishTime())));
                            }
                            //关闭
                            holder.getImageView(R.id.iv_inforitem3_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dislikePop(view);
                                    inforId = String.valueOf(listdataBeans.get(position).getId());
                                }
                            });
                            //点击跳转到详情页面
                            holder.getView(R.id.ll_all3).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (listdataBeans.get(position).getPurpose()==3){
                                        startActivity(StatuteDetailActivity.createIntent(getContext(),String.valueOf(listdataBeans.get(position).getId())));
                                    }else {
                                        startActivity(InforDetailActivity.createIntent(getContext(), String.valueOf(listdataBeans.get(position).getId()), "nohelp"));
                                    }
                                    positionss = position;
                                    adddb(position, Prefer.getInstance().getUserid(), String.valueOf(listdataBeans.get(position).getId()));

                                }
                            });
                            // Tags are set only for a non-empty list. The three tag views were
                            // already hidden at the top of onBind, so a row without tags shows
                            // none.
                            if (listdataBeans.get(position).getTagList() != null) {
                                if (listdataBeans.get(position).getTagList().size() > 0) {
                                    setTagOeration(holder.getTextView(R.id.tv_tags_name1),holder.getTextView(R.id.tv_tags_name2)
                                            ,holder.getTextView(R.id.tv_tags_name3),listdataBeans.get(position).getTagList());
                                }
                            }
                        } else if (myviewtype == 2) {//myviewtype == 2  图片在左
                            //已读和未读
                            if (isread(String.valueOf(listdataBeans.get(position).getId()))) {
                                // Image on the left, bound to information_item1 with the same
                                // steps as type 1 but the item1 view ids.
                                holder.getTextView(R.id.tv_inforitem1_name).setTextColor(getResources().getColor(R.color.hinttextcolor));
                            } else {
                                holder.getTextView(R.id.tv_inforitem1_name).setTextColor(getResources().getColor(R.color.textblackcolor));
                            }
                            //标题
                            holder.getTextView(R.id.tv_inforitem1_name).setText(listdataBeans.get(position).getName());
                            //图片
                            if (listdataBeans.get(position).getImgUrl() == null) {
                                Glide.with(getContext()).load("").apply(options).into(holder.getImageView(R.id.iv_inforitem1_newspic));
                            } else {
                                if (listdataBeans.get(position).getImgUrl().length() > 0) {
                                    // Only the first path of imgUrl is used. The resulting view is
                                    // also kept in iv_inforitem1_newspic.
                                    Glide.with(getContext()).load(EXTRA.HTTP + listdataBeans.get(position).getImgUrl().split(",")[0]).apply(options).into(holder.getImageView(R.id.iv_inforitem1_newspic));
                                } else {
                                    Glide.with(getContext()).load("").apply(options).into(holder.getImageView(R.id.iv_inforitem1_newspic));
                                }
                            }
                            iv_inforitem1_newspic = holder.getImageView(R.id.iv_inforitem1_newspic);
                            //发布时间
                            String Times = TimeUtils.getDateTimeFromMillisecond(listdataBeans.get(position).getPublishTime());
                            String date = TimeUtils.getSystemTimes();
                            float xiaoshi = TimeUtils.getTimeDifferenceHour(Times, date);
                            // Same relative time rules as type 1, written into tv_inforitem1_time.
                            // For example, a difference of 5 exactly gives "5分钟前", because the
                            // first check needs a value below 5.
                            if (xiaoshi < (24 * 60)) {//时间差小于24小时
                                try {
                                    boolean istoday = TimeUtils.IsToday(TimeUtils.getDateTimeFromMillisecond(listdataBeans.get(position).getPublishTime()));
                                    if (istoday) { //两个时间是同一天，且时间差小于24小时
                                        //时间差小于5分钟----刚刚
                                        if (xiaoshi >= 0 && xiaoshi < 5) {
                                            holder.getTextView(R.id.tv_inforitem1_time).setText("刚刚");
                                        } else if (xiaoshi >= 5 && xiaoshi < 60) {//时间差大于5分钟且小于60分钟----xx分钟前
                                            holder.getTextView(R.id.tv_inforitem1_time).setText(String.valueOf((int) xiaoshi) + "分钟前");
                                        } else if (xiaoshi >= 60 && xiaoshi < 90) {//时间差大于60分钟且小于90分钟 ----1小时前
                                            holder.getTextView(R.id.tv_inforitem1_time).setText("1小时前");
                                        } else if (xiaoshi >= 90) {//时间差大于90分钟 ---今天+时间
                                            holder.getTextView(R.id.tv_inforitem1_time).setText("今天" + TimeUtils.getDateTimeFromMilliseconda(Long.valueOf(listdataBeans.get(position).getPublishTime())));
                                        }
                                    } else {//两个时间不是同一天 ---昨天+时间
                                        holder.getTextView(R.id.tv_inforitem1_time).setText("昨天" + TimeUtils.getDateTimeFromMilliseconda(Long.valueOf(listdataBeans.get(position).getPublishTime())));
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {//时间差大于24小时
                                holder.getTextView(R.id.tv_inforitem1_time).setText(TimeUtils.getDateTimeFromMillisecond(Long.valueOf(listdataBeans.get(position).getPublishTime())));
                            }
                            //关闭
                            holder.getImageView(R.id.iv_inforitem1_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dislikePop(view);
                                    inforId = String.valueOf(listdataBeans.get(position).getId());
                                }
                            });
                            //点击跳转到详情页面
                            holder.getView(R.id.ll_all1).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (listdataBeans.get(position).getPurpose()==3){
                                        startActivity(StatuteDetailActivity.createIntent(getContext(),String.valueOf(listdataBeans.get(position).getId())));
                                    }else {
                                        startActivity(InforDetailActivity.createIntent(getContext(), String.valueOf(listdataBeans.get(position).getId()), "nohelp"));
                                    }
                                    positionss = position;
                                    adddb(position, Prefer.getInstance().getUserid(), String.valueOf(listdataBeans.get(position).getId()));
                                }
                            });
                            if (listdataBeans.get(position).getTagList() != null) {
                                if (listdataBeans.get(position).getTagList().size() > 0) {
                                    setTagOeration(holder.getTextView(R.id.tv_tags_name1),holder.getTextView(R.id.tv_tags_name2)
                                            ,holder.getTextView(R.id.tv_tags_name3),listdataBeans.get(position).getTagList());
                                }
                            }
                        } else if (myviewtype == 3) {//myviewtype == 3  两张图片
                            //已读和未读
                            if (isread(String.valueOf(listdataBeans.get(position).getId()))) {
                                holder.getTextView(R.id.tv_inforitem4_newstitle).setTextColor(getResources().getColor(R.color.hinttextcolor));
                            } else {
                                holder.getTextView(R.id.tv_inforitem4_newstitle).setTextColor(getResources().getColor(R.color.textblackcolor));
                            }
                            //标题
                            holder.getTextView(R.id.tv_inforitem4_newstitle).setText(listdataBeans.get(position).getName());
                            //图片
                            if (listdataBeans.get(position).getImgUrl() == null) {
                                Glide.with(getContext()).load("").apply(options).into(holder.getImageView(R.id.iv_inforitem4_newspic1));
                                Glide.with(getContext()).load("").apply(options).into(holder.getImageView(R.id.iv_inforitem4_newspic2));
                            } else {
                                if (listdataBeans.get(position).getImgUrl().length() > 0) {
                                    // Two pictures, bound to information_item4. imgUrl must hold
                                    // at least two comma-separated paths, because index 1 is read;
                                    // with only one path, split(",")[1] throws
                                    // ArrayIndexOutOfBoundsException. For "a.jpg,b.jpg" the views
                                    // load EXTRA.HTTP + "a.jpg" and EXTRA.HTTP + "b.jpg".
                                    Glide.with(getContext()).load(EXTRA.HTTP + listdataBeans.get(position).getImgUrl().split(",")[0]).apply(options).into(holder.getImageView(R.id.iv_inforitem4_newspic1));
                                    Glide.with(getContext()).load(EXTRA.HTTP + listdataBeans.get(position).getImgUrl().split(",")[1]).apply(options).into(holder.getImageView(R.id.iv_inforitem4_newspic2));
                                } else {
                                    Glide.with(getContext()).load("").apply(options).into(holder.getImageView(R.id.iv_inforitem4_newspic1));
                                    Glide.with(getContext()).load("").apply(options).into(holder.getImageView(R.id.iv_inforitem4_newspic2));
                                }
                            }
                            //发布时间
                            String Times = TimeUtils.getDateTimeFromMillisecond(listdataBeans.get(position).getPublishTime());
                            String date = TimeUtils.getSystemTimes();
                            float xiaoshi = TimeUtils.getTimeDifferenceHour(Times, date);
                            // The relative time for this layout is written into the view with id
                            // tv_inforitem3_time, using the same thresholds as above.
                            if (xiaoshi < (24 * 60)) {//时间差小于24小时
                                try {
                                    boolean istoday = TimeUtils.IsToday(TimeUtils.getDateTimeFromMillisecond(listdataBeans.get(position).getPublishTime()));
                                    if (istoday) { //两个时间是同一天，且时间差小于24小时
                                        //时间差小于5分钟----刚刚
                                        if (xiaoshi >= 0 && xiaoshi < 5) {
                                            holder.getTextView(R.id.tv_inforitem3_time).setText("刚刚");
                                        } else if (xiaoshi >= 5 && xiaoshi < 60) {//时间差大于5分钟且小于60分钟----xx分钟前
                                            holder.getTextView(R.id.tv_inforitem3_time).setText(String.valueOf((int) xiaoshi) + "分钟前");
                                        } else if (xiaoshi >= 60 && xiaoshi < 90) {//时间差大于60分钟且小于90分钟 ----1小时前
                                            holder.getTextView(R.id.tv_inforitem3_time).setText("1小时前");
                                        } else if (xiaoshi >= 90) {//时间差大于90分钟 ---今天+时间
                                            holder.getTextView(R.id.tv_inforitem3_time).setText("今天" + TimeUtils.getDateTimeFromMilliseconda(Long.valueOf(listdataBeans.get(position).getPublishTime())));
                                        }
                                    } else {//两个时间不是同一天 ---昨天+时间
                                        holder.getTextView(R.id.tv_inforitem3_time).setText("昨天" + TimeUtils.getDateTimeFromMilliseconda(Long.valueOf(listdataBeans.get(position).getPublishTime())));
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {//时间差大于24小时
                                holder.getTextView(R.id.tv_inforitem3_time).setText(TimeUtils.getDateTimeFromMillisecond(Long.valueOf(listdataBeans.get(position).getPublishTime())));
                            }
                            // The whole row, ll_all4, opens the detail screen under the purpose 3
                            // rule.
                            holder.getView(R.id.ll_all4).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (listdataBeans.get(position).getPurpose()==3){
                                        startActivity(StatuteDetailActivity.createIntent(getContext(),String.valueOf(listdataBeans.get(position).getId())));
                                    }else {
                                        startActivity(InforDetailActivity.createIntent(getContext(), String.valueOf(listdataBeans.get(position).getId()), "nohelp"));
                                    }
                                    positionss = position;
                                    adddb(position, Prefer.getInstance().getUserid(), String.valueOf(listdataBeans.get(position).getId()));
                                }
                            });
                            //关闭
                            holder.getImageView(R.id.iv_inforitem3_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dislikePop(view);
                                    inforId = String.valueOf(listdataBeans.get(position).getId());
                                }
                            });
                            if (listdataBeans.get(position).getTagList() != null) {
                                if (listdataBeans.get(position).getTagList().size() > 0) {
                                    setTagOeration(holder.getTextView(R.id.tv_tags_name1),holder.getTextView(R.id.tv_tags_name2)
                                            ,holder.getTextView(R.id.tv_tags_name3),listdataBeans.get(position).getTagList());
                                }
                            }
                        } else if (myviewtype == 4) {//myviewtype == 4  三张图片
                            //已读和未读
                            if (isread(String.valueOf(listdataBeans.get(position).getId()))) {
                                holder.getTextView(R.id.tv_inforitem5_newstitle).setTextColor(getResources().getColor(R.color.hinttextcolor));
                            } else {
                                holder.getTextView(R.id.tv_inforitem5_newstitle).setTextColor(getResources().getColor(R.color.textblackcolor));
                            }
                            //标题
                            holder.getTextView(R.id.tv_inforitem5_newstitle).setText(listdataBeans.get(position).getName());
                            //图片
                            if (listdataBeans.get(position).getImgUrl() == null) {
                                Glide.with(getContext()).load("").apply(options).into(holder.getImageView(R.id.iv_inforitem5_newspic1));
                                Glide.with(getContext()).load("").apply(options).into(holder.getImageView(R.id.iv_inforitem5_newspic2));
                                Glide.with(getContext()).load("").apply(options).into(holder.getImageView(R.id.iv_inforitem5_newspic3));
                            } else {
                                if (listdataBeans.get(position).getImgUrl().length() > 0) {
                                    // Three pictures, bound to information_item5. Indexes 0, 1 and
                                    // 2 are read, so imgUrl needs three comma-separated paths; for
                                    // "a,b,c" each view gets EXTRA.HTTP plus its own path.
                                    Glide.with(getContext()).load(EXTRA.HTTP + listdataBeans.get(position).getImgUrl().split(",")[0]).apply(options).into(holder.getImageView(R.id.iv_inforitem5_newspic1));
                                    Glide.with(getContext()).load(EXTRA.HTTP + listdataBeans.get(position).getImgUrl().split(",")[1]).apply(options).into(holder.getImageView(R.id.iv_inforitem5_newspic2));
                                    Glide.with(getContext()).load(EXTRA.HTTP + listdataBeans.get(position).getImgUrl().split(",")[2]).apply(options).into(holder.getImageView(R.id.iv_inforitem5_newspic3));
                                } else {
                                    Glide.with(getContext()).load("").apply(options).into(holder.getImageView(R.id.iv_inforitem5_newspic1));
                                    Glide.with(getContext()).load("").apply(options).into(holder.getImageView(R.id.iv_inforitem5_newspic2));
                                    Glide.with(getContext()).load("").apply(options).into(holder.getImageView(R.id.iv_inforitem5_newspic3));
                                }
                            }
                            //发布时间
                            String Times = TimeUtils.getDateTimeFromMillisecond(listdataBeans.get(position).getPublishTime());
                            String date = TimeUtils.getSystemTimes();
                            float xiaoshi = TimeUtils.getTimeDifferenceHour(Times, date);
                            if (xiaoshi < (24 * 60)) {//时间差小于24小时
                                try {
                                    boolean istoday = TimeUtils.IsToday(TimeUtils.getDateTimeFromMillisecond(listdataBeans.get(position).getPublishTime()));
                                    if (istoday) { //两个时间是同一天，且时间差小于24小时
                                        //时间差小于5分钟----刚刚
                                        if (xiaoshi >= 0 && xiaoshi < 5) {
                                            holder.getTextView(R.id.tv_inforitem3_time).setText("刚刚");
                                        } else if (xiaoshi >= 5 && xiaoshi < 60) {//时间差大于5分钟且小于60分钟----xx分钟前
                                            holder.getTextView(R.id.tv_inforitem3_time).setText(String.valueOf((int) xiaoshi) + "分钟前");
                                        } else if (xiaoshi >= 60 && xiaoshi < 90) {//时间差大于60分钟且小于90分钟 ----1小时前
                                            holder.getTextView(R.id.tv_inforitem3_time).setText("1小时前");
                                        } else if (xiaoshi >= 90) {//时间差大于90分钟 ---今天+时间
                                            holder.getTextView(R.id.tv_inforitem3_time).setText("今天" + TimeUtils.getDateTimeFromMilliseconda(Long.valueOf(listdataBeans.get(position).getPublishTime())));
                                        }
                                    } else {//两个时间不是同一天 ---昨天+时间
                                        holder.getTextView(R.id.tv_inforitem3_time).setText("昨天" + TimeUtils.getDateTimeFromMilliseconda(Long.valueOf(listdataBeans.get(position).getPublishTime())));
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {//时间差大于24小时
                                holder.getTextView(R.id.tv_inforitem3_time).setText(TimeUtils.getDateTimeFromMillisecond(Long.valueOf(listdataBeans.get(position).getPublishTime())));
                            }
                            // The picture strip has its own listener, so taps on the pictures and
                            // taps on the rest of the row, ll_all5 below, both open the detail
                            // screen.
                            holder.getView(R.id.ll_inforitem5_pics).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (listdataBeans.get(position).getPurpose()==3){
                                        startActivity(StatuteDetailActivity.createIntent(getContext(),String.valueOf(listdataBeans.get(position).getId())));
                                    }else {
                                        startActivity(InforDetailActivity.createIntent(getContext(), String.valueOf(listdataBeans.get(position).getId()), "nohelp"));
                                    }
                                    positionss = position;
                                    adddb(position, Prefer.getInstance().getUserid(), String.valueOf(listdataBeans.get(position).getId()));

                                }
                            });
                            holder.getView(R.id.ll_all5).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (listdataBeans.get(position).getPurpose()==3){
                                        startActivity(StatuteDetailActivity.createIntent(getContext(),String.valueOf(listdataBeans.get(position).getId())));
                                    }else {
                                        startActivity(InforDetailActivity.createIntent(getContext(), String.valueOf(listdataBeans.get(position).getId()), "nohelp"));
                                    }
                                    positionss = position;
                                    adddb(position, Prefer.getInstance().getUserid(), String.valueOf(listdataBeans.get(position).getId()));
                                }
                            });
                            holder.getImageView(R.id.iv_inforitem3_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dislikePop(view);
                                    inforId = String.valueOf(listdataBeans.get(position).getId());
                                }
                            });
                            if (listdataBeans.get(position).getTagList() != null) {
                                if (listdataBeans.get(position).getTagList().size() > 0) {
                                    setTagOeration(holder.getTextView(R.id.tv_tags_name1),holder.getTextView(R.id.tv_tags_name2)
                                            ,holder.getTextView(R.id.tv_tags_name3),listdataBeans.get(position).getTagList());
                                }
                            }
                        } else if (myviewtype == 6) {//myviewtype == 6  视频
                            // A video item shown with the left-image layout. This type makes
                            // rl_inforitem1_music visible. The title, read colour and cover
                            // picture are set up as for type 2.
                            holder.getView(R.id.rl_inforitem1_music).setVisibility(View.VISIBLE);
                            //已读和未读
                            if (isread(String.valueOf(listdataBeans.get(position).getId()))) {
                                holder.getTextView(R.id.tv_inforitem1_name).setTextColor(getResources().getColor(R.color.hinttextcolor));
                            } else {
                                holder.getTextView(R.id.tv_inforitem1_name).setTextColor(getResources().getColor(R.color.textblackcolor));
                            }
                            //标题
                            holder.getTextView(R.id.tv_inforitem1_name).setText(listdataBeans.get(position).getName());
                            //封面图
                            if (listdataBeans.get(position).getImgUrl() == null) {
                                Glide.with(getContext()).load("").apply(options).into(holder.getImageView(R.id.iv_inforitem1_newspic));
                            } else {
                                if (listdataBeans.get(position).getImgUrl().length() > 0) {
                                    Glide.with(getContext()).load(EXTRA.HTTP + listdataBeans.get(position).getImgUrl().split(",")[0]).apply(options).into(holder.getImageView(R.id.iv_inforitem1_newspic));
                                } else {
                                    Glide.with(getContext()).load("").apply(options).into(holder.getImageView(R.id.iv_inforitem1_newspic));
                                }
                            }
                            iv_inforitem1_newspic = holder.getImageView(R.id.iv_inforitem1_newspic);
                            //发布时间
                            String Times = TimeUtils.getDateTimeFromMillisecond(listdataBeans.get(position).getPublishTime());
                            String date = TimeUtils.getSystemTimes();
                            float xiaoshi = TimeUtils.getTimeDifferenceHour(Times, date);
                            if (xiaoshi < (24 * 60)) {//时间差小于24小时
                                try {
                                    boolean istoday = TimeUtils.IsToday(TimeUtils.getDateTimeFromMillisecond(listdataBeans.get(position).getPublishTime()));
                                    if (istoday) { //两个时间是同一天，且时间差小于24小时
                                        //时间差小于5分钟----刚刚
                                        if (xiaoshi >= 0 && xiaoshi < 5) {
                                            holder.getTextView(R.id.tv_inforitem1_time).setText("刚刚");
                                        } else if (xiaoshi >= 5 && xiaoshi < 60) {//时间差大于5分钟且小于60分钟----xx分钟前
                                            holder.getTextView(R.id.tv_inforitem1_time).setText(String.valueOf((int) xiaoshi) + "分钟前");
                                        } else if (xiaoshi >= 60 && xiaoshi < 90) {//时间差大于60分钟且小于90分钟 ----1小时前
                                            holder.getTextView(R.id.tv_inforitem1_time).setText("1小时前");
                                        } else if (xiaoshi >= 90) {//时间差大于90分钟 ---今天+时间
                                            holder.getTextView(R.id.tv_inforitem1_time).setText("今天" + TimeUtils.getDateTimeFromMilliseconda(Long.valueOf(listdataBeans.get(position).getPublishTime())));
                                        }
                                    } else {//两个时间不是同一天 ---昨天+时间
                                        holder.getTextView(R.id.tv_inforitem1_time).setText("昨天" + TimeUtils.getDateTimeFromMilliseconda(Long.valueOf(listdataBeans.get(position).getPublishTime())));
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {//时间差大于24小时
                                holder.getTextView(R.id.tv_inforitem1_time).setText(TimeUtils.getDateTimeFromMillisecond(Long.valueOf(listdataBeans.get(position).getPublishTime())));
                            }
                            // tv_inforitem1_leatch shows the file length as converted by
                            // ChangeTime.
                            holder.getTextView(R.id.tv_inforitem1_leatch).setText(ChangeTime(listdataBeans.get(position).getFileLength()));
                            //跳转到详情
                            holder.getView(R.id.ll_inforitem1_all).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(InforDetailActivity.createIntent(getContext(), String.valueOf(listdataBeans.get(position).getId()), "nohelp"));
                                    positionss = position;
                                    adddb(position, Prefer.getInstance().getUserid(), String.valueOf(listdataBeans.get(position).getId()));
                                }
                            });
                            //跳转到详情
                            holder.getView(R.id.ll_all1).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(InforDetailActivity.createIntent(getContext(), String.valueOf(listdataBeans.get(position).getId()), "nohelp"));
                                    positionss = position;
                                    adddb(position, Prefer.getInstance().getUserid(), String.valueOf(listdataBeans.get(position).getId()));
                                }
                            });
                            //关闭
                            holder.getImageView(R.id.iv_inforitem1_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dislikePop(view);
                                    inforId = String.valueOf(listdataBeans.get(position).getId());
                                }
                            });
                            if (listdataBeans.get(position).getTagList() != null) {
                                if (listdataBeans.get(position).getTagList().size() > 0) {
                                    setTagOeration(holder.getTextView(R.id.tv_tags_name1),holder.getTextView(R.id.tv_tags_name2)
                                            ,holder.getTextView(R.id.tv_tags_name3),listdataBeans.get(position).getTagList());
                                }
                            }
                        } else if (myviewtype == 9) {//视频列表
                            //已读和未读
                            if (isread(String.valueOf(listdataBeans.get(position).getId()))) {
                                holder.getTextView(R.id.tv_inforitem6_newstitle).setTextColor(getResources().getColor(R.color.hinttextcolor));
                            } else {
                                holder.getTextView(R.id.tv_inforitem6_newstitle).setTextColor(getResources().getColor(R.color.textblackcolor));
                            }
                            //标题
                            holder.getTextView(R.id.tv_inforitem6_newstitle).setText(listdataBeans.get(position).getName());
                            // In this layout only the title text opens the detail screen. Taps on
                            // the player go to the player's own controls and the start button
                            // below.
                            holder.getTextView(R.id.tv_inforitem6_newstitle).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //跳转到详情
                                    startActivity(InforDetailActivity.createIntent(getContext(), String.valueOf(listdataBeans.get(position).getId()), "nohelp"));
                                    positionss = position;
                                    adddb(position, Prefer.getInstance().getUserid(), String.valueOf(listdataBeans.get(position).getId()));
                                }
                            });

                            // Casts the row's player view. When fileSource is 1, the content field
                            // is appended to a fixed base address; for any other value, content is
                            // passed unchanged as the address. SCREEN_WINDOW_LIST sets the player
                            // up for use inside a list.
                            JzvdStd jzvdStd = (JzvdStd) holder.getView(R.id.jzvdsts_inforitem6_vedio);
                            if (listdataBeans.get(position).getFileSource() == 1) {//视频源
                                jzvdStd.setUp("https://api.taxwen.com/newswjx/" + listdataBeans.get(position).getContent(), "", JzvdStd.SCREEN_WINDOW_LIST);
                            } else {
                                jzvdStd.setUp(listdataBeans.get(position).getContent(), "", JzvdStd.SCREEN_WINDOW_LIST);
                            }
                            //视频封面
                            if (listdataBeans.get(position).getImgUrl() == null) {
                                Glide.with(getContext()).load("").apply(options).into(jzvdStd.thumbImageView);
                            } else {
                                if (listdataBeans.get(position).getImgUrl().length() > 0) {
                                    Glide.with(getContext()).load(EXTRA.HTTP + listdataBeans.get(position).getImgUrl().split(",")[0]).apply(options).into(jzvdStd.thumbImageView);
                                } else {
                                    Glide.with(getContext()).load("").apply(options).into(jzvdStd.thumbImageView);
                                }
                            }
                            // The cover image is stretched with FIT_XY to fill the thumbnail. The
                            // start button shows the playa2x icon, which the pause branch and
                            // stopvideo also set back.
                            jzvdStd.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            jzvdStd.startButton.setImageDrawable(getResources().getDrawable(R.drawable.playa2x));
                            jzvdStd.startButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dispatch on the player's current state: normal and auto-complete
                                    // start from the beginning, playing pauses and restores the play
                                    // icon, and pause resumes. Taps in any other state are ignored.
                                    if (jzvdStd.currentState == JzvdStd.CURRENT_STATE_NORMAL) {
                                        // Starting from the normal state also hides the view with
                                        // id tv_inforitem1_leatch in this row and calls the
                                        // registered stop callback through stopService.
                                        jzvdStd.startVideo();
                                        holder.getTextView(R.id.tv_inforitem1_leatch).setVisibility(View.GONE);
                                        stopService.stopstop();
                                    } else if (jzvdStd.currentState == JzvdStd.CURRENT_STATE_PLAYING) {
                                        JZMediaManager.pause();
                                        jzvdStd.onStatePause();
                                        jzvdStd.startButton.setImageDrawable(getResources().getDrawable(R.drawable.playa2x));
                                    } else if (jzvdStd.currentState == JzvdStd.CURRENT_STATE_PAUSE) {
                                        JZMediaManager.start();
                                        jzvdStd.onStatePlaying();
                                    } else if (jzvdStd.currentState == JzvdStd.CURRENT_STATE_AUTO_COMPLETE) {
                                        jzvdStd.startVideo();
                                    }
                                }
                            });
                            //视频时长
                            holder.getTextView(R.id.tv_inforitem1_leatch).setText(ChangeTime(listdataBeans.get(position).getFileLength()));
                            //发布时间
                            String Times = TimeUtils.getDateTimeFromMillisecond(listdataBeans.get(position).getPublishTime());
                            String date = TimeUtils.getSystemTimes();
                            float xiaoshi = TimeUtils.getTimeDifferenceHour(Times, date);
                            // Same relative time rules, written into tv_inforitem6_time.
                            if (xiaoshi < (24 * 60)) {//时间差小于24小时
                                try {
                                    boolean istoday = TimeUtils.IsToday(TimeUtils.getDateTimeFromMillisecond(listdataBeans.get(position).getPublishTime()));
                                    if (istoday) { //两个时间是同一天，且时间差小于24小时
                                        //时间差小于5分钟----刚刚
                                        if (xiaoshi >= 0 && xiaoshi < 5) {
                                            holder.getTextView(R.id.tv_inforitem6_time).setText("刚刚");
                                        } else if (xiaoshi >= 5 && xiaoshi < 60) {//时间差大于5分钟且小于60分钟----xx分钟前
                                            holder.getTextView(R.id.tv_inforitem6_time).setText(String.valueOf((int) xiaoshi) + "分钟前");
                                        } else if (xiaoshi >= 60 && xiaoshi < 90) {//时间差大于60分钟且小于90分钟 ----1小时前
                                            holder.getTextView(R.id.tv_inforitem6_time).setText("1小时前");
                                        } else if (xiaoshi >= 90) {//时间差大于90分钟 ---今天+时间
                                            holder.getTextView(R.id.tv_inforitem6_time).setText("今天" + TimeUtils.getDateTimeFromMilliseconda(Long.valueOf(listdataBeans.get(position).getPublishTime())));
                                        }
                                    } else {//两个时间不是同一天 ---昨天+时间
                                        holder.getTextView(R.id.tv_inforitem6_time).setText("昨天" + TimeUtils.getDateTimeFromMilliseconda(Long.valueOf(listdataBeans.get(position).getPublishTime())));
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {//时间差大于24小时
                                holder.getTextView(R.id.tv_inforitem6_time).setText(TimeUtils.getDateTimeFromMillisecond(Long.valueOf(listdataBeans.get(position).getPublishTime())));
                            }
                            //关闭
                            holder.getImageView(R.id.iv_inforitem6_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dislikePop(view);
                                    inforId = String.valueOf(listdataBeans.get(position).getId());
                                }
                            });
                            // Tags are applied here as for the other types, after the close
                            // listener has been set.
                            if (listdataBeans.get(position).getTagList() != null) {
                                if (listdataBeans.get(position).getTagList().size() > 0) {
                                    setTagOeration(holder.getTextView(R.id.tv_tags_name1),holder.getTextView(R.id.tv_tags_name2)
                                            ,holder.getTextView(R.id.tv_tags_name3),listdataBeans.get(position).getTagList());
                                }
                            }
                        } else if (myviewtype == 11) {//资料---判决案例
                            //已读和未读
                            if (isread(String.valueOf(listdataBeans.get(position).getId()))) {
                                // Judgment case item, bound to information_item7. Along with the
                                // title and read colour it shows the referenceNumber text and a
                                // validity badge.
                                holder.getTextView(R.id.tv_inforitem7_newstitle).setTextColor(getResources().getColor(R.color.hinttextcolor));
                            } else {
                                holder.getTextView(R.id.tv_inforitem7_newstitle).setTextColor(getResources().getColor(R.color.textblackcolor));
                            }
                            //标题
                            holder.getTextView(R.id.tv_inforitem7_newstitle).setText(listdataBeans.get(position).getName());
                            //参考编号
                            holder.getTextView(R.id.tv_information_item7_num).setText(listdataBeans.get(position).getReferenceNumber());
                            //时效性
                            if (listdataBeans.get(position).getValidType() == 1) {//有效
                                holder.getImageView(R.id.iv_information_item7_status).setVisibility(View.GONE);
                            } else if (listdataBeans.get(position).getValidType() == 2) {//部分有效
                                holder.getImageView(R.id.iv_information_item7_status).setVisibility(View.VISIBLE);
                                holder.getImageView(R.id.iv_information_item7_status).setImageResource(R.drawable.bufenyouxiaoicon2x);
                            } else {//失效
                                holder.getImageView(R.id.iv_information_item7_status).setVisibility(View.VISIBLE);
                                holder.getImageView(R.id.iv_information_item7_status).setImageResource(R.drawable.iallshixiaocon2x);
                            }
                            holder.getView(R.id.ll_all7).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // This type adds a purpose 4 case, which opens the judgment
                                    // case screen. purpose 3 still opens the statute screen, and
                                    // any other value opens the information detail screen.
                                    if (listdataBeans.get(position).getPurpose()==3){
                                        startActivity(StatuteDetailActivity.createIntent(getContext(),String.valueOf(listdataBeans.get(position).getId())));
                                    }else if (listdataBeans.get(position).getPurpose()==4){
                                        startActivity(JudgmentCaseActivity.createIntent(getContext(),String.valueOf(listdataBeans.get(position).getId())));
                                    }else {
                                        startActivity(InforDetailActivity.createIntent(getContext(), String.valueOf(listdataBeans.get(position).getId()), "nohelp"));
                                    }
                                    positionss = position;
                                    adddb(position, Prefer.getInstance().getUserid(), String.valueOf(listdataBeans.get(position).getId()));
                                }
                            });
                            //发布时间
                            String Times = TimeUtils.getDateTimeFromMillisecond(listdataBeans.get(position).getPublishTime());
                            String date = TimeUtils.getSystemTimes();
                            float xiaoshi = TimeUtils.getTimeDifferenceHour(Times, date);
                            if (xiaoshi < (24 * 60)) {//时间差小于24小时
                                try {
                                    boolean istoday = TimeUtils.IsToday(TimeUtils.getDateTimeFromMillisecond(listdataBeans.get(position).getPublishTime()));
                                    if (istoday) { //两个时间是同一天，且时间差小于24小时
                                        //时间差小于5分钟----刚刚
                                        if (xiaoshi >= 0 && xiaoshi < 5) {
                                            // Same thresholds as the other types, but each text
                                            // ends with "发布". At 1440 minutes or more it uses
                                            // getDateTimeFromMillisecondbc instead of
                                            // getDateTimeFromMillisecond.
                                            holder.getTextView(R.id.tv_inforitem7_time).setText("刚刚发布");
                                        } else if (xiaoshi >= 5 && xiaoshi < 60) {//时间差大于5分钟且小于60分钟----xx分钟前
                                            holder.getTextView(R.id.tv_inforitem7_time).setText(String.valueOf((int) xiaoshi) + "分钟前发布");
                                        } else if (xiaoshi >= 60 && xiaoshi < 90) {//时间差大于60分钟且小于90分钟 ----1小时前
                                            holder.getTextView(R.id.tv_inforitem7_time).setText("1小时前发布");
                                        } else if (xiaoshi >= 90) {//时间差大于90分钟 ---今天+时间
                                            holder.getTextView(R.id.tv_inforitem7_time).setText("今天" + TimeUtils.getDateTimeFromMilliseconda(Long.valueOf(listdataBeans.get(position).getPublishTime())) + "发布");
                                        }
                                    } else {//两个时间不是同一天 ---昨天+时间
                                        holder.getTextView(R.id.tv_inforitem7_time).setText("昨天" + TimeUtils.getDateTimeFromMilliseconda(Long.valueOf(listdataBeans.get(position).getPublishTime())) + "发布");
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {//时间差大于24小时
                                holder.getTextView(R.id.tv_inforitem7_time).setText(TimeUtils.getDateTimeFromMillisecondbc(Long.valueOf(listdataBeans.get(position).getPublishTime())) + "发布");
                            }
                            if (listdataBeans.get(position).getTagList() != null) {
                                if (listdataBeans.get(position).getTagList().size() > 0) {
                                    setTagOeration(holder.getTextView(R.id.tv_tags_name1),holder.getTextView(R.id.tv_tags_name2),holder.getTextView(R.id.tv_tags_name3),listdataBeans.get(position).getTagList());
                                }
                            }
                        }
                    }

                    // Several view types share a layout: 1 and 5 use item3, 2 and 6 use item1, 3
                    // and 7 use item4, and 4 and 8 use item5. Type 9 uses item6 and 11 uses item7,
                    // while 10 or any unlisted value uses item0.
                    @Override
                    public int getLayoutId(int viewType) {
                        if (viewType == 1) {   //图片在右
                            return R.layout.information_item3;
                        } else if (viewType == 2) {  //图片在左
                            return R.layout.information_item1;
                        } else if (viewType == 3) { //两张图片
                            return R.layout.information_item4;
                        } else if (viewType == 4) {//三张图片
                            return R.layout.information_item5;
                        } else if (viewType == 5) {//视频没有图片
                            return R.layout.information_item3;
                        } else if (viewType == 6) {//视频
                            return R.layout.information_item1;
                        } else if (viewType == 7) {
                            return R.layout.information_item4;
                        } else if (viewType == 8) {
                            return R.layout.information_item5;
                        } else if (viewType == 9) {
                            return R.layout.information_item6;
                        } else if (viewType == 11) {
                            return R.layout.information_item7;
                        } else {
                            return R.layout.information_item0;
                        }
                    }

                    @Override
                    public int getItemViewType(int position) {
                        // type 0 (image) maps imgStyle 0–4 to types 1, 2, 3, 4 and 11. Type 1
                        // (video) maps imgStyle 0, 1 and 2 to types 5, 6 and 7, and any other
                        // imgStyle to 8. Type 2 maps imgStyle 0 to 9. Any other type gives 10. An
                        // imgStyle not listed for type 0 or type 2 gives 10 as well.
                        if (listdataBeans.get(position).getType() == 0) { //图片
                            if (listdataBeans.get(position).getImgStyle() == 0) {
                                myviewtype = 1;
                            } else if (listdataBeans.get(position).getImgStyle() == 1) {
                                myviewtype = 2;
                            } else if (listdataBeans.get(position).getImgStyle() == 2) {
                                myviewtype = 3;
                            } else if (listdataBeans.get(position).getImgStyle() == 3) {
                                myviewtype = 4;
                            } else if (listdataBeans.get(position).getImgStyle() == 4) {
                                myviewtype = 11;
                            } else {
                                myviewtype = 10;
                            }
                        } else if (listdataBeans.get(position).getType() == 1) {//视频
                            if (listdataBeans.get(position).getImgStyle() == 0) {
                                myviewtype = 5;
                            } else if (listdataBeans.get(position).getImgStyle() == 1) {
                                myviewtype = 6;
                            } else if (listdataBeans.get(position).getImgStyle() == 2) {
                                myviewtype = 7;
                            } else {
                                myviewtype = 8;
                            }
                        } else if (listdataBeans.get(position).getType() == 2) {//视频列表
                            if (listdataBeans.get(position).getImgStyle() == 0) {
                                myviewtype = 9;
                            } else {
                                myviewtype = 10;
                            }
                        } else {
                            myviewtype = 10;
                        }
                        // The value returned here becomes the holder's view type, which onBind
                        // reads back through holder.getItemViewType.
                        return myviewtype;
                    }
                };

            } else {
                //列表为空时使用占位数据
                adapter = new BaseRVAdapter(activity, jiashujulist) {

                    // Writes the title, number and date of the fallback entry into the item7
                    // views. The row's click listener has an empty body, so taps do nothing.
                    @Override
                    public void onBind(BaseViewHolder holder, int position) {
                        holder.getTextView(R.id.tv_inforitem7_newstitle).setText(jiashujulist.get(position).getTitle());
                        holder.getTextView(R.id.tv_information_item7_num).setText(jiashujulist.get(position).getNumber());
                        holder.getTextView(R.id.tv_inforitem7_time).setText(jiashujulist.get(position).getDate());
                        holder.getView(R.id.ll_all7).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                    }

                    // Every fallback row reports view type 0. getLayoutId below returns
                    // information_item7 whatever the type is.
                    @Override
                    public int getItemViewType(int position) {
                        return 0;
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.information_item7;
                    }
                };
            }
            // Every page-1 reply sets a new adapter, which replaces the previous one and all of
            // its rows.
            mRvNews.setAdapter(adapter);
        } else {
            // A later page: a non-empty list is appended through addDataLs. An empty list turns on
            // no-more-data and writes the static REFRESH_FOOTER_NOTHING text, which is shared by
            // every ClassicsFooter.
            if (mylistdataBeans.size() != 0) {
                adapter.addDataLs(mylistdataBeans);
            } else {
                mSmartrefreshlayout.setNoMoreData(true);
                ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了";
            }
        }
        // Runs after every page, and each run replaces the detach listener on the list.
        stopvideo();

    }

    /**
     * Inflates dislike_item_pop again on each call and shows it full screen and focusable, with a
     * plain ColorDrawable background. Its three views all use this fragment as their click
     * listener, and showAsDropDown anchors the popup to the tapped close icon.
     */
    public void dislikePop(View view) {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.dislike_item_pop, null);
        dislikePop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        dislikePop.setBackgroundDrawable(new ColorDrawable());
        mTvDislikeItemDislike = popView.findViewById(R.id.tv_dislike_item_dislike);
        mTvDislikeItemBadcontent = popView.findViewById(R.id.tv_dislike_item_badcontent);
        mLlAllSs = popView.findViewById(R.id.ll_all_ss);

        mTvDislikeItemDislike.setOnClickListener(this);
        mTvDislikeItemBadcontent.setOnClickListener(this);
        mLlAllSs.setOnClickListener(this);
        dislikePop.showAsDropDown(view);
    }

    /**
     * The id, as a string, of the article whose close icon was tapped last; it is empty until
     * then. onClick sends it to the presenter and onSuccess deletes its read record.
     */
    private String inforId = "";

    @Override
    public void onSuccess(int code) {
        // Only code 2 is handled; every other code leaves the popup open and the list as it is.
        if (code == 2) {
            dislikePop.dismiss();
            if (dislikePops != null) {
                dislikePops.dismiss();
            }
            // Reloads from page 1, so setListdata rebuilds the list without the disliked article.
            pages = 1;
            newsPresenter.getInformationdata(Prefer.getInstance().getUserid(), "1", channelId, "", String.valueOf(pages), "10");
            // Runs right after the page-1 request is sent and uses the same inforId, so the
            // disliked article's read record is deleted for the current user.
            deledb(inforId);
        }
    }

    /**
     * Builds a new FrameAnimation over mIvLoginanim from the frame ids in getanimpicRes, with 50
     * as its third argument, and turns looping on. All three listener callbacks are empty, so
     * nothing happens at the start, end or repeat of the animation.
     */
    public void startanmin() {
        frameAnimation = new FrameAnimation(mIvLoginanim, getanimpicRes(), 50);
        frameAnimation.isXunHuanAnimation(true);
        FrameAnimation.AnimationListener animationListener = new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onAnimationRepeat() {

            }
        };
        frameAnimation.setAnimationListener(animationListener);
    }

    /**
     * Copies the resource ids of the animpic array into an int array, keeping their order; an
     * entry that is not a resource gives -1. The TypedArray is recycled before the method returns
     * and must not be read after that.
     */
    private int[] getanimpicRes() {
        TypedArray ta = getResources().obtainTypedArray(R.array.animpic);
        int len = ta.length();
        int[] resId = new int[len];
        for (int i = 0; i < len; i++) {
            resId[i] = ta.getResourceId(i, -1);
        }
        ta.recycle();
        return resId;
    }

    /**
     * Holds one "1" or "0" mark for each history row that isread compares.
     */
    private String matchFlags = "";

    /**
     * Returns true only when a signed-in user, meaning a non-empty user id and a non-empty
     * getfrist flag, has a ReadHistory row whose article id equals id. While the flag is "0", the
     * call sets it to "1" and returns false without reading the table. Example: with rows for
     * articles "5" and "9" and an id of "9", the marks are "01", which contain "1", so the title
     * is shown as read.
     */
    public boolean isread(String id) {
        if (!TextUtils.isEmpty(Prefer.getInstance().getfrist()) && !TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
            // The matchFlags field is reset on every call, so earlier calls do not leak into the result.
            matchFlags = "";
            String userid = Prefer.getInstance().getUserid();
            if (Prefer.getInstance().getfrist().equals("0")) {
                Prefer.getInstance().setfrist("1");
                return false;
            } else {
                // The load of the whole table only checks that at least one row exists. The
                // current user's rows then come from a raw where userid = ? query.
                List<ReadHistory> list = MyApplication.daoSession.loadAll(ReadHistory.class);
                if (list != null && list.size() > 0) {
                    List<ReadHistory> list_proposer = MyApplication.daoSession.queryRaw(ReadHistory.class, "where userid = ?", userid);
                    if (list_proposer != null && list_proposer.size() > 0) {
                        // The result is decided on the first pass of the outer loop. That pass
                        // compares id with every one of the user's rows before it returns.
                        for (int k = 0; k < list_proposer.size(); k++) {
                            if (list_proposer != null && list_proposer.size() > 0) {
                                for (int p = 0; p < list_proposer.size(); p++) {
                                    if (id.equals(list_proposer.get(p).getActicleId())) {
                                        matchFlags += "1";
                                    } else {
                                        matchFlags += "0";
                                    }
                                }
                                if (matchFlags.contains("1")) {
                                    return true;
                                } else {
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

    //向数据库添加数据
    public void adddb(int position, String userid, String id) {
        // Uses the same sign-in checks as isread, but does not touch the getfrist flag. A (userid,
        // id) row is inserted in three cases: the table is empty, the user has no rows, or none of
        // the user's rows matches id. Example: with rows for "5" and "9", id "9" gives "01" and
        // nothing is inserted, while id "7" gives "00" and a row is inserted.
        if (!TextUtils.isEmpty(Prefer.getInstance().getfrist()) && !TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
            ReadHistory readHistory = new ReadHistory();
            List<ReadHistory> list = MyApplication.daoSession.loadAll(ReadHistory.class);
            if (list != null && list.size() > 0) {
                List<ReadHistory> list_proposer = MyApplication.daoSession.queryRaw(ReadHistory.class, "where userid = ?", Prefer.getInstance().getUserid());
                if (list_proposer != null && list_proposer.size() > 0) {
                    // A local variable, separate from the matchFlags field used by isread.
                    String matchFlags = "";
                    for (int k = 0; k < list_proposer.size(); k++) {
                        if (id.equals(list_proposer.get(k).getActicleId())) {
                            matchFlags += "1";
                        } else {
                            matchFlags += "0";
                        }
                    }
                    if (matchFlags.contains("1")) {
                    } else {
                        readHistory.setUserid(userid);
                        readHistory.setActicleId(id);
                        MyApplication.daoSession.insertOrReplace(readHistory);
                    }
                } else {
                    readHistory.setUserid(userid);
                    readHistory.setActicleId(id);
                    MyApplication.daoSession.insertOrReplace(readHistory);
                }
            } else {
                readHistory.setUserid(userid);
                readHistory.setActicleId(id);
                MyApplication.daoSession.insertOrReplace(readHistory);
            }
        }
    }

    //从数据库删除数据
    public void deledb(String inforId) {
        // Does nothing unless the user is signed in, the table has rows and the current user has
        // rows. With no matching row, the delete removes nothing.
        if (!TextUtils.isEmpty(Prefer.getInstance().getfrist()) && !TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
            ReadHistoryDao readHistoryDao = MyApplication.daoSession.getReadHistoryDao();
            String userid = Prefer.getInstance().getUserid();
            List<ReadHistory> list = MyApplication.daoSession.loadAll(ReadHistory.class);
            if (list != null && list.size() > 0) {
                List<ReadHistory> list_proposer = MyApplication.daoSession.queryRaw(ReadHistory.class, "where userid = ?", userid);
                if (list_proposer != null && list_proposer.size() > 0) {
                    // Deletes this user's rows for the article. The delete runs without
                    // detaching, so entities already loaded in the session stay in its cache.
                    readHistoryDao.queryBuilder().where(ReadHistoryDao.Properties.ActicleId.eq(inforId), ReadHistoryDao.Properties.Userid.eq(userid))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                }
            }
        }
    }


    //停止视频
    public void stopvideo() {
        // Clears every attach-state listener on the list, including any added by other code,
        // before adding this one.
        mRvNews.clearOnChildAttachStateChangeListeners();
        mRvNews.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

                // Rows with other layouts have no player view, so jzvd is null and the release
                // step is skipped. Only the row holding the player whose source contains the
                // currently playing URL triggers a release.
                Jzvd jzvd = view.findViewById(R.id.jzvdsts_inforitem6_vedio);
                TextView tv_inforitem1_leatch = view.findViewById(R.id.tv_inforitem1_leatch);
                if (jzvd != null && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                    Jzvd currentjzvd = JzvdMgr.getCurrentJzvd();
                    //全屏播放时不释放
                    if (currentjzvd != null && currentjzvd.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                        jzvd.startButton.setImageDrawable(getResources().getDrawable(R.drawable.playa2x));
                    }
                }
                // The duration label is shown again on detach, whether or not a video was stopped.
                // This brings back the label that was hidden when playback began.
                if (tv_inforitem1_leatch != null) {
                    tv_inforitem1_leatch.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //设置标签的方法
    public void setTagOeration(TextView tv_tags_name1,TextView tv_tags_name2,TextView tv_tags_name3,
                               final List<InformationlistBean.DataBean.TagListBean> tagList){
        // Shows at most three tags, in list order: a list of more than three shows the first
        // three, and a list of 1, 2 or 3 shows that many. An empty list matches no branch and
        // changes nothing. Each tag that is shown gets a click listener for its own id and name.
        if (tagList.size() > 3) {
            tv_tags_name1.setVisibility(View.VISIBLE);
            tv_tags_name1.setText(tagList.get(0).getTagName());
            setTagOnClick(tv_tags_name1, String.valueOf(tagList.get(0).getTagId()), tagList.get(0).getTagName());
            tv_tags_name2.setVisibility(View.VISIBLE);
            tv_tags_name2.setText(tagList.get(1).getTagName());
            setTagOnClick(tv_tags_name2, String.valueOf(tagList.get(1).getTagId()), tagList.get(1).getTagName());
            tv_tags_name3.setVisibility(View.VISIBLE);
            tv_tags_name3.setText(tagList.get(2).getTagName());
            setTagOnClick(tv_tags_name3, String.valueOf(tagList.get(2).getTagId()), tagList.get(2).getTagName());
        } else if (tagList.size() == 1) {
            tv_tags_name1.setVisibility(View.VISIBLE);
            tv_tags_name1.setText(tagList.get(0).getTagName());
            setTagOnClick(tv_tags_name1, String.valueOf(tagList.get(0).getTagId()), tagList.get(0).getTagName());
        } else if (tagList.size() == 2) {
            tv_tags_name1.setVisibility(View.VISIBLE);
            tv_tags_name1.setText(tagList.get(0).getTagName());
            setTagOnClick(tv_tags_name1, String.valueOf(tagList.get(0).getTagId()), tagList.get(0).getTagName());
            tv_tags_name2.setVisibility(View.VISIBLE);
            tv_tags_name2.setText(tagList.get(1).getTagName());
            setTagOnClick(tv_tags_name2, String.valueOf(tagList.get(1).getTagId()), tagList.get(1).getTagName());
        } else if (tagList.size() == 3) {
            tv_tags_name1.setVisibility(View.VISIBLE);
            tv_tags_name1.setText(tagList.get(0).getTagName());
            setTagOnClick(tv_tags_name1, String.valueOf(tagList.get(0).getTagId()), tagList.get(0).getTagName());
            tv_tags_name2.setVisibility(View.VISIBLE);
            tv_tags_name2.setText(tagList.get(1).getTagName());
            setTagOnClick(tv_tags_name2, String.valueOf(tagList.get(1).getTagId()), tagList.get(1).getTagName());
            tv_tags_name3.setVisibility(View.VISIBLE);
            tv_tags_name3.setText(tagList.get(2).getTagName());
            setTagOnClick(tv_tags_name3, String.valueOf(tagList.get(2).getTagId()), tagList.get(2).getTagName());
        }
    }

    //标签点击事件跳转标签列表界面
    public void setTagOnClick(TextView view,String id, final String TaName) {
        // The listener captures id and TaName, so each tag view opens TagListActivity for its own
        // tag, even after the row is rebound with new tags.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(TagListActivity.createIntent(getContext(), id, TaName));
            }
        });
    }
}
