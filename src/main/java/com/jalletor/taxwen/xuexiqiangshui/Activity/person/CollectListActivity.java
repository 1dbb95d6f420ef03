/*
 * Lists the articles saved in one collection folder, which is picked by the id and title passed
 * through createIntent. Pages come from CollectListPresenter, with a pages counter that
 * SmartRefreshLayout resets on pull-to-refresh and raises on load-more. Page 1 builds a new
 * adapter and later pages are appended to it. The static flag EXTRA.isChacked switches the rows
 * into a checkable edit mode, in which select-all and batch delete work through the adapter's
 * checked positions, checknum and the comma-joined ids string. A successful delete reloads page 1
 * and leaves edit mode, and OkGo requests tagged with this activity are cancelled on destroy.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalletor.taxwen.xuexiqiangshui.Activity.statute.StatuteDetailActivity;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseRVAdapter;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseViewHolder;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasemvpActivity;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.CollectListBean;
import com.jalletor.taxwen.xuexiqiangshui.Presenter.CollectListPresenter;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;
import com.jalletor.taxwen.xuexiqiangshui.Utils.StatusBarHeightView;
import com.jalletor.taxwen.xuexiqiangshui.Utils.SystemBarUtils;
import com.jalletor.taxwen.xuexiqiangshui.Utils.TimeUtils;
import com.jalletor.taxwen.xuexiqiangshui.View.CollectListView;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The view and presenter pairing comes from BasemvpActivity, which takes the presenter from
 * initPresenter.
 */
public class CollectListActivity extends BasemvpActivity<CollectListView, CollectListPresenter> implements CollectListView, View.OnClickListener {


    private StatusBarHeightView mStatusbarheight;
    private RelativeLayout mLayActionbarLeft;
    private RelativeLayout mLayActionbarRight;
    private RecyclerView mRlvCollectList;
    private CollectListPresenter collectListPresenter;
    private List<CollectListBean.DataBean> mylistdada = new ArrayList<>();
    private BaseRVAdapter adapter;
    /**
     * Page number, starting at 1; when it is 1 the next result builds a new adapter, and any
     * higher value appends to the existing one.
     */
    private int pages = 1;
    private TextView mTvCollectList;
    private TextView mTvActionbarComplete;
    /**
     * Count of checked rows; the delete button sends a request only when this is above zero.
     */
    private int checknum = 0;
    private LinearLayout mLlCollectListOpretion;
    private ImageView mIvHcclistChoose;
    private TextView mTvHcclistAllcoose;
    private TextView mTvHcclistDelete;
    /**
     * True after a select-all tap has checked every row, so the next tap unchecks them all.
     */
    private boolean isallcloose = false;
    private SmartRefreshLayout mSmartrefreshlayout;
    private String id = "";
    private String title = "";
    private String[] nums;
    /**
     * Comma-joined ids of checked rows; it is rebuilt in the delete handler and also appended to
     * while rows bind.
     */
    private String ids = "";

