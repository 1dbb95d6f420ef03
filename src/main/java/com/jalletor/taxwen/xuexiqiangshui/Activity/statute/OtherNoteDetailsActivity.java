/*
 * Shows another user's public notes: the header takes the name and avatar from the launching
 * Intent, and a pull-to-refresh list shows one card per article, with that article's notes in a
 * nested list. onCreate binds the views, reads the extras, then has the presenter fetch page 1 of
 * ten items. The refresh and load-more listeners change the page counter and fetch again. The
 * presenter answers through setdata, which rebuilds the outer adapter when the page counter is 1
 * and appends otherwise, so pages must be updated before each getData call. onSuccess and onError
 * receive the presenter's result codes.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.statute;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseRVAdapter;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseViewHolder;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasemvpActivity;
import com.jalletor.taxwen.xuexiqiangshui.MainActivity;
import com.jalletor.taxwen.xuexiqiangshui.Model.OtherPublicNoteBean;
import com.jalletor.taxwen.xuexiqiangshui.MyApplication;
import com.jalletor.taxwen.xuexiqiangshui.Presenter.OtherPublicNotePresenter;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.CircleImageView;
import com.jalletor.taxwen.xuexiqiangshui.Utils.StatusBarHeightView;
import com.jalletor.taxwen.xuexiqiangshui.Utils.SystemBarUtils;
import com.jalletor.taxwen.xuexiqiangshui.Utils.TimeUtils;
import com.jalletor.taxwen.xuexiqiangshui.View.OtherPublicNoteView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class OtherNoteDetailsActivity extends BasemvpActivity<OtherPublicNoteView, OtherPublicNotePresenter> implements OtherPublicNoteView, View.OnClickListener {

    /**
     * Set by initPresenter; operation calls getData on it, so it must be assigned before onCreate
     * reaches operation.
     */
    private OtherPublicNotePresenter otherPublicNotePresenter;

    private CircleImageView mCiOnd;
    private TextView mTvOndName;
    private StatusBarHeightView mStatusbar;
    private RelativeLayout mLayActionbarLeft;
    private TextView mTvOndJieshao;
    private LinearLayout mLlOndNotenum;
    private TextView mTvOndNumber;
    private SmartRefreshLayout mSmartrefreshlayout;
    private RecyclerView mRlvOndData;
    /**
     * Page number sent to getData as a string with page size "10"; setdata treats the value 1 as a
     * fresh list and any higher value as an append.
     */
    private int pages = 1;

    private BaseRVAdapter adapter;
    /**
     * Holds the nested notes adapter built most recently in onBind; each outer row builds its own
     * and sets it on that row's inner list.
     */
    private BaseRVAdapter adapteritem;

    private List<OtherPublicNoteBean.DataBean> myOtherPublicNoteBeanlist;
    private String testtext = "";
    private String id = "";
    private String userimg = "";
    private String username = "";
    private RecyclerView mRlvOndItemNotesData;
    /**
     * Note total shown in the header; it is reset to 0 at the start of every setdata call.
     */
    private int notenums = 0;

    /**
     * 传入数据的方法，是一种跳转方法
     * @param context
     * @param id
     * @return
     */
    public static Intent createIntent(Context context, String id, String userimg, String username) {
        // The extra keys must stay equal to the ones parseIntent reads back.
        Intent intent = new Intent(context, OtherNoteDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("userimg", userimg);
        intent.putExtra("username", username);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_note_details);
        // Views are bound first because operation sets listeners and text on them, and parseIntent
        // runs before operation because the first request uses id.
        initView();
        parseIntent();//接收意图中的数据
        operation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // setHeader runs on every resume and again before each refresh or load-more request.
        setHeader();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public OtherPublicNotePresenter initPresenter() {
        otherPublicNotePresenter = new OtherPublicNotePresenter(this);
        return otherPublicNotePresenter;
    }

    /**
     * 初始化方法
     */
    private void initView() {

        mCiOnd = (CircleImageView) findViewById(R.id.ci_ond);
        mTvOndName = (TextView) findViewById(R.id.tv_ond_name);
        mStatusbar = (StatusBarHeightView) findViewById(R.id.statusbar);
        mLayActionbarLeft = (RelativeLayout) findViewById(R.id.lay_actionbar_left);
        mTvOndJieshao = (TextView) findViewById(R.id.tv_ond_jieshao);
        mLlOndNotenum = (LinearLayout) findViewById(R.id.ll_ond_notenum);
        mTvOndNumber = (TextView) findViewById(R.id.tv_ond_number);
        mSmartrefreshlayout = (SmartRefreshLayout) findViewById(R.id.smartrefreshlayout);
        mRlvOndData = (RecyclerView) findViewById(R.id.rlv_ond_data);
        // onClick handles only the back area; clicks on the intro text fall into the default
        // branch and do nothing.
        mLayActionbarLeft.setOnClickListener(this);
        mTvOndJieshao.setOnClickListener(this);
    }

    /**
     * 接收意图中的数据
     */
    private void parseIntent() {
        Intent intent = getIntent();
        // A missing extra gives null, which replaces the field's "" default.
        id = intent.getStringExtra("id");
        userimg = intent.getStringExtra("userimg");
        username = intent.getStringExtra("username");

    }

    /**
     * 初始化方法
     */
    private void operation() {
        //状态栏设置
        SystemBarUtils.setStatusBarDarkTheme(this, false);
        // First request is page 1 with ten items; the reply arrives in setdata.
        otherPublicNotePresenter.getData(id, String.valueOf(pages), "10");
        //下拉刷新
        mSmartrefreshlayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartrefreshlayout.setRefreshFooter(new ClassicsFooter(this));
        mSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                setHeader();
                // Resetting pages to 1 makes the reply rebuild the adapter instead of appending to
                // it.
                pages = 1;
                notenums = 0;
                // The refresh animation is closed right away, before the request is made, so it
                // does not wait for the reply.
                mSmartrefreshlayout.finishRefresh();
                otherPublicNotePresenter.getData(id, String.valueOf(pages), "10");
            }
        });
        //上拉加载
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                setHeader();
                // The increment comes before the request so that the reply sees a page above 1 and
                // setdata appends.
                pages++;
                mSmartrefreshlayout.finishLoadMore();
                otherPublicNotePresenter.getData(id, String.valueOf(pages), "10");
            }
        });
        mTvOndName.setText(username);


        //利用Glide的加载的逻辑
        Glide.get(this).clearMemory();//清理缓存管理器
        // The memory cache is cleared and skipped, and disk caching is off, so each load fetches
        // the avatar again; a failed load shows login_header2x. The same options object is reused
        // for the avatar in every list row.
        options = new RequestOptions()
                .error(R.drawable.login_header2x)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).load(userimg)
                .apply(options)
                .into(mCiOnd);

        mRlvOndData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }


    /**
     * 点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_actionbar_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 设置界面的回调方法
     */
    @Override
    public void setdata(List<OtherPublicNoteBean.DataBean> otherPublicNoteBeanlist) {
        this.myOtherPublicNoteBeanlist = otherPublicNoteBeanlist;
        notenums =0;
        //连续判断笔记的数量
        if (otherPublicNoteBeanlist != null && otherPublicNoteBeanlist.size() >0){
            for (int i=0;i<otherPublicNoteBeanlist.size();i++){
                if (otherPublicNoteBeanlist.get(i).getUserArticleNoteList() != null && otherPublicNoteBeanlist.get(i).getUserArticleNoteList().size() >0){
                    for (int j=0;j<otherPublicNoteBeanlist.get(i).getUserArticleNoteList().size();j++){
                        notenums++;
                    }
                }
            }
        }

        mTvOndNumber.setText("笔记 "+notenums);
        // On page 1 a new adapter over this list replaces the old one. On later pages an empty
        // reply turns on the no-more-data state, and a non-empty one is appended with addDataLs.
        if (pages == 1){
            adapter = new BaseRVAdapter(OtherNoteDetailsActivity.this,myOtherPublicNoteBeanlist) {
                @Override
                public int getLayoutId(int type) {
                    return R.layout.orthernoteitem;
                }

                @Override
                public void onBind(BaseViewHolder holder, final int position) {
                    //绑定上传者的头像
                    //利用Glide的加载的逻辑
                    Glide.with(OtherNoteDetailsActivity.this).load(userimg).apply(options).into(holder.getImageView(R.id.ci_ond_item));

                    holder.getTextView(R.id.tv_ond_item_name).setText(username);
                    //拿到上传的时间
                    holder.getTextView(R.id.tv_ond_item_time).setText("");
                    // The time comes from the first note's createTime, parsed as a long and
                    // formatted by TimeUtils. With no notes the text stays empty, and a createTime
                    // that isn't a decimal number makes Long.valueOf throw.
                    if (otherPublicNoteBeanlist.get(position).getUserArticleNoteList() != null){
                        if (otherPublicNoteBeanlist.get(position).getUserArticleNoteList().size() >= 1){
                            holder.getTextView(R.id.tv_ond_item_time).setText(TimeUtils.getDateTimeFromMilliseconddss(Long.valueOf(otherPublicNoteBeanlist.get(position).getUserArticleNoteList().get(0).getCreateTime())));
                        }else {
                            holder.getTextView(R.id.tv_ond_item_time).setText("");
                        }
                    }



                    //标题的前面的图片
                    testtext = "<img src=\"" + R.drawable.faguishare2x + "\"/>"
                            + otherPublicNoteBeanlist.get(position).getName();
                    // The title is HTML with an img tag whose src is the drawable's resource id as
                    // text; the ImageGetter turns that text back into an int with Integer.valueOf
                    // and loads the resource, so the icon is drawn before the article name.
                    holder.getTextView(R.id.tv_ond_item_title).setText(Html.fromHtml(testtext, new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            int id = Integer.valueOf(source);
                            Drawable drawable = getResources().getDrawable(id);
                            //必须设置图片大小，否则不显示
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                            return drawable;
                        }
                    }, null));
                    // The shared field is reassigned for each bound row, so it points only at the
                    // inner list of the row bound last.
                    mRlvOndItemNotesData = holder.getView(R.id.rlv_ond_item_notesdata);
                    mRlvOndItemNotesData.setLayoutManager(new LinearLayoutManager(OtherNoteDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
                    // The inner adapter lists this article's notes, one row per note.
                    adapteritem = new BaseRVAdapter(OtherNoteDetailsActivity.this,otherPublicNoteBeanlist.get(position).getUserArticleNoteList()) {
                        @Override
                        public int getLayoutId(int type) {
                            return R.layout.othernoteitemnotes;
                        }

                        @Override
                        public void onBind(final BaseViewHolder holder, final int position1) {

                            //右侧小圆点的处理
                            if (otherPublicNoteBeanlist.get(position).getUserArticleNoteList().size() >1){
                                holder.getTextView(R.id.tv_ond_items_num).setVisibility(View.VISIBLE);
                                holder.getTextView(R.id.tv_ond_items_num).setText(String.valueOf(position1+1));
                            }else {
                                holder.getTextView(R.id.tv_ond_items_num).setVisibility(View.GONE);
                            }
                            holder.getTextView(R.id.tv_ond_items_notecontent).setText(otherPublicNoteBeanlist.get(position).getUserArticleNoteList().get(position1).getContent());
                        }
                    };


                    /*判断点击事件的处理的方法*/
                    holder.getView(R.id.ll_ond_all).setOnClickListener(new View.OnClickListener() {
                        // Tapping the card opens StatuteDetailActivity with the article's id as a
                        // string.
                        @Override
                        public void onClick(View view) {
                            //页面跳转
                            startActivity(StatuteDetailActivity.createIntent(OtherNoteDetailsActivity.this, String.valueOf(otherPublicNoteBeanlist.get(position).getId())));
                        }
                    });
                    mRlvOndItemNotesData.setAdapter(adapteritem);
                }
            };
            mRlvOndData.setAdapter(adapter);
        }else {
            if (otherPublicNoteBeanlist.size() == 0){
                // setNoMoreData stops further load-more. The footer's nothing text is a static
                // field on ClassicsFooter, so the new text applies to every ClassicsFooter.
                mSmartrefreshlayout.setNoMoreData(true);
                ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了";
            }else {
                adapter.addDataLs(otherPublicNoteBeanlist);
            }

        }

    }

    @Override
    public void onSuccess(int type) {
        // Types 1 and 2 are the only codes handled; any other value does nothing.
        switch (type) {
            case 1:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case 2:
                Toast.makeText(OtherNoteDetailsActivity.this, "跳转 成功，请继续操作", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onError(int type) {
        // Uses the same codes as onSuccess: 1 and 2 show a failure toast, and other values are
        // ignored.
        switch (type) {
            case 1:
                Toast.makeText(this, "操作失败", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(OtherNoteDetailsActivity.this, "操作失败，请重新操作", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * 销毁的方法
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
