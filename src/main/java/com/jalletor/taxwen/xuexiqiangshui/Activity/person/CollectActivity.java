/*
 * Shows the signed-in user's collection folders in a RecyclerView and handles the edit, add,
 * delete and bianji actions on them. Data moves in one loop: the activity asks MyCollectPresenter
 * for the list using the stored user id, the presenter hands results back through
 * setCollectFileListData and onSuccess, and rows call back into delete and bianji. Edit mode lives
 * in the static flag EXTRA.ISBIANJI, so it is shared with any other code that reads it. The list
 * is requested in operation and again on every onResume, so a first start sends two requests.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalletor.taxwen.xuexiqiangshui.Activity.login.VerificationLoginActivity;
import com.jalletor.taxwen.xuexiqiangshui.Adapter.MyCollectRecAdapter;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasemvpActivity;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.CollectFileBean;
import com.jalletor.taxwen.xuexiqiangshui.Presenter.MyCollectPresenter;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;
import com.jalletor.taxwen.xuexiqiangshui.Utils.SideslipRecycle.PlusItemSlideCallbackC;
import com.jalletor.taxwen.xuexiqiangshui.Utils.SideslipRecycle.WItemTouchHelperPlus;
import com.jalletor.taxwen.xuexiqiangshui.Utils.StatusBarHeightView;
import com.jalletor.taxwen.xuexiqiangshui.Utils.SystemBarUtils;
import com.jalletor.taxwen.xuexiqiangshui.View.MyCollectView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing MyCollectRecAdapter.delete is what lets adapter rows call delete and bianji on this
 * activity.
 */
public class CollectActivity extends BasemvpActivity<MyCollectView, MyCollectPresenter> implements MyCollectView, View.OnClickListener, MyCollectRecAdapter.delete {

    private int pages = 1;
    /**
     * The swipe helper now attached, kept so the next result can detach it before attaching a new
     * one.
     */
    private WItemTouchHelperPlus extension;
    private MyCollectRecAdapter adapter;
    private StatusBarHeightView mStatusbarheight;
    private RelativeLayout mLayActionbarLeft;
    private RelativeLayout mLayActionbarRight;
    private TextView mTvActionbarComplete;
    private RecyclerView mRlvMycollect;
    private MyCollectPresenter myCollectPresenter;
    private List<CollectFileBean.DataBean> listdatas = new ArrayList<>();
    private TextView mTvMycollectLine;
    private LinearLayout mLlAddcollectfile;

    @Override
    public MyCollectPresenter initPresenter() {
        // The presenter is also kept in a field so this activity can call it directly, not only
        // through the base class.
        myCollectPresenter = new MyCollectPresenter(this);
        return myCollectPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // Registers this activity for row callbacks through the adapter class itself, before any
        // adapter instance exists.
        MyCollectRecAdapter.deleteoperation.deleteoperation(this);
        // initView must run first, because operation uses the RecyclerView it looks up.
        initView();
        operation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume makes the list show folder changes made in EditFoldersActivity
        // once the user returns.
        setHeader();
        myCollectPresenter.getMyCollectListData(Prefer.getInstance().getUserid());
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    private void initView() {
        mStatusbarheight = (StatusBarHeightView) findViewById(R.id.statusbarheight);
        mLayActionbarLeft = (RelativeLayout) findViewById(R.id.lay_actionbar_left);
        mLayActionbarRight = (RelativeLayout) findViewById(R.id.lay_actionbar_right);
        mTvActionbarComplete = (TextView) findViewById(R.id.tv_actionbar_complete);
        mRlvMycollect = (RecyclerView) findViewById(R.id.rlv_mycollect);
        mTvMycollectLine = (TextView) findViewById(R.id.tv_mycollect_line);
        mLlAddcollectfile = (LinearLayout) findViewById(R.id.ll_addcollectfile);

        mLayActionbarLeft.setOnClickListener(this);
        mLayActionbarRight.setOnClickListener(this);
        mLlAddcollectfile.setOnClickListener(this);
    }

    private void operation() {
        SystemBarUtils.setStatusBarDarkTheme(this, false);//设置状态栏字体颜色
        mRlvMycollect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        myCollectPresenter.getMyCollectListData(Prefer.getInstance().getUserid());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_actionbar_left:
                finish();
                break;
            case R.id.lay_actionbar_right:
                // ISBIANJI 0 means normal mode and 1 means edit mode; each tap flips it and hides
                // or shows the add-folder row and its divider to match.
                if (EXTRA.ISBIANJI == 0) {
                    EXTRA.ISBIANJI = 1;
                    mLlAddcollectfile.setVisibility(View.GONE);
                    mTvMycollectLine.setVisibility(View.GONE);
                } else {
                    EXTRA.ISBIANJI = 0;
                    mLlAddcollectfile.setVisibility(View.VISIBLE);
                    mTvMycollectLine.setVisibility(View.VISIBLE);
                }

                // Before the list has arrived there are no rows to redraw.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.ll_addcollectfile:
                // With no stored user id (null or empty), the login screen opens instead of the
                // folder editor.
                if (TextUtils.isEmpty(Prefer.getInstance().getUserid())) {
                    startActivity(new Intent(this, VerificationLoginActivity.class));
                } else {
                    // An empty id here, unlike bianji, which passes the id of the row that was
                    // tapped.
                    startActivity(EditFoldersActivity.createIntent(this, "collect", "", ""));
                }

                break;
        }
    }

    @Override
    public void setCollectFileListData(CollectFileBean collectFileBean) {
        // Each result replaces the whole list and builds a new adapter and a new swipe helper
        // bound to the RecyclerView, in place of the previous one.
        listdatas = collectFileBean.getData();

        adapter = new MyCollectRecAdapter(this, listdatas);

        mRlvMycollect.setAdapter(adapter);

        PlusItemSlideCallbackC callback = new PlusItemSlideCallbackC("itemView");

        // The old helper is removed first, so swipes are never handled by two helpers at once.
        if (extension != null) {
            mRlvMycollect.removeOnItemTouchListener(extension);
        }
        extension = new WItemTouchHelperPlus(callback);

        extension.attachToRecyclerView(mRlvMycollect);
    }

    @Override
    public void delete(int id) {
        // The presenter gets the id as a string; onSuccess case 1 then shows the deletion toast
        // and reloads the list.
        myCollectPresenter.deleteCollectFile(String.valueOf(id));

    }

    @Override
    public void bianji(int id) {
        startActivity(EditFoldersActivity.createIntent(this, "collect", String.valueOf(id), ""));

        // Drops the shared flag back to normal mode so rows redraw without edit controls, and the
        // add-folder row shows again.
        EXTRA.ISBIANJI = 0;
        mLlAddcollectfile.setVisibility(View.VISIBLE);
        mTvMycollectLine.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int error) {

    }

    @Override
    public void onSuccess(int id) {
        // Code 0 needs no action; code 1 follows a deletion and requests the list again so the
        // removed folder disappears.
        switch (id) {
            case 0:

                break;
            case 1:
                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                setHeader();
                myCollectPresenter.getMyCollectListData(Prefer.getInstance().getUserid());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
