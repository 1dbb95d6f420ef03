/*
 * Lets the signed-in user pick one role from a list supplied by the presenter, shown as a
 * two-column grid, and then submits the choice. onResume requests the list every time the screen
 * returns. The presenter's setdata callback rebuilds the grid and resets the pending choice to the
 * first role. Tapping a cell moves the highlight and updates roleid. The complete button sends
 * roleid with the stored user id, and onSuccess closes the screen; skip closes it without sending
 * anything.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalletor.taxwen.xuexiqiangshui.Base.BaseRVAdapter;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseViewHolder;
import com.jalletor.taxwen.xuexiqiangshui.Base.BasemvpActivity;
import com.jalletor.taxwen.xuexiqiangshui.Model.RoleBean;
import com.jalletor.taxwen.xuexiqiangshui.Presenter.RolePresenter;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;
import com.jalletor.taxwen.xuexiqiangshui.View.ReloView;

import java.util.List;

public class RolechooseActivity extends BasemvpActivity<ReloView, RolePresenter> implements ReloView, View.OnClickListener {

    private RolePresenter rolePresenter;
    private LinearLayout mLlBar;
    private RelativeLayout mActionbar;
    private TextView mTvRoleSkip;
    private RecyclerView mRlRole;
    private TextView mTvRoleComplete;
    private BaseRVAdapter adapter;
    /**
     * Updated together with roleid whenever a cell is tapped.
     */
    private String rolename = "";
    /**
     * The id sent on completion. It stays empty until setdata receives at least one role, and a
     * later empty list leaves the previous value in place.
     */
    private String roleid = "";

    @Override
    public RolePresenter initPresenter() {
        rolePresenter = new RolePresenter(this);
        return rolePresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rolechoose);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        setHeader();
        // Because the list is reloaded here, every return to the screen rebuilds the adapter and
        // puts the selection back on the first role.
        rolePresenter.getdata();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        mLlBar = (LinearLayout) findViewById(R.id.ll_bar);
        mActionbar = (RelativeLayout) findViewById(R.id.actionbar);
        mTvRoleSkip = (TextView) findViewById(R.id.tv_role_skip);
        mRlRole = (RecyclerView) findViewById(R.id.rl_role);
        mTvRoleComplete = (TextView) findViewById(R.id.tv_role_complete);
        mTvRoleComplete.setOnClickListener(this);
        mTvRoleSkip.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_role_complete:
                // If no list has arrived yet, roleid is still "" and that empty id is what gets
                // sent.
                rolePresenter.getReloChoosedata(Prefer.getInstance().getUserid(), roleid);
                break;
            case R.id.tv_role_skip:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void setdata(final List<RoleBean.DataBean> dataBeans) {
        // Each call creates a new layout manager and adapter, replacing any previous grid.
        mRlRole.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(this, dataBeans) {
            @Override
            public void onBind(BaseViewHolder vh, final int position) {
                vh.getTextView(R.id.tv_relo_chose).setText(dataBeans.get(position).getName());
                vh.getTextView(R.id.tv_relo_chose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Recording the position and redrawing every cell moves the highlight. For
                        // example, tapping position 3 while 0 is selected repaints cell 0 gray and
                        // cell 3 in maincolor.
                        adapter.selectedPosition = position;
                        adapter.notifyDataSetChanged();
                        rolename = dataBeans.get(position).getName().toString();
                        roleid = String.valueOf(dataBeans.get(position).getId());

                    }
                });
                // Inside the anonymous adapter, selectedPosition is the same field the tap handler
                // sets through adapter.selectedPosition.
                if (selectedPosition == position) {
                    vh.getTextView(R.id.tv_relo_chose).setTextColor(getResources().getColor(R.color.maincolor));
                    vh.getTextView(R.id.tv_relo_chose).setBackground(getResources().getDrawable(R.drawable.bg_circle_umin5));
                } else {
                    vh.getTextView(R.id.tv_relo_chose).setTextColor(getResources().getColor(R.color.guigetext));
                    vh.getTextView(R.id.tv_relo_chose).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray5));
                }

            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.reload_item_rl;
            }
        };
        mRlRole.setAdapter(adapter);
        adapter.setDefSelect(0);
        // The role shown as chosen is the one sent, until another is tapped.
        if (!dataBeans.isEmpty()) {
            roleid = String.valueOf(dataBeans.get(0).getId());
        }


    }

    @Override
    public void onSuccess() {
        Toast.makeText(this, "选择成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onError() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
