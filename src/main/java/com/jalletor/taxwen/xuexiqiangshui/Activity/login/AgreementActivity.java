/*
 * Shows one of three text pages, chosen by the "where" extra: two plain-text screens, or a
 * membership-level screen that also fills a three-column grid. onCreate binds the views first,
 * then reads the extra, then picks the title, the body string and, for the level page, the grid
 * data. The extra must be read before opeartion runs. The level table is held in datas as nine
 * rows of three cells. adddatas copies it into datalist, and the anonymous adapter built in
 * setdata renders it.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jalletor.taxwen.xuexiqiangshui.Base.BaseActivity;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseRVAdapter;
import com.jalletor.taxwen.xuexiqiangshui.Base.BaseViewHolder;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AgreementActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mLayActionbarLeft;
    private ImageView mIvActionbarLeft;
    private TextView mTvAgreementTitle;
    private TextView mTvAgreementContext;
    private MyRecyclerView mRlvAgreementData;

    private BaseRVAdapter adapter;

    /**
     * Replaced by the intent extra in parseIntent. opeartion calls equals on it, so the activity
     * must be started with the extra set, as createIntent does.
     */
    private String where="";

    /**
     * 27 cells read row by row: three column headers, then eight rows of name, upgrade threshold
     * and level threshold, matching the three spans of the grid.
     */
    private String[] datas = new String[]{"等级", "对应升级门槛", "对应等级门槛", "财务实习生", "0", "0", "出纳", "200", "250", "会计助理", "600", "720", "会计", "1200", "1500", "财务主管", "2000", "2500", "财务副经理", "3000", "3750", "财务经理", "4200", "5250", "财务总监", "5600", "7000"};
    private List<String> datalist = new ArrayList<String>();

    public static Intent createIntent(Context context, String where){
        Intent intent=new Intent(context,AgreementActivity.class);
        intent.putExtra("where",where);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        initView();
        parseIntent();
        opeartion();
    }

    private void initView(){
        mLayActionbarLeft = (RelativeLayout) findViewById(R.id.lay_actionbar_left);
        mIvActionbarLeft = (ImageView) findViewById(R.id.iv_actionbar_left);
        mTvAgreementTitle = (TextView) findViewById(R.id.tv_agreement_title);
        mTvAgreementContext = (TextView) findViewById(R.id.tv_agreement_context);
        mRlvAgreementData = (MyRecyclerView) findViewById(R.id.rlv_agreement_data);
        mLayActionbarLeft.setOnClickListener(this);
    }

    private void parseIntent(){
        where=getIntent().getStringExtra("where");
    }

    private void opeartion(){
        // Any other value sets no title or text and leaves the grid hidden, but the layout manager
        // and divider below are still attached.
        if (where.equals("用户协议")){
            mTvAgreementTitle.setText("用户协议");
            mTvAgreementContext.setText(R.string.hint424);
        }else if (where.equals("隐私条款")){
            mTvAgreementTitle.setText("隐私条款");
            mTvAgreementContext.setText(R.string.hint423);
        }else if (where.equals("查看详情")){
            mTvAgreementTitle.setText("会员等级介绍");
            mTvAgreementContext.setText(R.string.hint425);
            mRlvAgreementData.setVisibility(View.VISIBLE);
            adddatas();
            setdata();
        }

        //设置布局管理器，设置为列布局
        mRlvAgreementData.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        //添加分割线
        mRlvAgreementData.addItemDecoration(new DividerItemDecoration(this, GridLayoutManager.VERTICAL));
    }

    public void adddatas(){
     // Inserting at index i into an empty list appends, so datalist keeps the array order. It is
     // filled only on the level page.
     for(int i=0;i<datas.length;i++){
         datalist.add(i,datas[i]);
     }
    }

    public void setdata(){
        adapter = new BaseRVAdapter(this, datalist) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.getTextView(R.id.tv_setdata).setText(datalist.get(position));
                // Positions 0 to 2 form the header row and get the hint colour; every other cell
                // is white.
                if (position<3){
                    holder.getTextView(R.id.tv_setdata).setBackgroundColor(getResources().getColor(R.color.hinttextcolor));
                }else {
                    holder.getTextView(R.id.tv_setdata).setBackgroundColor(getResources().getColor(R.color.white));
                }
                // Hides the separator after the last cell of each row, at positions 2, 5, 8 and so
                // on, since for example (2+1)%3 is 0.
                if ((position+1)%3==0){
                    holder.getTextView(R.id.tv_line).setVisibility(View.GONE);
                }
            }
            @Override
            public int getLayoutId(int position) {
                return R.layout.agreement_list_item;
            }
        };
        mRlvAgreementData.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lay_actionbar_left) {
            finish();
        }
    }
}
