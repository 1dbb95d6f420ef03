/*
 * Shows the user's article browsing history as date groups, each holding a nested article list,
 * loaded ten at a time with pull-to-refresh and load-more. A page number goes to getHistoryData
 * and the result comes back through sethistory. Page 1 builds a new outer adapter whose rows each
 * build an inner adapter, and later pages are appended. In edit mode, checkbox state lives in the
 * list items themselves, and every inner bind recomputes the shared ids, nums and checknum that
 * drive the delete label and the delete request. A successful delete reloads the list from page 1.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalletor.taxwen.xuexiqiangshui.Activity.statute.StatuteDetailActivity;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseRVAdapter;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseViewHolder;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasemvpActivity;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.InforHistoryBean;
import com.jalletor.taxwen.xuexiqiangshui.Presenter.HistoryPresenter;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;
import com.jalletor.taxwen.xuexiqiangshui.Utils.SystemBarUtils;
import com.jalletor.taxwen.xuexiqiangshui.Utils.TimeUtils;
import com.jalletor.taxwen.xuexiqiangshui.View.HistoryView;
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
 * description：资讯历史
 */
public class HistoryActivity extends BasemvpActivity<HistoryView, HistoryPresenter> implements HistoryView,View.OnClickListener {

    private LinearLayout mLlBar;
    private RelativeLayout mActionbar;
    private RelativeLayout mLayActionbarLeft;
    private ImageView mIvActionbarLeft;
    private TextView mTvHcclistTitle;
    private TextView mTvHcclistOpration;
    private SmartRefreshLayout mSmartrefreshlayout;
    private RecyclerView mRlvHcclistData;
    private RelativeLayout mRlEmpty;
    private ImageView mIvInformationZero;
    private LinearLayout mLlHcclistOpretion;
    private TextView mTvHcclistAllcoose;
    private TextView mTvHcclistDelete;

    /**
     * adapter holds the date groups. adapter1 is replaced on every group bind, so only the latest
     * inner adapter stays in this field.
     */
    private BaseRVAdapter adapter;
    private BaseRVAdapter adapter1;

    private RecyclerView rl_history;
    /**
     * Grows by one item on every inner bind and is emptied on each checkbox click.
     */
    private List<InforHistoryBean.DataBean.ListBean> myhistorydata=new ArrayList<>();

    private HistoryPresenter historyPresenter;
    /**
     * After page 1 this is the same list the outer adapter was built with, so clearing it on
     * refresh also empties the adapter.
     */
    private List<InforHistoryBean.DataBean> mhistorydata=new ArrayList<>();

    private CheckBox checkBox;
    /**
     * checknum is the count behind the delete label. ischekall alternates between select-all (1)
     * and clear-all (0).
     */
    private int checknum=0;
    private int ischekall=0;

    //编辑
    private int type=0;

    //是否操作
    private int isoperation=0;

    private String where="1";
    /**
     * ids is the comma-terminated string of checked item ids built by checkedIds. nums is its
     * split form, and it is null when nothing is checked.
     */
    private String[] nums;

    private String ids="";

    /**
     * The page number sent to the presenter. sethistory reads it to choose between building a new
     * adapter (page 1) and appending.
     */
    private int pages=1;

