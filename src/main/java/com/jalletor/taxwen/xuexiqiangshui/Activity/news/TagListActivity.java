/*
 * Shows a paged, pull-to-refresh list of the articles that share one tag, whose id and name arrive
 * as intent extras. onCreate wires the views, reads the extras and asks TagListPresenter for page
 * 1. The presenter's answer reaches setListData, which builds a new adapter when pages is 1 and
 * otherwise appends the rows or marks the list as finished. Each row takes one of eleven view
 * types from its type and imgStyle, then binds a title, pictures, a relative publish time, up to
 * three tag links and, for one type, a video player. Opening a row records the article in the
 * ReadHistory table, so titles already read can be drawn in the hint color, and each row's close
 * button opens a popup whose choices are sent through getnolike. The static StopService holder
 * lets another component register a callback that runs when a small video starts.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalletor.taxwen.xuexiqiangshui.Activity.statute.StatuteDetailActivity;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseRVAdapter;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseViewHolder;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasemvpActivity;
import com.jalletor.taxwen.xuexiqiangshui.Bean.ReadHistory;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.InformationlistBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.TagListsBean;
import com.jalletor.taxwen.xuexiqiangshui.MyApplication;
import com.jalletor.taxwen.xuexiqiangshui.Presenter.TagListPresenter;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;
import com.jalletor.taxwen.xuexiqiangshui.Utils.StatusBarHeightView;
import com.jalletor.taxwen.xuexiqiangshui.Utils.SystemBarUtils;
import com.jalletor.taxwen.xuexiqiangshui.Utils.TimeUtils;
import com.jalletor.taxwen.xuexiqiangshui.View.TagListView;
import com.lzy.okgo.OkGo;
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
 * The activity is the TagListView handed to TagListPresenter, so it receives setListData,
 * onSuccess and onError. It is also the click listener for the back button and for the three views
 * of the dislike popup.
 */
public class TagListActivity extends BasemvpActivity<TagListView, TagListPresenter> implements TagListView, View.OnClickListener {
    private RelativeLayout mLayActionbarLeft; //返回
    private TextView mTvTagListTitle; //标签名称
    private SmartRefreshLayout mSmartrefreshlayout; //刷新控件
    private RecyclerView mRlvTaglist; //显示列表
    private TagListPresenter tagListPresenter; //presenter层
    /**
     * Holds the rows of the most recent response. setListData overwrites it on every call, so
     * after a load-more it holds only that page's rows, not the whole list.
     */
    private List<TagListsBean.DataBean> mytaglists = new ArrayList<>();
    private BaseRVAdapter adapter; //适配器
    /**
     * Scratch value shared by getItemViewType and onBind. Both assign it before reading it, so the
     * value left between calls carries no meaning.
     */
    private int myviewtype;
    /**
     * Recreated on every close-button tap by dislikePop. The ll_all_ss branch of onClick dismisses
     * whichever instance is held here at that moment.
     */
    private PopupWindow dislikePop; // 不感兴趣弹窗
    private TextView mTvDislikeItemDislike;  // 不感兴趣
    private TextView mTvDislikeItemBadcontent;// 内容不好
    private RelativeLayout mLlAllSs;

    /**
     * Instance wrapper around the static callback. The small-video start button calls stopstop on
     * it when playback begins from the normal state.
     */
    public StopService stopService = new StopService();
    private StatusBarHeightView mStatusbarheight;
    private ImageView iv_inforitem1_newspic;
    /**
     * Page number sent to the presenter as a string. The value 1 means replace the list and any
     * higher value means append. Example: two load-mores after the first load give 3, and a
     * pull-down sets it back to 1.
     */
    private int pages = 1;  //新闻页码

    /**
     * Overwritten by parseIntent with the "id" extra. getStringExtra returns null when the extra
     * is absent, so the empty default does not survive in that case.
     */
    private String id = ""; //标签id
    private String name = "";//标签名称
    /**
     * Built up by isread, one character per ReadHistory row of the current user. It is reset at
     * the start of each check.
     */
    private String matchFlags = "";
    /**
     * Id of the article whose close button was tapped last. onClick sends it with the chosen
     * dislike reason, and onSuccess removes its read-history rows.
     */
    private String inforId = "";
    /**
     * Callback that StopService invokes when a small video starts playing.
     */
    public interface MstopService{
        void setStop();
    }

    /**
     * The field and the registration method are both static. One implementation is therefore
     * shared by every StopService instance, and the last registration replaces any earlier one.
     */
    public static class StopService {
        public static MstopService mstopServices;

        /**
         * Stores imp as the shared callback. A method with the class's name but a void return type
         * is an ordinary static method, not a constructor.
         */
        public static void StopService(MstopService imp){
            StopService.mstopServices = imp;
        }

        /**
         * Forwards to whatever implementation the static StopService method registered last.
         */
        public void stopstop() {
            mstopServices.setStop();
        }
    }

