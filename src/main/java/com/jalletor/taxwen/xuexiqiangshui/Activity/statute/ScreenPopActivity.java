/*
 * Lets the user pick a year-month-day date in a wheel picker and hands it back to the caller as an
 * activity result. The caller starts it through createIntent with a "which" string. On confirm,
 * getTime formats the picked date as yyyy/MM/dd and puts it in the launching Intent under the
 * "requestCode" extra, which is returned with a result code equal to "which" for "0" through "8".
 * Both confirming and dismissing the picker finish the activity.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.statute;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.jalletor.taxwen.xuexiqiangshui.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 这个是筛选的功能
 */
public class ScreenPopActivity extends Activity {

    private LinearLayout mLlTop;
    /**
     * Read from the extras only when a date is confirmed, not in onCreate.
     */
    private  String WHICH = null;

    /**
     * 传入数据的方法，是一种跳转方法
     * @param context
     * @param string
     * @return
     */
    public static Intent createIntent(Context context,String string)
    {
        Intent intent = new Intent(context, ScreenPopActivity.class);
        // Only "0" to "8" lead to setResult; with any other value the activity finishes without
        // setting a result.
        intent.putExtra("which",string);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_pop);
        initView();
        // The picker opens as soon as the activity is created.
        TimePicker();
    }

    /**
     *  初始化方法
     */
    private void initView() {

        mLlTop = (LinearLayout) findViewById(R.id.ll_top);
    }

    /**
     * 时间选择器的方法
     */
    public void TimePicker() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                //接收意图中的数据
                Intent intent = getIntent();
                WHICH =  intent.getStringExtra("which");

                // The result reuses the launching Intent, so the "which" extra goes back to the
                // caller along with "requestCode".
                Intent addintent = getIntent();
                // The branches differ only in the result code, which equals the digit in WHICH:
                // "3" gives setResult(3, ...).
                if (WHICH.equals("0")){
                    addintent.putExtra("requestCode",getTime(date));

                    setResult(0,addintent);
                }else if (WHICH.equals("1")){
                    addintent.putExtra("requestCode",getTime(date));
                    setResult(1,addintent);
                }else if (WHICH.equals("2")){
                    addintent.putExtra("requestCode",getTime(date));
                    setResult(2,addintent);
                }else if (WHICH.equals("3")){
                    addintent.putExtra("requestCode",getTime(date));
                    setResult(3,addintent);
                }else  if (WHICH.equals("4")){
                    addintent.putExtra("requestCode",getTime(date));
                    setResult(4,addintent);
                }else  if (WHICH.equals("5")){
                    addintent.putExtra("requestCode",getTime(date));
                    setResult(5,addintent);
                }else  if (WHICH.equals("6")){
                    addintent.putExtra("requestCode",getTime(date));
                    setResult(6,addintent);
                }else  if (WHICH.equals("7")){
                    addintent.putExtra("requestCode",getTime(date));
                    setResult(7,addintent);
                }else if (WHICH.equals("8")){
                    addintent.putExtra("requestCode",getTime(date));
                    setResult(8,addintent);
                }
                //关闭当前界面
                finish();
            }
        })

                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        pvTime.setDate(Calendar.getInstance());//如果不设置的话，默认是系统时间
        // Outside-touch cancelling is enabled and the dismiss listener finishes the activity, so
        // tapping outside before confirming ends it with no result set.
        pvTime.show();

        //滚轮这一块是关闭界面的方法
        pvTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                //关闭当前界面
                finish();
            }
        });
    }

    /**
     * 设置选择时间的格式
     *
     * @param date
     * @return
     */
    public  String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is built on each call; the pattern gives a four-digit year, a two-digit
        // month and a two-digit day joined by slashes, using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(date);
    }


}