    @Override
    public HistoryPresenter initPresenter() {
        historyPresenter=new HistoryPresenter(this);
        return historyPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        initView();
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

    /**
     * Initialize the view
     */
    private void initView() {
        mLlBar =(LinearLayout) findViewById(R.id.ll_bar);
        mActionbar =(RelativeLayout) findViewById(R.id.actionbar);
        mLayActionbarLeft =(RelativeLayout) findViewById(R.id.lay_actionbar_left);
        mIvActionbarLeft =(ImageView) findViewById(R.id.iv_actionbar_left);
        mTvHcclistTitle =(TextView) findViewById(R.id.tv_hcclist_title);
        mTvHcclistOpration =(TextView) findViewById(R.id.tv_hcclist_opration);
        mSmartrefreshlayout =(SmartRefreshLayout) findViewById(R.id.smartrefreshlayout);
        mRlvHcclistData =(RecyclerView) findViewById(R.id.rlv_hcclist_data);
        mRlEmpty =(RelativeLayout) findViewById(R.id.rl_empty);
        mIvInformationZero =(ImageView) findViewById(R.id.iv_information_zero);
        mLlHcclistOpretion =(LinearLayout) findViewById(R.id.ll_hcclist_opretion);
        mTvHcclistAllcoose =(TextView) findViewById(R.id.tv_hcclist_allcoose);
        mTvHcclistDelete =(TextView) findViewById(R.id.tv_hcclist_delete);

        mLayActionbarLeft.setOnClickListener(this);

        mTvHcclistOpration.setOnClickListener(this);
        mTvHcclistAllcoose.setOnClickListener(this);

        mTvHcclistDelete.setOnClickListener(this);

    }

    /**
     * operation
     */
    private void operation() {

        SystemBarUtils.setStatusBarDarkTheme(this,false);

        mRlvHcclistData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mTvHcclistTitle.setText("资讯历史");

        // The first page is requested before the refresh listeners are set, and its result reaches
        // sethistory while pages is still 1.
        historyPresenter.getHistoryData(String.valueOf(pages),"10", Prefer.getInstance().getUserid());

        mSmartrefreshlayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartrefreshlayout.setRefreshFooter(new ClassicsFooter(this));
        mSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets to page 1 and empties the shared list first, so the next
                // sethistory replaces the adapter instead of appending. finishRefresh runs right
                // away, not when the data arrives.
                setHeader();
                pages=1;
                mhistorydata.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                historyPresenter.getHistoryData(String.valueOf(pages),"10", Prefer.getInstance().getUserid());
                mSmartrefreshlayout.finishRefresh();

            }
        });

        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                setHeader();
                // The page is advanced before the request, so sethistory sees a page above 1 and
                // appends. A page that comes back empty turns on no-more-data.
                pages++;
                historyPresenter.getHistoryData(String.valueOf(pages),"10", Prefer.getInstance().getUserid());
                mSmartrefreshlayout.finishLoadMore();

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lay_actionbar_left:

                finish();

                break;

            case R.id.tv_hcclist_opration:

                // Toggles edit mode. The text switches between cancel and edit, and the bottom bar
                // with select-all and delete shows or hides. type and isoperation change together,
                // and the rebind reads isoperation to show or hide every row's checkbox.
                if(type==0){
                    mTvHcclistOpration.setText("取消");
                    mLlHcclistOpretion.setVisibility(View.VISIBLE);
                    type=1;
                    isoperation=1;
                    adapter.notifyDataSetChanged();

                }else {

                    mTvHcclistOpration.setText("编辑");
                    mLlHcclistOpretion.setVisibility(View.GONE);
                    type=0;
                    isoperation=0;
                    adapter.notifyDataSetChanged();

                }

                break;

            case R.id.tv_hcclist_allcoose:

                // Each click alternates between select-all and clear-all, writing the checked flag
                // into every item of every loaded group.
                if(ischekall==0){

                    ischekall=1;

                    if(mhistorydata.size()>0){
                        for (int i = 0; i < mhistorydata.size(); i++) {
                            for (int j=0;j<mhistorydata.get(i).getList().size();j++){
                                mhistorydata.get(i).getList().get(j).setChecked(true);
                            }
                        }
                    }

                }else {

                    ischekall=0;
                    // Clearing sets nums to null, so the nums.length check below throws and the
                    // catch resets the count to zero and greys the label.
                    nums=null;

                    if(mhistorydata.size()>0){
                        for (int i = 0; i < mhistorydata.size(); i++) {
                            for (int j=0;j<mhistorydata.get(i).getList().size();j++){
                                mhistorydata.get(i).getList().get(j).setChecked(false);
                            }
                        }
                    }
                }

                // ids is emptied here. The rebind requested by notifyDataSetChanged runs on a
                // later layout pass and refills ids, nums and checknum through checkedIds, which
                // corrects the label set in this branch.
                ids="";

                if(where.equals("1")){
                    adapter.notifyDataSetChanged();
                    try {
                        // On select-all, nums still holds the split from the previous bind, so the
                        // number shown here is the earlier count until the inner binds run again.
                        if(nums.length!=0){
                            checknum=nums.length;
                            mTvHcclistDelete.setText("删除("+ checknum +")");
                            mTvHcclistDelete.setTextColor(getResources().getColor(R.color.maincolor));
                        }else {
                            checknum=0;
                            mTvHcclistDelete.setText("删除");
                            mTvHcclistDelete.setTextColor(getResources().getColor(R.color.hinttextcolor));
                        }
                    } catch (Exception e) {
                        checknum=0;
                        mTvHcclistDelete.setText("删除");
                        mTvHcclistDelete.setTextColor(getResources().getColor(R.color.hinttextcolor));
                        e.printStackTrace();
                    }

                }else if(where.equals("2")){

                    adapter.notifyDataSetChanged();
                    if(adapter.getSelectedItem().size()!=0){
                        checknum=adapter.getSelectedItem().size();
                        mTvHcclistDelete.setText("删除("+checknum+")");
                        mTvHcclistDelete.setTextColor(getResources().getColor(R.color.maincolor));
                    }else {
                        checknum=0;
                        mTvHcclistDelete.setText("删除");
                        mTvHcclistDelete.setTextColor(getResources().getColor(R.color.hinttextcolor));
                    }

                }

                break;

            case R.id.tv_hcclist_delete:

                // The delete is sent only when the last computed count is positive, with ids in
                // its comma-terminated form, for example "5,9,".
                if(checknum>0){

                    historyPresenter.DelArticleHistory(ids);

                }

                break;
        }

    }

    @Override
    public void sethistory(List<InforHistoryBean.DataBean> historydata) {

        // Page 1's list is the adapter's, and later pages are appended to it, so select-all
        // touches every loaded group.
        if(pages==1){
            mhistorydata=historydata;
        }

        // Switching between the list, the empty view and the edit button happens only for page 1.
        // An empty later page is handled in the append branch below.
        if(historydata.size()>0){

            if(pages==1){
                //有数据
                mSmartrefreshlayout.setVisibility(View.VISIBLE);
                mRlEmpty.setVisibility(View.GONE);

                mTvHcclistOpration.setVisibility(View.VISIBLE);

            }
        }else {
            if(pages==1){
                //无数据
                mSmartrefreshlayout.setVisibility(View.GONE);
                mRlEmpty.setVisibility(View.VISIBLE);

                mTvHcclistOpration.setVisibility(View.GONE);
            }
        }

        if(pages==1){

            // A fresh outer adapter is created for each page-1 result. Its binds read the
            // historydata list this call received.
            adapter = new BaseRVAdapter(HistoryActivity.this,historydata){
                @Override
                public void onBind(BaseViewHolder holder, int position) {

                    // The group date decides the label. When getTimeDifferenceHour returns below
                    // 1440, the label is today or yesterday according to IsToday; otherwise it is
                    // a formatted date. A ParseException leaves whatever text the recycled view
                    // already had.
                    if(TimeUtils.getTimeDifferenceHour(TimeUtils.getDateTimeFromMillisecond(historydata.get(position).getDate()),TimeUtils.getSystemTimes())<1440){

                        try {
                            if(TimeUtils.IsToday(TimeUtils.getDateTimeFromMillisecond(historydata.get(position).getDate()))){
                                holder.getTextView(R.id.tv_historylist_alltime).setText("今天");
                            }else{
                                holder.getTextView(R.id.tv_historylist_alltime).setText("昨天");
                            }
                        } catch (ParseException e) {

                            e.printStackTrace();
                        }

                    }else {
                        holder.getTextView(R.id.tv_historylist_alltime).setText(TimeUtils.getDateTimeFromMilliseconddaa(Long.valueOf(historydata.get(position).getDate())));

                    }

                    rl_history=(RecyclerView) holder.getView(R.id.rl_historylist);
                    // Each group bind builds a new inner adapter over that group's list, so
                    // rebinding the outer adapter rebinds every inner row too.
                    rl_history.setLayoutManager(new LinearLayoutManager(HistoryActivity.this, LinearLayoutManager.VERTICAL, false));
                    List<InforHistoryBean.DataBean.ListBean> list=historydata.get(position).getList();
                    adapter1=new BaseRVAdapter(HistoryActivity.this,list) {

                        @Override
                        public int getLayoutId(int viewType) {
                            return R.layout.historydataitem_list;
                        }

                        @Override
                        public void onBind(BaseViewHolder holder, int position1) {

                            myhistorydata.add(historydata.get(position).getList().get(position1));

                            holder.getTextView(R.id.tv_historydatalist_title).setText(historydata.get(position).getList().get(position1).getArticleName());
                            holder.getTextView(R.id.tv_historydatalist_time).setText(TimeUtils.getDateTimeFromMillisecond(Long.valueOf(historydata.get(position).getList().get(position1).getStartTime())));

                            // Purpose 1 loads the article image from EXTRA.HTTP followed by its
                            // path, and any other purpose gets the bundled drawable.
                            if(historydata.get(position).getList().get(position1).getPurpose()==1){
                                Glide.with(HistoryActivity.this).load(EXTRA.HTTP+historydata.get(position).getList().get(position1).getArticleImg()).apply(options).into(holder.getImageView(R.id.iv_historydatalist_img));
                            }else {
                                Glide.with(HistoryActivity.this).load(R.drawable.faguishare2x).apply(options).into(holder.getImageView(R.id.iv_historydatalist_img));
                            }

                            // isoperation, set by the edit toggle, decides whether the checkbox
                            // column is visible.
                            if(isoperation==0){
                                holder.getView(R.id.ll_check_box).setVisibility(View.GONE);
                            }else {
                                holder.getView(R.id.ll_check_box).setVisibility(View.VISIBLE);
                            }

                            checkBox = (CheckBox) holder.getView(R.id.check_boxs);

                            // The click flips the item's own checked flag, resets ids, nums and
                            // myhistorydata, and rebinds the whole outer adapter, so the count is
                            // rebuilt from the flags.
                            holder.getView(R.id.check_boxs).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    boolean ischeck=historydata.get(position).getList().get(position1).isChecked();

                                    historydata.get(position).getList().get(position1).setChecked(!ischeck);
                                    ids="";
                                    nums=null;
                                    myhistorydata.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            });

                            // The box is set from the model flag on every bind, because rows are
                            // recycled and would otherwise keep another item's checked state.
                            if(historydata.get(position).getList().get(position1).isChecked()){
                                checkBox.setChecked(true);
                            }else{
                                checkBox.setChecked(false);
                            }
                            // Every bind gathers the ids of all checked items of the loaded
                            // groups, so the count also covers the rows not on screen.
                            //获取ids
                            ids=checkedIds();
                            // Example: items 5 and 9 checked give ids "5,9,". split drops the
                            // trailing empty string, so nums has two entries and the label reads
                            // 删除(2). With nothing checked, ids is empty and nums is null.
                            nums=ids.isEmpty()?null:ids.split(",");

                            try {
                                // A null nums makes length throw, and the catch then shows the
                                // plain grey label with a count of zero.
                                if(nums.length!=0){
                                    checknum=nums.length;
                                    mTvHcclistDelete.setText("删除("+ checknum +")");
                                    mTvHcclistDelete.setTextColor(getResources().getColor(R.color.maincolor));
                                }else {
                                    checknum=0;
                                    mTvHcclistDelete.setText("删除");
                                    mTvHcclistDelete.setTextColor(getResources().getColor(R.color.hinttextcolor));
                                }
                            } catch (Exception e) {
                                checknum=0;
                                mTvHcclistDelete.setText("删除");
                                mTvHcclistDelete.setTextColor(getResources().getColor(R.color.hinttextcolor));
                                e.printStackTrace();
                            }

                            holder.getView(R.id.ll_collect).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Only purpose 3 items open a detail screen, passing the item
                                    // id as a string; tapping an item of any other purpose does
                                    // nothing.
                                    if(historydata.get(position).getList().get(position1).getPurpose()==3){
                                        startActivity(StatuteDetailActivity.createIntent(HistoryActivity.this,String.valueOf(historydata.get(position).getList().get(position1).getItemId())));
                                    }
                                }
                            });

                        }

                    };

                    rl_history.setAdapter(adapter1);

                }

                @Override
                public int getLayoutId(int viewType) {

                    return R.layout.historydata_list;
                }

            };

            mRlvHcclistData.setAdapter(adapter);

        }
        else {
            // Later pages append their groups to the existing adapter. An empty later page marks
            // no more data and sets the no-more-data text on ClassicsFooter, which is a static
            // field shared by every ClassicsFooter.
            if(historydata.size()!=0){
                adapter.addDataLs(historydata);
            }else {

                mSmartrefreshlayout.setNoMoreData(true);
                ClassicsFooter.REFRESH_FOOTER_NOTHING="没有更多数据了";

            }

        }

    }

    /** The comma-terminated ids of every checked item of the loaded groups. */
    private String checkedIds() {
        String checked="";
        // Ids come out in group order and then item order within each group. The result is empty
        // when nothing is checked, and callers turn that into a null nums.
        for (InforHistoryBean.DataBean group : mhistorydata) {
            for (InforHistoryBean.DataBean.ListBean item : group.getList()) {
                if(item.isChecked()){
                    checked=checked+item.getId()+",";
                }
            }
        }
        return checked;
    }

    @Override
    public void onSuccess(int type) {
        // After a delete the history is loaded again from its first page, without the deleted rows.
        if (type == 1) {
            // Clearing ids and nums drops the deleted selection. type and isoperation keep their
            // values, so the rebuilt list stays in edit mode if it was in it.
            ids = "";
            nums = null;
            pages = 1;
            historyPresenter.getHistoryData(String.valueOf(pages), "10", Prefer.getInstance().getUserid());
        }
    }

    /**
     * Errors are ignored: no message is shown and the screen keeps its current state.
     */
    @Override
    public void onError(int type) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