    /**
     * Builds the intent that parseIntent expects, with the tag id under "id" and the tag name
     * under "name". setTagOnClick uses it to open this same screen for another tag.
     */
    public static Intent createIntent(Context context, String id, String name) {
        Intent intent = new Intent(context, TagListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        return intent;
    }

    /**
     * The three steps run in a fixed order. initView finds the views and parseIntent fills id and
     * name, and operation needs both, because it writes name into the title view and sends id with
     * the first request. operation also calls tagListPresenter, so initPresenter must already have
     * set that field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_list);
        initView();
        parseIntent();
        operation();
    }

    /**
     * Keeps the presenter in tagListPresenter as well as returning it. operation, both refresh
     * listeners and onClick all reach it through that field.
     */
    @Override
    public TagListPresenter initPresenter() {
        tagListPresenter = new TagListPresenter(this);
        return tagListPresenter;
    }

    /**
     * setHeader also runs before every refresh and load-more request, not only when the screen
     * comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        setHeader();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Only the title bar, the refresh layout and the list are looked up here. The dislike
        // popup's views are found and wired each time dislikePop inflates them.
        mStatusbarheight = (StatusBarHeightView) findViewById(R.id.statusbarheight);
        mLayActionbarLeft = (RelativeLayout) findViewById(R.id.lay_actionbar_left);
        mTvTagListTitle = (TextView) findViewById(R.id.tv_tag_list_title);
        mSmartrefreshlayout = (SmartRefreshLayout) findViewById(R.id.smartrefreshlayout);
        mRlvTaglist = (RecyclerView) findViewById(R.id.rlv_taglist);


        // onClick answers this id by finishing the activity.
        mLayActionbarLeft.setOnClickListener(this);

    }

    /**
     * 获取上一个界面传递过来的标签id和name
     */
    private void parseIntent() {
        Intent intent = getIntent();
        // These keys must match the ones createIntent writes.
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
    }

    /**
     * 初始化列表与刷新控件
     */
    private void operation() {
        //设置状态栏主题
        SystemBarUtils.setStatusBarDarkTheme(this, false);
        //设置标签名称
        mTvTagListTitle.setText(name);
        //请求列表内容
        tagListPresenter.getListData(id, String.valueOf(pages));
        //创建列表线性布局
        mRlvTaglist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //刷新头部
        mSmartrefreshlayout.setRefreshHeader(new ClassicsHeader(this));
        //刷新尾部
        mSmartrefreshlayout.setRefreshFooter(new ClassicsFooter(this));
        //下拉刷新
        mSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                setHeader();
                // Starts over at page 1. setListData uses pages to choose between replacing and
                // appending.
                pages=1;
                // Because pages is 1 again, the next setListData call builds a new adapter, and
                // the rows loaded so far are dropped.
                tagListPresenter.getListData(id, String.valueOf(pages));
                // finishRefresh runs right after the request is issued. The refresh header
                // therefore closes before setListData has received the new rows.
                mSmartrefreshlayout.finishRefresh();
            }
        });
        //上拉加载
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                setHeader();
                // pages is raised before the request, so the number sent is the page being asked
                // for. Example: with pages at 2, a load-more asks for "3". If that page comes back
                // empty, setListData switches the footer to its no-more-data state.
                pages++;
                tagListPresenter.getListData(id, String.valueOf(pages));
                // Like finishRefresh above, this closes the footer without waiting for the
                // response.
                mSmartrefreshlayout.finishLoadMore();
            }
        });

    }


    /**
     * 赋值
     *
     * @param taglists
     */
    @Override
    public void setListData(final List<TagListsBean.DataBean> taglists) {
        // Each call replaces the field. For a later page, mytaglists then holds only that page's
        // rows, and those are what get handed to addDataLs.
        mytaglists = taglists;
        // Page 1 covers both the first load and a pull-down refresh. A fresh adapter is built and
        // set, replacing any rows shown before.
        if (pages == 1) { //首页
            // The anonymous adapter reads rows through taglists, the list captured from this
            // page-1 call. getItemViewType, onBind and every click listener below index into it.
            adapter = new BaseRVAdapter(this, mytaglists) {
                // Glide options for this adapter. onBind rebuilds them at the start of each bind.
                RequestOptions myoptions = null;
                // Maps a row's type and imgStyle to a view type. For type 0, imgStyle 0 to 4 give
                // 1, 2, 3, 4 and 11. For type 1, imgStyle 0 to 2 give 5, 6 and 7, and any other
                // imgStyle gives 8. For type 2, imgStyle 0 gives 9. Every other combination falls
                // back to 10. Example: type 1 with imgStyle 1 gives 6, which getLayoutId turns
                // into information_item1.
                @Override
                public int getItemViewType(int positon) {
                    if (taglists.get(positon).getType() == 0) {
                        if (taglists.get(positon).getImgStyle() == 0) {
                            myviewtype = 1;
                        } else if (taglists.get(positon).getImgStyle() == 1) {
                            myviewtype = 2;
                        }else if (taglists.get(positon).getImgStyle() == 2) {
                            myviewtype = 3;
                        }else if (taglists.get(positon).getImgStyle() == 3) {
                            myviewtype = 4;
                        }else if (taglists.get(positon).getImgStyle() == 4) {
                            myviewtype = 11;
                        } else {
                            myviewtype = 10;
                        }
                    } else if (taglists.get(positon).getType() == 1) {
                        if (taglists.get(positon).getImgStyle() == 0) {
                            myviewtype =5;
                        }else if (taglists.get(positon).getImgStyle() == 1) {
                            myviewtype = 6;
                        } else if (taglists.get(positon).getImgStyle() == 2) {
                           myviewtype = 7;
                        } else {
                            myviewtype = 8;
                        }
                    } else if (taglists.get(positon).getType() == 2) {
                        if (taglists.get(positon).getImgStyle() == 0) {
                            myviewtype = 9;
                        } else {
                            myviewtype = 10;
                        }
                    }else {
                        myviewtype = 10;
                    }
                    // onBind sets myviewtype from the holder's own view type before it branches.
                    return myviewtype;
                }

                // Several view types share a layout: 1 and 5 use information_item3, 2 and 6 use
                // information_item1, 3 and 7 use information_item4, and 4 and 8 use
                // information_item5. The view type, not the layout, therefore decides how onBind
                // fills a row. Type 9 uses information_item6, 11 uses information_item7, and 10 or
                // any unknown value uses information_item0.
                @Override
                public int getLayoutId(int viewType) {
                    if (viewType==1){
                        return R.layout.information_item3;        //纯文本
                    }else if (viewType==2){
                        return R.layout.information_item1;         //一张图片
                    }else if (viewType==3){
                        return R.layout.information_item4;       //二张图片
                    }else  if (viewType==4){
                        return R.layout.information_item5;      //三张图片
                    }else  if (viewType==5){
                        return R.layout.information_item3;      //纯视频
                    }else  if (viewType==6){
                        return R.layout.information_item1;      //左视频
                    }else  if (viewType==7){
                        return R.layout.information_item4;      //视频二张图片
                    }else  if (viewType==8){
                        return R.layout.information_item5;      //视频三张图片
                    }else  if (viewType==9){
                        return R.layout.information_item6;    //小视频
                    }else  if (viewType==11){
                        return R.layout.information_item7;    //伸缩
                    }else {
                        return R.layout.information_item0;
                    }
                }


                // Every filled branch follows one pattern. It sets the title color from isread and
                // the title text, loads pictures from imgUrl and writes a relative publish time.
                // It then adds click listeners that open and record the article, a close button
                // for the dislike popup, and the tag links. Each listener captures position at
                // bind time, so a tap acts on the index the view was last bound to.
                @Override
                public void onBind(BaseViewHolder holder, int position) {
                    // Branches on the holder's own view type, and hides the tags a recycled row
                    // showed for its earlier item.
                    myviewtype = holder.getItemViewType();
                    // The null check lets the loop pass over a layout that has no view for one of
                    // the three tag ids.
                    for (int tag : new int[]{R.id.tv_tags_name1, R.id.tv_tags_name2, R.id.tv_tags_name3}) {
                        if (holder.getView(tag) != null) {
                            holder.getView(tag).setVisibility(View.GONE);
                        }
                    }
                    // Rounded corners of 6 and a 300 by 300 size apply to every picture this
                    // adapter loads, including the small-video thumbnail. The morenpic3x drawable
                    // serves as both placeholder and error image.
                    myoptions = RequestOptions.bitmapTransform(new RoundedCorners(6)).override(300, 300).error(R.mipmap.morenpic3x).placeholder(R.mipmap.morenpic3x);
                    if (myviewtype==1){ //纯文本
                        // A title already in the current user's read history is drawn in
                        // hinttextcolor, and any other title in textblackcolor. Both cases set a
                        // color, so a recycled view never keeps the previous row's color.
                        if (isread(String.valueOf(taglists.get(position).getId()))){
                            holder.getTextView(R.id.tv_inforitem3_newstitle).setTextColor(getResources().getColor(R.color.hinttextcolor));
                        }else {
                            holder.getTextView(R.id.tv_inforitem3_newstitle).setTextColor(getResources().getColor(R.color.textblackcolor));
                        }
                        holder.getTextView(R.id.tv_inforitem3_newstitle).setText(taglists.get(position).getName());

                        // Without a URL the request still goes through Glide with myoptions. The
                        // view is then refilled from the placeholder or error drawable instead of
                        // keeping a recycled picture.
                        if (taglists.get(position).getImgUrl()==null){
                            Glide.with(TagListActivity.this).load("").apply(myoptions).into(holder.getImageView(R.id.iv_inforitem3_newspic));
                        }else {
                            // imgUrl is a comma-separated list of paths, and only the first is
                            // shown here, prefixed with EXTRA.HTTP. Example: "a.jpg,b.jpg" loads
                            // EXTRA.HTTP + "a.jpg".
                            Glide.with(TagListActivity.this).load(EXTRA.HTTP+taglists.get(position).getImgUrl().split(",")[0]).apply(myoptions).into(holder.getImageView(R.id.iv_inforitem3_newspic));
                        }

                        // shitimes is the gap from the publish time to now as computed by
                        // TimeUtils. The labels below treat it as minutes, and 24*60 is 1440.
                        float shitimes = TimeUtils.getTimeDifferenceHour(TimeUtils.getDateTimeFromMillisecond(taglists.get(position).getPublishTime()), TimeUtils.getSystemTimes());
                        if (shitimes < 24*60) {
                            try {
                                // Within the 1440 limit, an item from today gets a relative label.
                                // Anything else is labelled 昨天 followed by the text from
                                // getDateTimeFromMilliseconda.
                                if (TimeUtils.IsToday(TimeUtils.getDateTimeFromMillisecond(taglists.get(position).getPublishTime()))) {
                                    // 刚刚
                                    if (shitimes >= 0 && shitimes < 5  ) {
                                        // The cut-offs work as follows. Below 5 shows 刚刚. From 5
                                        // up to 60 shows the truncated count plus 分钟前, so 37.8
                                        // shows 37分钟前. From 60 up to 90 shows 1小时前, and 90 or more
                                        // shows 今天 plus the getDateTimeFromMilliseconda text.
                                        holder.getTextView(R.id.tv_inforitem3_time).setText("刚刚");
                                    }else if (shitimes >= 5 && shitimes < 60) {
                                        holder.getTextView(R.id.tv_inforitem3_time).setText(String.valueOf((int)shitimes) + "分钟前");
                                    }else if (shitimes >= 60 && shitimes < 90) {
                                        holder.getTextView(R.id.tv_inforitem3_time).setText("1小时前");
                                    }else if (shitimes >= 90) {
                                        holder.getTextView(R.id.tv_inforitem3_time).setText("今天" +TimeUtils.getDateTimeFromMilliseconda(taglists.get(position).getPublishTime()));
                                    }

                                } else {

                                    holder.getTextView(R.id.tv_inforitem3_time).setText("昨天" +TimeUtils.getDateTimeFromMilliseconda(taglists.get(position).getPublishTime()));
                                }
                            }catch (ParseException e){
                                // A ParseException from the TimeUtils calls only prints its stack
                                // trace, so the time view keeps whatever text it had before.
                                e.printStackTrace();
                            }
                        } else {
                            // At 1440 or more, the full text from getDateTimeFromMillisecond is
                            // shown with no relative label.
                            holder.getTextView(R.id.tv_inforitem3_time).setText(TimeUtils.getDateTimeFromMillisecond(taglists.get(position).getPublishTime()));
                        }

                        // Opens the dislike popup below the close button and stores this row's id
                        // in inforId. The popup's two choices send that id later.
                        holder.getImageView(R.id.iv_inforitem3_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dislikePop(v);
                                inforId = String.valueOf(taglists.get(position).getId());
                            }
                        });

                        // The title and the row container ll_all3 get the same listener. A purpose
                        // of 3 opens StatuteDetailActivity, and any other purpose opens
                        // InforDetailActivity with "nohelp".
                        holder.getTextView(R.id.tv_inforitem3_newstitle).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (taglists.get(position).getPurpose()==3){
                                    startActivity(StatuteDetailActivity.createIntent(TagListActivity.this, String.valueOf(taglists.get(position).getId())));
                                }else {
                                    startActivity(InforDetailActivity.createIntent(TagListActivity.this, String.valueOf(taglists.get(position).getId()),"nohelp"));
                                }
                                // positionss is set and the article is written to the read history
                                // after the new screen has been requested. The title therefore
                                // takes the read color the next time this row is bound.
                                positionss= position;
                                adddb(position, Prefer.getInstance().getUserid(), String.valueOf(taglists.get(position).getId()));
                            }
                        });
                        holder.getView(R.id.ll_all3).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (taglists.get(position).getPurpose()==3){
                                    startActivity(StatuteDetailActivity.createIntent(TagListActivity.this, String.valueOf(taglists.get(position).getId())));
                                }else {
                                    startActivity(InforDetailActivity.createIntent(TagListActivity.this, String.valueOf(taglists.get(position).getId()),"nohelp"));
                                }
                                positionss= position;
                                adddb(position, Prefer.getInstance().getUserid(), String.valueOf(taglists.get(position).getId()));
                            }
                        });

                        //显示标签
                        if (taglists.get(position).getTagList() != null && taglists.get(position).getTagList().size() > 0) {
                            // Tags are shown only when the list is non-empty. setTagOeration fills
                            // as many of the three slots as there are tags, up to three, and the
                            // reset at the start of onBind keeps the other slots hidden.
                            setTagOeration(holder.getTextView(R.id.tv_tags_name1), holder.getTextView(R.id.tv_tags_name2), holder.getTextView(R.id.tv_tags_name3), taglists.get(position).getTagList());
                        }

                    }else if (myviewtype==2){ //一张图片
                        // Type 2 applies the same read-color rule to the item1 name view and shows
                        // a single picture.
                        if (isread(String.valueOf(taglists.get(position).getId()))){
                            holder.getTextView(R.id.tv_inforitem1_name).setTextColor(getResources().getColor(R.color.hinttextcolor));
                        }else {
                            holder.getTextView(R.id.tv_inforitem1_name).setTextColor(getResources().getColor(R.color.textblackcolor));
                        }
                        holder.getTextView(R.id.tv_inforitem1_name).setText(taglists.get(position).getName());
                        if (taglists.get(position).getImgUrl()==null){
                            Glide.with(TagListActivity.this).load("").apply(myoptions).into(holder.getImageView(R.id.iv_inforitem1_newspic));
                        }else {
                            Glide.with(TagListActivity.this).load(EXTRA.HTTP+taglists.get(position).getImgUrl().split(",")[0]).apply(myoptions).into(holder.getImageView(R.id.iv_inforitem1_newspic));
                        }
                        // iv_inforitem1_newspic keeps the picture view of the row bound last, so
                        // it changes on every bind of type 2 or 6.
                        iv_inforitem1_newspic = holder.getImageView(R.id.iv_inforitem1_newspic);
                        // Same time thresholds as type 1, written to tv_inforitem1_time.
                        float shitimes = TimeUtils.getTimeDifferenceHour(TimeUtils.getDateTimeFromMillisecond(taglists.get(position).getPublishTime()), TimeUtils.getSystemTimes());
                        if (shitimes < 24*60) {
                            try {
                                if (TimeUtils.IsToday(TimeUtils.getDateTimeFromMillisecond(taglists.get(position).getPublishTime()))) {
                                    // 刚刚
                                    if (shitimes >= 0 && shitimes < 5  ) {
                                        holder.getTextView(R.id.tv_inforitem1_time).setText("刚刚");
                                    }else if (shitimes >= 5 && shitimes < 60) {
                                        holder.getTextView(R.id.tv_inforitem1_time).setText(String.valueOf((int)shitimes) + "分钟前");
                                    }else if (shitimes >= 60 && shitimes < 90) {
                                        holder.getTextView(R.id.tv_inforitem1_time).setText("1小时前");
                                    }else if (shitimes >= 90) {
                                        holder.getTextView(R.id.tv_inforitem1_time).setText("今天" +TimeUtils.getDateTimeFromMilliseconda(taglists.get(position).getPublishTime()));
                                    }

                                } else {

                                    holder.getTextView(R.id.tv_inforitem1_time).setText("昨天" +TimeUtils.getDateTimeFromMilliseconda(taglists.get(position).getPublishTime()));
                                }
                            }catch (ParseException e){
                                e.printStackTrace();
                            }
                        } else {
                            holder.getTextView(R.id.tv_inforitem1_time).setText(TimeUtils.getDateTimeFromMillisecond(taglists.get(position).getPublishTime()));
                        }

                        // The close and open listeners mirror type 1 but use the item1 ids.
                        holder.getImageView(R.id.iv_inforitem1_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dislikePop(v);   //显示下拉的弹窗
                                inforId = String.valueOf(taglists.get(position).getId());
                            }
                        });

                        holder.getView(R.id.tv_inforitem1_name).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (taglists.get(position).getPurpose()==3){
                                    startActivity(StatuteDetailActivity.createIntent(TagListActivity.this, String.valueOf(taglists.get(position).getId())));
                                }else {
                                    startActivity(InforDetailActivity.createIntent(TagListActivity.this, String.valueOf(taglists.get(position).getId()),"nohelp"));
                                }
                                positionss= position;
                                adddb(position, Prefer.getInstance().getUserid(), String.valueOf(taglists.get(position).getId()));
                            }
                        });

                        // ll_all1 gets the same open-and-record listener as the name view.
                        holder.getView(R.id.ll_all1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (taglists.get(position).getPurpose()==3){
                                    startActivity(StatuteDetailActivity.createIntent(TagListActivity.this, String.valueOf(taglists.get(position).getId())));
                                }else {
                                    startActivity(InforDetailActivity.createIntent(TagListActivity.this, String.valueOf(taglists.get(position).getId()),"nohelp"));
                                }
                                positionss= position;
                                adddb(position, Prefer.getInstance().getUserid(), String.valueOf(taglists.get(position).getId()));
                            }
                        });

                        //显示标签
                        if (taglists.get(position).getTagList() != null && taglists.get(position).getTagList().size() > 0) {
                            setTagOeration(holder.getTextView(R.id.tv_tags_name1), holder.getTextView(R.id.tv_tags_name2), holder.getTextView(R.id.tv_tags_name3), taglists.get(position).getTagList());
                        }

                    }else if (myviewtype==3){ //二张图片
                        // Type 3 shows the title with two pictures taken from imgUrl.
                        if (isread(String.valueOf(taglists.get(position).getId()))){
                            holder.getTextView(R.id.tv_inforitem4_newstitle).setTextColor(getResources().getColor(R.color.hinttextcolor));
                        }else {
                            holder.getTextView(R.id.tv_inforitem4_newstitle).setTextColor(getResources().getColor(R.color.textblackcolor));
                        }

                        holder.getTextView(R.id.tv_inforitem4_newstitle).setText(taglists.get(position).getName());
                        if (taglists.get(position).getImgUrl()==null){
                            Glide.with(TagListActivity.this).load("").apply(myoptions).into(holder.getImageView(R.id.iv_inforitem4_newspic1));
                            Glide.with(TagListActivity.this).load("").apply(myoptions).into(holder.getImageView(R.id.iv_inforitem4_newspic2));
                        }else {
                            // Entries 0 and 1 of imgUrl fill the two picture views in order.
                            // Example: "a.jpg,b.jpg" puts a.jpg in newspic1 and b.jpg in newspic2.
                            Glide.with(TagListActivity.this).load(EXTRA.HTTP+taglists.get(position).getImgUrl().split(",")[0]).apply(myoptions).into(holder.getImageView(R.id.iv_inforitem4_newspic1));
                            Glide.with(TagListActivity.this).load(EXTRA.HTTP+taglists.get(position).getImgUrl().split(",")[1]).apply(myoptions).into(holder.getImageView(R.id.iv_inforitem4_newspic2));
                        }
                        // The relative time follows the thresholds traced under type 1.
                        float shitimes = TimeUtils.getTimeDifferenceHour(TimeUtils.getDateTimeFromMillisecond(taglists.get(position).getPublishTime()), TimeUtils.getSystemTimes());
                        if (shitimes < 24*60) {
                            try {
                                if (TimeUtils.IsToday(TimeUtils.getDateTimeFromMillisecond(taglists.get(position).getPublishTime()))) {
                                    // 刚刚
                                    if (shitimes >= 0 && shitimes < 5  ) {
                                        holder.getTextView(R.id.tv_inforitem3_time).setText("刚刚");
                                    }else if (shitimes >= 5 && shitimes < 60) {
                                        holder.getTextView(R.id.tv_inforitem3_time).setText(String.valueOf((int)shitimes) + "分钟前");
                                    }else if (shitimes >= 60 && shitimes < 90) {
                                        holder.getTextView(R.id.tv_inforitem3_time).setText("1小时前");
                                    }else if (shitimes >= 90) {
                                        holder.getTextView(R.id.tv_inforitem3_time).setText("今天" +TimeUtils.getDateTimeFromMilliseconda(taglists.get(position).getPublishTime()));
                                    }

                                } else {

                                    holder.getTextView(R.id.tv_inforitem3_time).setText("昨天" +TimeUtils.getDateTimeFromMilliseconda(taglists.get(position).getPublishTime()));
                                }
                            }catch (ParseException e){
                                e.printStackTrace();
                            }
                        } else {
                            holder.getTextView(R.id.tv_inforitem3_time).setText(TimeUtils.getDateTimeFromMillisecond(taglists.get(position).getPublishTime()));
                        }

                        // ll_inforitem4_pics and ll_all4 open and record the article the same way
                        // the title does in type 1.
                        holder.getView(R.id.ll_inforitem4_pics).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (taglists.get(position).getPurpose()==3){
                                    startActivity(StatuteDetailActivity.createIntent(TagListActivity.this, String.valueOf(taglists.get(position).getId())));
                                }else {
                                    startActivity(InforDetailActivity.createIntent(TagListActivity.this, String.valueOf(taglists.get(position).getId()),"nohelp"));
                                }
                                positionss= position;
                                adddb(position, Prefer.getInstance().getUserid(), String.valueOf(taglists.get(position).getId()));
                            }
                        });

                        holder.getView(R.id.ll_all4).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (taglists.get(position).getPurpose()==3){
                                    startActivity(StatuteDetailActivity.createIntent(TagListActivity.this, String.valueOf(taglists.get(position).getId())));
                                }else {
                                    startActivity(InforDetailActivity.createIntent(TagListActivity.this, String.valueOf(taglists.get(position).getId()),"nohelp"));
                                }
                                positionss= position;
                                adddb(position, Prefer.getInstance().getUserid(), String.valueOf(taglists.get(position).getId()));
                            }
                        });

                        // The close button opens the dislike popup and stores this row's id, as in
                        // the other branches.
                        holder.getImageView(R.id.iv_inforitem3_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dislikePop(v);   //显示下拉的弹窗
                                inforId = String.valueOf(taglists.get(position).getId());
                            }
                        });

                        //显示标签
                        if (taglists.get(position).getTagList() != null && taglists.get(position).getTagList().size() > 0) {
                            setTagOeration(holder.getTextView(R.id.tv_tags_name1), holder.getTextView(R.id.tv_tags_name2), holder.getTextView(R.id.tv_tags_name3), taglists.get(position).getTagList());
                        }

                    }else if (myviewtype==4){ //三张图片
                        // Type 4 shows the title with three pictures.
                        if (isread(String.valueOf(taglists.get(position).getId()))){
                            holder.getTextView(R.id.tv_inforitem5_newstitle).setTextColor(getResources().getColor(R.color.hinttextcolor));
                        }else {
                            holder.getTextView(R.id.tv_inforitem5_newstitle).setTextColor(getResources().getColor(R.color.textblackcolor));
                        }

                        holder.getTextView(R.id.tv_inforitem5_newstitle).setText(taglists.get(position).getName());
                        if (taglists.get(position).getImgUrl()==null){
                            Glide.with(TagListActivity.this).load("").apply(myoptions).into(holder.getImageView(R.id.iv_inforitem5_newspic1));
                            Glide.with(TagListActivity.this).load("").apply(myoptions).into(holder.getImageView(R.id.iv_inforitem5_newspic2));
                            Glide.with(TagListActivity.this).load("").apply(myoptions).into(holder.getImageView(R.id.iv_inforitem5_newspic3));
                        }else {
                            // Entries 0, 1 and 2 of imgUrl fill the three picture views in order,
                            // each prefixed with EXTRA.HTTP.
                            Glide.with(TagListActivity.this).load(EXTRA.HTTP+taglists.get(position).getImgUrl().split(",")[0]).apply(myoptions).into(holder.getImageView(R.id.iv_inforitem5_newspic1));
                            Glide.with(TagListActivity.this).load(EXTRA.HTTP+taglists.get(position).getImgUrl().split(",")[1]).apply(myoptions).into(holder.getImageView(R.id.iv_inforitem5_newspic2));
                            Glide.with(TagListActivity.this).load(EXTRA.HTTP+taglists.get(position).getImgUrl().split(",")[2]).apply(myoptions).into(holder.getImageView(R.id.iv_inforitem5_newspic3));
                        }
                        // The same relative-time rules as type 1 apply here.
                        float shitimes = TimeUtils.getTimeDifferenceHour(TimeUtils.getDateTimeFromMillisecond(taglists.get(position).getPublishTime()), TimeUtils.getSystemTimes());
                        if (shitimes < 24*60) {
                            try {
                                if (TimeUtils.IsToday(TimeUtils.getDateTimeFromMillisecond(taglists.get(position).getPublishTime()))) {
                                    // 刚刚
                                    if (shitimes >= 0 && shitimes < 5  ) {
                                        holder.getTextView(R.id.tv_inforitem3_time).setText("刚刚");
                                    }else if (shitimes >= 5 && shitimes < 60) {
                                        holder.getTextView(R.id.tv_inforitem3_time).setText(String.valueOf((int)shitimes) + "分钟前");
                                    }else if (shitimes >= 60 && shitimes < 90) {
                                        holder.getTextView(R.id.tv_inforitem3_time).setText("1小时前");
                                    }else if (shitimes >= 90) {
                                        holder.getTextView(R.id.tv_inforitem3_time).setText("今天" +TimeUtils.getDateTimeFromMilliseconda(taglists.get(position).getPublishTime()));
                                    }

                                } else {

                                    holder.getTextView(R.id.tv_inforitem3_time).setText("昨天" +TimeUtils.getDateTimeFromMilliseconda(taglists.get(position).getPublishTime()));
                                }
                            }catch (ParseException e){
                                e.printStackTrace();
                            }
                        } else {
                            holder.getTextView(R.id.tv_inforitem3_time).setText(TimeUtils.getDateTimeFromMillisecond(taglists.get(position).getPublishTime()));
                        }
                        // ll_inforitem5_pics and ll_all5 get identical open-and-record listeners.
                        holder.getView(R.id.ll_inforitem5_pics).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (taglists.get(position).getPurpose()==3){
                                    startActivity(StatuteDetailActivity.createIntent(TagListActivity.this, String.valueOf(taglists.get(position).getId())));
                                }else {
                                    startActivity(InforDetailActivity.createIntent(TagListActivity.this, String.valueOf(taglists.get(position).getId()),"nohelp"));
                                }
                                positionss= position;
                                adddb(position, Prefer.getInstance().getUserid(), String.valueOf(taglists.get(position).getId()));
                            }
                        });
                        holder.getView(R.id.ll_all5).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (taglists.get(position).getPurpose()==3){
                                    startActivity(StatuteDetailActivity.createIntent(TagListActivity.this, String.valueOf(taglists.get(position).getId())));
                                }else {
                                    startActivity(InforDetailActivity.createIntent(TagListActivity.this, String.valueOf(taglists.get(position).getId()),"nohelp"));
                                }
                                positionss= position;
                                adddb(position, Prefer.getInstance().getUserid(), String.valueOf(taglists.get(position).getId()));
                            }
                        });

                        // Records this row's id in inforId when its dislike popup opens.
                        holder.getImageView(R.id.iv_inforitem3_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dislikePop(v);   //显示下拉的弹窗
                                inforId = String.valueOf(taglists.get(position).getId());
                            }
                        });
                        // Tag links are filled as in the other branches.
                        if (taglists.get(position).getTagList() != null && taglists.get(position).getTagList().size() > 0) {
                            setTagOeration(holder.getTextView(R.id.tv_tags_name1), holder.getTextView(R.id.tv_tags_name2), holder.getTextView(R.id.tv_tags_name3), taglists.get(position).getTagList());
                        }
                    }else if (myviewtype==5){ //纯视频

                    }else if (myviewtype==6){ //左图右视频
                        // Type 6 reuses information_item1 and the type 2 bindings, then adds the
                        // length text.
                        if (isread(String.valueOf(taglists.get(position).getId()))){
                            holder.getTextView(R.id.tv_inforitem1_name).setTextColor(getResources().getColor(R.color.hinttextcolor));
                        }else {
                            holder.getTextView(R.id.tv_inforitem1_name).setTextColor(getResources().getColor(R.color.textblackcolor));
                        }
                        // This branch alone sets rl_inforitem1_music visible.
                        holder.getView(R.id.rl_inforitem1_music).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_inforitem1_name).setText(taglists.get(position).getName());
                        if (taglists.get(position).getImgUrl()==null){
                            Glide.with(TagListActivity.this).load("").apply(myoptions).into(holder.getImageView(R.id.iv_inforitem1_newspic));
                        }else {
                            Glide.with(TagListActivity.this).load(EXTRA.HTTP+taglists.get(position).getImgUrl().split(",")[0]).apply(myoptions).into(holder.getImageView(R.id.iv_inforitem1_newspic));
                        }
                        iv_inforitem1_newspic = holder.getImageView(R.id.iv_inforitem1_newspic);
                        float shitimes = TimeUtils.getTimeDifferenceHour(TimeUtils.getDateTimeFromMillisecond(taglists.get(position).getPublishTime()), TimeUtils.getSystemTimes());
                        if (shitimes < 24*60) {
                            try {
                                if (TimeUtils.IsToday(TimeUtils.getDateTimeFromMillisecond(taglists.get(position).getPublishTime()))) {
                                    // 刚刚
                                    if (shitimes >= 0 && shitimes < 5  ) {
                                        holder.getTextView(R.id.tv_inforitem1_time).setText("刚刚");
                                    }else if (shitimes >= 5 && shitimes < 60) {
                                        holder.getTextView(R.id.tv_inforitem1_time).setText(String.valueOf((int)shitimes) + "分钟前");
                                    }else if (shitimes >= 60 && shitimes < 90) {
                                        holder.getTextView(R.id.tv_inforitem1_time).setText("1小时前");
                                    }else if (shitimes >= 90) {
                                        holder.getTextView(R.id.tv_inforitem1_time).setText("今天" +TimeUtils.getDateTimeFromMilliseconda(taglists.get(position).getPublishTime()));
                                    }

                                } else {

                                    holder.getTextView(R.id.tv_inforitem1_time).setText("昨天" +TimeUtils.getDateTimeFromMilliseconda(taglists.get(position).getPublishTime()));
                                }
                            }catch (ParseException e){
                                e.printStackTrace();
                            }
                        } else {
                            holder.getTextView(R.id.tv_inforitem1_time).setText(TimeUtils.getDateTimeFromMillisecond(taglists.get(position).getPublishTime()));
                        }
                        // ChangeTime turns getFileLength into the text shown in
                        // tv_inforitem1_leatch.
                        String TimeLeatch = ChangeTime(taglists.get(position).getFileLength());
                        holder.getTextView(R.id.tv_inforitem1_leatch).setText(TimeLeatch);

                        // Unlike the text rows, these listeners always open InforDetailActivity,
                        // whatever the purpose value.
                        holder.getView(R.id.ll_inforitem1_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(InforDetailActivity.createIntent(TagListActivity.this, String.valueOf(taglists.get(position).getId()),"nohelp"));
                                positionss= position;
                                adddb(position, Prefer.getInstance().getUserid(), String.valueOf(taglists.get(position).getId()));
                            }
                        });
                        holder.getView(R.id.ll_all1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(InforDetailActivity.createIntent(TagListActivity.this, String.valueOf(taglists.get(position).getId()),"nohelp"));
                                positionss= position;
                                adddb(position, Prefer.getInstance().getUserid(), String.valueOf(taglists.get(position).getId()));
                            }
                        });
                        // The close button stores the id for the dislike popup, as in the other
                        // rows.
                        holder.getImageView(R.id.iv_inforitem1_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dislikePop(v);   //显示下拉的弹窗
                                inforId = String.valueOf(taglists.get(position).getId());
                            }
                        });
                        //显示标签
                        if (taglists.get(position).getTagList() != null && taglists.get(position).getTagList().size() > 0) {
                            setTagOeration(holder.getTextView(R.id.tv_tags_name1), holder.getTextView(R.id.tv_tags_name2), holder.getTextView(R.id.tv_tags_name3), taglists.get(position).getTagList());
                        }
                    }else if (myviewtype==7){ //视频二张图片

                    }else if (myviewtype==8){ //视频三张图片

                    }else if (myviewtype==9){ //小视频
                        // Type 9 pairs the item6 title with a JzvdStd player set up on every bind.
                        if (isread(String.valueOf(taglists.get(position).getId()))){
                            holder.getTextView(R.id.tv_inforitem6_newstitle).setTextColor(getResources().getColor(R.color.hinttextcolor));
                        }else {
                            holder.getTextView(R.id.tv_inforitem6_newstitle).setTextColor(getResources().getColor(R.color.textblackcolor));
                        }

                        holder.getTextView(R.id.tv_inforitem6_newstitle).setText(taglists.get(position).getName());
                        // The title opens InforDetailActivity and records the read, whatever the
                        // purpose value.
                        holder.getTextView(R.id.tv_inforitem6_newstitle).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(InforDetailActivity.createIntent(TagListActivity.this, String.valueOf(taglists.get(position).getId()),"nohelp"));
                                positionss= position;
                                adddb(position, Prefer.getInstance().getUserid(), String.valueOf(taglists.get(position).getId()));
                            }
                        });

                        // The player is configured in list mode (SCREEN_WINDOW_LIST) with an empty
                        // title.
                        JzvdStd jzvdStd = (JzvdStd) holder.getView(R.id.jzvdsts_inforitem6_vedio);
                        // A fileSource of 1 means content is a relative path joined to a fixed
                        // base address. Otherwise content is used as the full video address.
                        if (taglists.get(position).getFileSource()==1){
                            jzvdStd.setUp("https://api.newsapp.example/newswjx/"+taglists.get(position).getContent(), "", JzvdStd.SCREEN_WINDOW_LIST);
                        }else {
                            jzvdStd.setUp(taglists.get(position).getContent(), "", JzvdStd.SCREEN_WINDOW_LIST);
                        }
                        // The thumbnail comes from the first imgUrl entry with the same Glide
                        // options.
                        if (taglists.get(position).getImgUrl()==null){
                            Glide.with(TagListActivity.this).load("").apply(myoptions).into(jzvdStd.thumbImageView);
                        }else {
                            Glide.with(TagListActivity.this).load(EXTRA.HTTP+taglists.get(position).getImgUrl().split(",")[0]).apply(myoptions).into(jzvdStd.thumbImageView);
                        }
                        // FIT_XY stretches the thumbnail to fill the player's view.
                        jzvdStd.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);

                        // The start button gets the playa2x icon and a custom listener in place of
                        // the player's own start handling.
                        jzvdStd.startButton.setImageDrawable(getResources().getDrawable( R.drawable.playa2x));
                        jzvdStd.startButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener steps through the player's state. Normal starts
                                // playback, playing pauses and restores the play icon, pause
                                // resumes, and auto-complete starts again. Any other state ignores
                                // the tap.
                                if (jzvdStd.currentState == JzvdStd.CURRENT_STATE_NORMAL) {
                                    jzvdStd.startVideo();
                                    // Starting from the normal state hides the length label and
                                    // then calls stopstop, which runs the callback registered
                                    // through StopService.
                                    holder.getTextView(R.id.tv_inforitem1_leatch).setVisibility(View.GONE);
                                    stopService.stopstop();
                                } else if (jzvdStd.currentState == JzvdStd.CURRENT_STATE_PLAYING) {
                                    // Pausing goes through the shared JZMediaManager first, and
                                    // then onStatePause updates this player's controls.
                                    JZMediaManager.pause();
                                    jzvdStd.onStatePause();
                                    jzvdStd.startButton.setImageDrawable(getResources().getDrawable( R.drawable.playa2x));
                                } else if (jzvdStd.currentState == JzvdStd.CURRENT_STATE_PAUSE) {
                                    // Resuming also uses the shared media manager, and then
                                    // onStatePlaying updates the controls.
                                    JZMediaManager.start();
                                    jzvdStd.onStatePlaying();
                                } else if (jzvdStd.currentState == JzvdStd.CURRENT_STATE_AUTO_COMPLETE) {
                                    jzvdStd.startVideo();
                                }
                            }
                        });
                        // The length text goes into tv_inforitem1_leatch, the same id the start
                        // button hides.
                        String TimeLeatch = ChangeTime(taglists.get(position).getFileLength());
                        holder.getTextView(R.id.tv_inforitem1_leatch).setText(TimeLeatch);


                        // Time labels use the item6 ids with the thresholds traced under type 1.
                        float shitimes = TimeUtils.getTimeDifferenceHour(TimeUtils.getDateTimeFromMillisecond(taglists.get(position).getPublishTime()), TimeUtils.getSystemTimes());
                        if (shitimes < 24*60) {
                            try {
                                if (TimeUtils.IsToday(TimeUtils.getDateTimeFromMillisecond(taglists.get(position).getPublishTime()))) {
                                    // 刚刚
                                    if (shitimes >= 0 && shitimes < 5  ) {
                                        holder.getTextView(R.id.tv_inforitem6_time).setText("刚刚");
                                    }else if (shitimes >= 5 && shitimes < 60) {
                                        holder.getTextView(R.id.tv_inforitem6_time).setText(String.valueOf((int)shitimes) + "分钟前");
                                    }else if (shitimes >= 60 && shitimes < 90) {
                                        holder.getTextView(R.id.tv_inforitem6_time).setText("1小时前");
                                    }else if (shitimes >= 90) {
                                        holder.getTextView(R.id.tv_inforitem6_time).setText("今天" +TimeUtils.getDateTimeFromMilliseconda(taglists.get(position).getPublishTime()));
                                    }

                                } else {

                                    holder.getTextView(R.id.tv_inforitem6_time).setText("昨天" +TimeUtils.getDateTimeFromMilliseconda(taglists.get(position).getPublishTime()));
                                }
                            }catch (ParseException e){
                                e.printStackTrace();
                            }
                        } else {
                            holder.getTextView(R.id.tv_inforitem6_time).setText(TimeUtils.getDateTimeFromMillisecond(taglists.get(position).getPublishTime()));
                        }
                        // The close button stores this row's id for the dislike popup.
                        holder.getImageView(R.id.iv_inforitem6_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dislikePop(v);   //显示下拉的弹窗
                                inforId = String.valueOf(taglists.get(position).getId());
                            }
                        });
                        if (taglists.get(position).getTagList() != null && taglists.get(position).getTagList().size() > 0) {
                            setTagOeration(holder.getTextView(R.id.tv_tags_name1), holder.getTextView(R.id.tv_tags_name2), holder.getTextView(R.id.tv_tags_name3), taglists.get(position).getTagList());
                        }
                    }else if (myviewtype==10){ //不匹配

                    }else  if (myviewtype==11){ //伸缩
                        // Type 11 uses information_item7 and binds the title, time, close button
                        // and tags, with no picture.
                        if (isread(String.valueOf(taglists.get(position).getId()))){
                            holder.getTextView(R.id.tv_inforitem7_newstitle).setTextColor(getResources().getColor(R.color.hinttextcolor));
                        }else {
                            holder.getTextView(R.id.tv_inforitem7_newstitle).setTextColor(getResources().getColor(R.color.textblackcolor));
                        }

                        holder.getTextView(R.id.tv_inforitem7_newstitle).setText(taglists.get(position).getName());
                        // ll_all7 is the only open target in this row. A purpose of 3 still
                        // selects StatuteDetailActivity.
                        holder.getView(R.id.ll_all7).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (taglists.get(position).getPurpose()==3){
                                    startActivity(StatuteDetailActivity.createIntent(TagListActivity.this, String.valueOf(taglists.get(position).getId())));
                                }else {
                                    startActivity(InforDetailActivity.createIntent(TagListActivity.this, String.valueOf(taglists.get(position).getId()),"nohelp"));
                                }
                                positionss= position;
                                adddb(position, Prefer.getInstance().getUserid(), String.valueOf(taglists.get(position).getId()));
                            }
                        });
                        // The same relative-time rules as type 1 apply here, written to the item7
                        // time view.
                        float shitimes = TimeUtils.getTimeDifferenceHour(TimeUtils.getDateTimeFromMillisecond(taglists.get(position).getPublishTime()), TimeUtils.getSystemTimes());
                        if (shitimes < 24*60) {
                            try {
                                if (TimeUtils.IsToday(TimeUtils.getDateTimeFromMillisecond(taglists.get(position).getPublishTime()))) {
                                    // 刚刚
                                    if (shitimes >= 0 && shitimes < 5  ) {
                                        holder.getTextView(R.id.tv_inforitem7_time).setText("刚刚");
                                    }else if (shitimes >= 5 && shitimes < 60) {
                                        holder.getTextView(R.id.tv_inforitem7_time).setText(String.valueOf((int)shitimes) + "分钟前");
                                    }else if (shitimes >= 60 && shitimes < 90) {
                                        holder.getTextView(R.id.tv_inforitem7_time).setText("1小时前");
                                    }else if (shitimes >= 90) {
                                        holder.getTextView(R.id.tv_inforitem7_time).setText("今天" +TimeUtils.getDateTimeFromMilliseconda(taglists.get(position).getPublishTime()));
                                    }

                                } else {

                                    holder.getTextView(R.id.tv_inforitem7_time).setText("昨天" +TimeUtils.getDateTimeFromMilliseconda(taglists.get(position).getPublishTime()));
                                }
                            }catch (ParseException e){
                                e.printStackTrace();
                            }
                        } else {
                            holder.getTextView(R.id.tv_inforitem7_time).setText(TimeUtils.getDateTimeFromMillisecond(taglists.get(position).getPublishTime()));
                        }

                        // The close button opens the dislike popup and stores this row's id.
                        holder.getImageView(R.id.iv_inforitem7_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dislikePop(v);   //显示下拉的弹窗
                                inforId = String.valueOf(taglists.get(position).getId());
                            }
                        });

                        //显示标签
                        if (taglists.get(position).getTagList() != null && taglists.get(position).getTagList().size() > 0) {
                            // Tag links are filled as in the other branches.
                            setTagOeration(holder.getTextView(R.id.tv_tags_name1), holder.getTextView(R.id.tv_tags_name2), holder.getTextView(R.id.tv_tags_name3), taglists.get(position).getTagList());
                        }

                    }
                }
            };

            // Setting the adapter shows page 1. Later pages go through addDataLs on this same
            // adapter.
            mRlvTaglist.setAdapter(adapter);

        } else {
            // A non-empty later page is appended. An empty one calls setNoMoreData(true) so the
            // footer stops offering load-more. Example: if page 4 returns no rows, pages stays at
            // 4 and nothing is added.
            if (mytaglists.size() != 0) {
                adapter.addDataLs(mytaglists);
            } else {
                mSmartrefreshlayout.setNoMoreData(true);
                // REFRESH_FOOTER_NOTHING is assigned through the class, so this text applies to
                // every ClassicsFooter, not only the one on this screen.
                ClassicsFooter.REFRESH_FOOTER_NOTHING="没有更多数据了";
            }
        }
    }

    /**
     * 按钮点击监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // One handler serves the back button and the three views of the dislike popup.
        switch (v.getId()) {
            case R.id.lay_actionbar_left:  //点击左上角
                finish();
                break;
            case R.id.tv_dislike_item_dislike: //不感兴趣
                // Both choices send the stored user id and the inforId saved by the last
                // close-button tap. "1" goes with tv_dislike_item_dislike and "2" with
                // tv_dislike_item_badcontent.
                tagListPresenter.getnolike(Prefer.getInstance().getUserid(),inforId,"1");
                break;
            case R.id.tv_dislike_item_badcontent: //内容不好
                tagListPresenter.getnolike(Prefer.getInstance().getUserid(),inforId,"2");
                break;
            // A tap on ll_all_ss dismisses the popup currently held in dislikePop.
            case R.id.ll_all_ss:
                dislikePop.dismiss();
                break;
        }

        // XuanChuangOperation runs after every branch, including the back button and ids that
        // match no case.
        XuanChuangOperation(this);
    }

    /**
     * Errors from the presenter are ignored, whatever the code.
     */
    @Override
    public void onError(int code) {

    }

    /**
     * Code 1 removes the read-history rows for the article in inforId, and every other code does
     * nothing.
     */
    @Override
    public void onSuccess(int code) {
        if (code==1){
            deledb(inforId);
        }
    }


    /**
     * 按钮设置
     *
     * @param tagName1
     * @param tagName2
     * @param tagName3
     * @param TagList
     */
    public void setTagOeration( final TextView tagName1,
                                final TextView tagName2, final TextView tagName3, final List<InformationlistBean.DataBean.TagListBean> TagList) {
        // Fills the three tag views from the front of TagList and links each one to its own tag
        // list. More than three tags show the first three, so [A,B,C,D] shows A, B and C. One, two
        // or three tags fill that many slots, and an empty list changes nothing. Slots left
        // unfilled keep the visibility onBind gave them.
        if (TagList.size() > 3) {
            tagName1.setVisibility(View.VISIBLE);

            tagName1.setText(TagList.get(0).getTagName());
            setTagOnClick(tagName1, String.valueOf(TagList.get(0).getTagId()), TagList.get(0).getTagName());
            tagName2.setVisibility(View.VISIBLE);

            tagName2.setText(TagList.get(1).getTagName());
            setTagOnClick(tagName2, String.valueOf(TagList.get(1).getTagId()), TagList.get(1).getTagName());
            tagName3.setVisibility(View.VISIBLE);

            tagName3.setText(TagList.get(2).getTagName());
            setTagOnClick(tagName3, String.valueOf(TagList.get(2).getTagId()), TagList.get(2).getTagName());
        } else if (TagList.size() == 1) {
            tagName1.setVisibility(View.VISIBLE);
            tagName1.setText(TagList.get(0).getTagName());
            setTagOnClick(tagName1, String.valueOf(TagList.get(0).getTagId()), TagList.get(0).getTagName());
        } else if (TagList.size() == 2) {
            tagName1.setVisibility(View.VISIBLE);
            tagName1.setText(TagList.get(0).getTagName());
            setTagOnClick(tagName1, String.valueOf(TagList.get(0).getTagId()), TagList.get(0).getTagName());

            tagName2.setVisibility(View.VISIBLE);
            tagName2.setText(TagList.get(1).getTagName());
            setTagOnClick(tagName2, String.valueOf(TagList.get(1).getTagId()), TagList.get(1).getTagName());
        } else if (TagList.size() == 3) {
            tagName1.setVisibility(View.VISIBLE);
            tagName1.setText(TagList.get(0).getTagName());
            setTagOnClick(tagName1, String.valueOf(TagList.get(0).getTagId()), TagList.get(0).getTagName());

            tagName2.setVisibility(View.VISIBLE);
            tagName2.setText(TagList.get(1).getTagName());
            setTagOnClick(tagName2, String.valueOf(TagList.get(1).getTagId()), TagList.get(1).getTagName());

            tagName3.setVisibility(View.VISIBLE);
            tagName3.setText(TagList.get(2).getTagName());
            setTagOnClick(tagName3, String.valueOf(TagList.get(2).getTagId()), TagList.get(2).getTagName());
        }
    }

    /**
     * 点击监听
     *
     * @param textView
     * @param name
     */
    public void setTagOnClick(TextView textView, final String id, final String name) {
        // Tapping a tag opens another TagListActivity for that tag on top of this one, so the user
        // can move from tag to tag.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(TagListActivity.createIntent(TagListActivity.this, id, name));
            }
        });
    }

    /**
     * 不感兴趣弹窗
     *
     * @param v
     */
    public void dislikePop(View v) {
        // The layout is inflated fresh on each call, so the popup and its three option fields are
        // replaced on every close-button tap.
        View view = LayoutInflater.from(this).inflate(R.layout.dislike_item_pop, null);
        // -1 is MATCH_PARENT for both width and height. true makes the popup focusable, so it
        // takes touches and the back key.
        dislikePop = new PopupWindow(view, -1, -1, true);
        // Giving the popup a background drawable lets touches outside it and the back key dismiss
        // it.
        dislikePop.setBackgroundDrawable(new ColorDrawable());
        mTvDislikeItemDislike = (TextView) view.findViewById(R.id.tv_dislike_item_dislike);
        mTvDislikeItemBadcontent = (TextView) view.findViewById(R.id.tv_dislike_item_badcontent);
        mLlAllSs = (RelativeLayout) view.findViewById(R.id.ll_all_ss);
        mTvDislikeItemDislike.setOnClickListener(this);
        mTvDislikeItemBadcontent.setOnClickListener(this);
        mLlAllSs.setOnClickListener(this);
        // The popup is anchored just below the tapped close button.
        dislikePop.showAsDropDown(v);
    }

    // 判断文章是否阅读过
    public boolean isread(String acticleId) {
        // Returns false unless the getfrist and user id preferences are both non-empty and
        // getfrist is not "0".
        boolean flag=false;
        if (!TextUtils.isEmpty(Prefer.getInstance().getfrist())&&!TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
            matchFlags="";
            String userId= Prefer.getInstance().getUserid();
            if(Prefer.getInstance().getfrist().equals("0")){
                flag=false;
            }else {
                // loadAll only tests whether the table has any rows at all. The match is then
                // looked for among the current user's rows returned by queryRaw.
                List<ReadHistory> queryAll = MyApplication.daoSession.loadAll(ReadHistory.class);
                if (queryAll != null && queryAll.size() > 0) {
                    List<ReadHistory> queryRaw = MyApplication.daoSession.queryRaw(ReadHistory.class, "where userid = ?", userId);
                    if (queryRaw != null && queryRaw.size() > 0) {

                        if (queryRaw.size() > 0) {
                            for (int i = 0; i < queryRaw.size(); i++) {
                                if (acticleId.equals(queryRaw.get(i).getActicleId())) {
                                    // matchFlags gets one character per row, "1" on a match. With three
                                    // rows and a match at the second, matchFlags is "010" and the result
                                    // is true. matchFlags is a field and is reset at the start of each
                                    // check.
                                    matchFlags += "1";
                                } else {
                                    matchFlags += "0";
                                }
                            }
                            // A single matching row is enough, however many rows the user has.
                            if (matchFlags.contains("1")) {
                                flag=true;
                            } else {
                                flag=false;
                            }
                        }
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Adapter position of the last row opened from this list, set by every open listener in
     * onBind. Because it is static, one value is shared by all instances of this activity.
     */
    public static int positionss;
    // 添加数据
    public void adddb(int pos , String  userId, String acticleId) {
        // Uses the same preference check as isread but without the "0" test. An empty table gets
        // the row at once. Otherwise the row is added only if none of the user's rows already
        // holds this article, so repeated taps do not duplicate it.
        if (!TextUtils.isEmpty(Prefer.getInstance().getfrist())&&!TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
            ReadHistory readHistory = new ReadHistory();
            List<ReadHistory> queryAll = MyApplication.daoSession.loadAll(ReadHistory.class);
            if (queryAll != null && queryAll.size() > 0) {
                List<ReadHistory> queryRaw = MyApplication.daoSession.queryRaw(ReadHistory.class, "where userid = ?", Prefer.getInstance().getUserid());
                if (queryRaw != null && queryRaw.size() > 0) {
                    // This local matchFlags is separate from the field isread uses and collects
                    // one flag per row in the same way.
                    String matchFlags = "";
                    if (queryRaw.size() > 0) {
                        for (int i = 0; i < queryRaw.size(); i++) {
                            if (acticleId.equals(queryRaw.get(i).getActicleId())) {
                                matchFlags += "1";
                            } else {
                                matchFlags += "0";
                            }
                        }
                        // 未记录过时才写入
                        if (!matchFlags.contains("1")) {
                            // Reached only when no row of this user matched acticleId.
                            readHistory.setUserid(userId);
                            readHistory.setActicleId(acticleId);
                            MyApplication.daoSession.insertOrReplace(readHistory);

                        }

                    }
                }

            }else {
                // The table has no rows at all, so the row is written without a duplicate check.
                readHistory.setUserid(userId);
                readHistory.setActicleId(acticleId);
                MyApplication.daoSession.insertOrReplace(readHistory);
            }
        }
    }
    // 移除
    public void deledb(String  acticleId) {
        // Deletes every row of the current user whose article id equals acticleId, so any
        // duplicates are removed too.
        if (!TextUtils.isEmpty(Prefer.getInstance().getfrist())&&!TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
            String userId = Prefer.getInstance().getUserid();
            List<ReadHistory> queryAll = MyApplication.daoSession.loadAll(ReadHistory.class);
            if (queryAll != null && queryAll.size() > 0) {
                List<ReadHistory> queryRaw = MyApplication.daoSession.queryRaw(ReadHistory.class, "where userid = ?", userId);
                if (queryRaw != null && queryRaw.size() > 0) {
                    for (int i = 0; i < queryRaw.size(); i++) {
                        if (acticleId.equals(queryRaw.get(i).getActicleId())) {
                            // Each matching row is deleted by entity. The loop walks the list
                            // queryRaw returned, so deleting from the database does not shift its
                            // indices.
                            MyApplication.daoSession.delete(queryRaw.get(i));
                        }
                    }
                }
            }
        }
    }
    /**
     * Pending network work is dropped when the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the OkGo requests registered under this activity as their tag.
        OkGo.getInstance().cancelTag(this);
    }
}