    /**
     * The "id" and "title" extras set here are read back by parseIntent.
     */
    public static Intent createIntent(Context context, String id, String title) {
        Intent intent = new Intent(context, CollectListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        return intent;
    }


    @Override
    public CollectListPresenter initPresenter() {
        collectListPresenter = new CollectListPresenter(this);
        return collectListPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_list);
        initView();
        // parseIntent must come after initView and before operation, because operation uses id and
        // title for the header text and the first request.
        parseIntent();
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

    private void initView() {
        mStatusbarheight = (StatusBarHeightView) findViewById(R.id.statusbarheight);
        mLayActionbarLeft = (RelativeLayout) findViewById(R.id.lay_actionbar_left);
        mTvCollectList = (TextView) findViewById(R.id.tv_collect_list);
        mLayActionbarRight = (RelativeLayout) findViewById(R.id.lay_actionbar_right);
        mTvActionbarComplete = findViewById(R.id.tv_actionbar_complete);
        mSmartrefreshlayout = (SmartRefreshLayout) findViewById(R.id.smartrefreshlayout);
        mRlvCollectList = (RecyclerView) findViewById(R.id.rlv_collect_list);
        mLlCollectListOpretion = (LinearLayout) findViewById(R.id.ll_collect_list_opretion);
        mIvHcclistChoose = (ImageView) findViewById(R.id.iv_hcclist_choose);
        mTvHcclistAllcoose = (TextView) findViewById(R.id.tv_hcclist_allcoose);
        mTvHcclistDelete = (TextView) findViewById(R.id.tv_hcclist_delete);

        mLayActionbarLeft.setOnClickListener(this);
        mLayActionbarRight.setOnClickListener(this);
        mTvHcclistAllcoose.setOnClickListener(this);
        mTvHcclistDelete.setOnClickListener(this);
        mIvHcclistChoose.setOnClickListener(this);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        id = intent.getStringExtra("id");
    }

    private void operation() {
        SystemBarUtils.setStatusBarDarkTheme(this, false);//设置状态栏字体颜色
        mRlvCollectList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mTvCollectList.setText(title);
        // First request, for page 1, which results in a fresh adapter in setListData.
        collectListPresenter.getListData(Prefer.getInstance().getUserid(), id, String.valueOf(pages));
        mSmartrefreshlayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartrefreshlayout.setRefreshFooter(new ClassicsFooter(this));
        mSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets to page 1 and empties the last page list before asking again; the
                // indicator is closed right away rather than when the data arrives.
                setHeader();
                pages = 1;
                mSmartrefreshlayout.finishRefresh();
                mylistdada.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                collectListPresenter.getListData(Prefer.getInstance().getUserid(), id, String.valueOf(pages));
            }
        });
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                setHeader();

                // Advances the page before the request, e.g. from 1 to 2, so setListData appends
                // the result rather than rebuilding.
                pages++;
                mSmartrefreshlayout.finishLoadMore();
                collectListPresenter.getListData(Prefer.getInstance().getUserid(), id, String.valueOf(pages));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_actionbar_left:
                finish();
                break;
            case R.id.lay_actionbar_right:
                // EXTRA.isChacked is true while in edit mode; a tap in that state goes back to
                // "编辑" and hides the action bar, otherwise it shows "取消" and the bar, and then the
                // flag flips.
                if (EXTRA.isChacked) {
                    mTvActionbarComplete.setText("编辑");
                    mLlCollectListOpretion.setVisibility(View.GONE);
                } else {
                    mTvActionbarComplete.setText("取消");
                    mLlCollectListOpretion.setVisibility(View.VISIBLE);
                }
                EXTRA.isChacked = !EXTRA.isChacked;
                // Redrawing lets onBind show or hide each row's checkbox to match the new flag.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_hcclist_allcoose:
                // With no adapter yet there are no rows, so select-all does nothing.
                if (adapter != null) {
                    // isallcloose records whether the last toggle selected everything. It covers
                    // every row loaded: with 12 rows, selecting all shows "删除(12)".
                    if (isallcloose) {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.setItemChecked(i, false);
                        }
                        checknum = 0;
                        mTvHcclistDelete.setText("删除");
                        mTvHcclistDelete.setTextColor(getResources().getColor(R.color.hinttextcolor));
                        mIvHcclistChoose.setImageResource(R.drawable.receipt_unchoose2x2x);
                    } else {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.setItemChecked(i, true);
                        }
                        checknum = adapter.getItemCount();
                        mTvHcclistDelete.setText("删除(" + adapter.getItemCount() + ")");
                        mTvHcclistDelete.setTextColor(getResources().getColor(R.color.maincolor));
                        mIvHcclistChoose.setImageResource(R.drawable.receipt_choose2x2x);
                    }
                    isallcloose = !isallcloose;
                    adapter.notifyDataSetChanged();

                }
                break;
            // The icon does the same toggle as the select-all text beside it.
            case R.id.iv_hcclist_choose:
                if (adapter != null) {
                    if (isallcloose) {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.setItemChecked(i, false);
                        }
                        checknum = 0;
                        mTvHcclistDelete.setText("删除");
                        mTvHcclistDelete.setTextColor(getResources().getColor(R.color.hinttextcolor));
                        mIvHcclistChoose.setImageResource(R.drawable.receipt_unchoose2x2x);
                    } else {
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            adapter.setItemChecked(i, true);
                        }
                        // Every row is now checked, so the count equals the item count and the
                        // button shows it.
                        checknum = adapter.getItemCount();
                        mTvHcclistDelete.setText("删除(" + adapter.getItemCount() + ")");
                        mTvHcclistDelete.setTextColor(getResources().getColor(R.color.maincolor));
                        mIvHcclistChoose.setImageResource(R.drawable.receipt_choose2x2x);
                    }
                    isallcloose = !isallcloose;
                    adapter.notifyDataSetChanged();

                }
                break;
            case R.id.tv_hcclist_delete:
                // ids is the comma-joined list of every checked row of the adapter's data, e.g.
                // "5,9,", trailing comma included.
                if (checknum > 0) {
                    ids = "";
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        if (adapter.isItemChecked(i)) {
                            ids = ids + ((CollectListBean.DataBean) adapter.getData().get(i)).getId() + ",";
                        }
                    }
                    // The presenter gets the joined ids; onSuccess case 1 handles the result.
                    collectListPresenter.DeleteData(ids);
                }

                break;
        }
    }

    /**
     * Called with one page of results: page 1 replaces the adapter, while a later page is appended
     * or, when empty, ends loading.
     */
    @Override
    public void setListData(List<CollectListBean.DataBean> datas) {
        // mylistdada now holds only the page just received.
        mylistdada = datas;
        if (pages == 1) {
            adapter = new BaseRVAdapter(this, mylistdada) {
                @Override
                public void onBind(BaseViewHolder holder, final int position) {
                    // Purpose 3 shows the ll_fagui layout with title, reference number and time,
                    // purpose 4 shows ll_putong without its image, and any other value shows
                    // ll_putong with an image loaded by Glide from EXTRA.HTTP plus the article
                    // image path.
                    if (datas.get(position).getPurpose() == 3) {
                        holder.getView(R.id.ll_putong).setVisibility(View.GONE);
                        holder.getView(R.id.ll_fagui).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_note_content_title).setText(datas.get(position).getArticleName());
                        holder.getTextView(R.id.tv_note_content_number).setText(datas.get(position).getReferenceNumber());
                        holder.getTextView(R.id.tv_note_content_time).setText(TimeUtils.getDateTimeFromMillisecond(Long.valueOf(datas.get(position).getCreateTime())));
                    } else if (datas.get(position).getPurpose() == 4) {
                        holder.getView(R.id.ll_putong).setVisibility(View.VISIBLE);
                        holder.getView(R.id.ll_fagui).setVisibility(View.GONE);
                        holder.getImageView(R.id.iv_datalist_img).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_datalist_title).setText(datas.get(position).getArticleName());
                        holder.getTextView(R.id.tv_datalist_time).setText(TimeUtils.getDateTimeFromMillisecond(Long.valueOf(datas.get(position).getCreateTime())));
                    } else {
                        holder.getView(R.id.ll_putong).setVisibility(View.VISIBLE);
                        holder.getView(R.id.ll_fagui).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_datalist_title).setText(datas.get(position).getArticleName());
                        holder.getTextView(R.id.tv_datalist_time).setText(TimeUtils.getDateTimeFromMillisecond(Long.valueOf(datas.get(position).getCreateTime())));
                        Glide.with(CollectListActivity.this)
                                .load(EXTRA.HTTP + datas.get(position).getArticleImg())
                                .apply(CollectListActivity.this.options)
                                .into(holder.getImageView(R.id.iv_datalist_img));
                    }
                    // Tapping the ll_fagui block opens StatuteDetailActivity for this row's
                    // article id.
                    holder.getView(R.id.ll_fagui).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(StatuteDetailActivity.createIntent(CollectListActivity.this, String.valueOf(datas.get(position).getArticleId())));
                        }
                    });
                    // The per-row checkbox shows only in edit mode, so a change of the flag needs
                    // notifyDataSetChanged to take effect.
                    if (EXTRA.isChacked) {
                        holder.getImageView(R.id.iv_collectlist).setVisibility(View.VISIBLE);
                    } else {
                        holder.getImageView(R.id.iv_collectlist).setVisibility(View.GONE);
                    }

                    holder.getImageView(R.id.iv_collectlist).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The selected-item collection is cleared before this row is toggled,
                            // and its size afterwards sets checknum and the delete label.
                            adapter.getSelectedItem().clear();
                            if (isItemChecked(position)) {
                                setItemChecked(position, false);
                            } else {
                                setItemChecked(position, true);
                            }
                            if (adapter.getSelectedItem().size() != 0) {
                                checknum = adapter.getSelectedItem().size();
                                mTvHcclistDelete.setText("删除(" + checknum + ")");
                                mTvHcclistDelete.setTextColor(getResources().getColor(R.color.maincolor));
                            } else {
                                checknum = 0;
                                mTvHcclistDelete.setText("删除");
                                mTvHcclistDelete.setTextColor(getResources().getColor(R.color.hinttextcolor));
                            }
                            // ids is emptied here and filled again by the rebind that
                            // notifyDataSetChanged triggers, through the checked branch below.
                            ids = "";
                            notifyDataSetChanged();
                        }
                    });
                    // Checked rows get the chosen icon and add their id to ids as they bind.
                    if (isItemChecked(position)) {
                        holder.getImageView(R.id.iv_collectlist).setImageResource(R.drawable.receipt_choose2x2x);
                        ids = ids + datas.get(position).getId() + ",";
                    } else {
                        holder.getImageView(R.id.iv_collectlist).setImageResource(R.drawable.receipt_unchoose2x2x);
                    }

                }

                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.collectlistitem;
                }
            };
            // A new adapter starts with no checked rows, so checknum and the select-all state are
            // not carried over on screen.
            mRlvCollectList.setAdapter(adapter);
        } else {
            // On a later page an empty result means there is nothing left: load-more is turned off
            // and the footer's no-more text is set through a static field on ClassicsFooter.
            if (mylistdada.size() != 0) {
                adapter.addDataLs(mylistdada);
            } else {
                mSmartrefreshlayout.setNoMoreData(true);
                ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了";
            }
        }
    }

    @Override
    public void onError(int error) {

    }

    @Override
    public void onSuccess(int id) {
        switch (id) {
            case 0:

                break;
            case 1:
                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                // Reloads from the first page, which rebuilds the list without the deleted rows.
                pages = 1;
                collectListPresenter.getListData(Prefer.getInstance().getUserid(), this.id, String.valueOf(pages));

                // Leaves edit mode after deleting: the label goes back to "编辑", the bar is hidden
                // and the shared flag is cleared, so rebuilt rows hide their checkboxes.
                mTvActionbarComplete.setText("编辑");
                mLlCollectListOpretion.setVisibility(View.GONE);

                EXTRA.isChacked = false;
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling OkGo requests tagged with this activity keeps their callbacks from reaching
        // it after it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
