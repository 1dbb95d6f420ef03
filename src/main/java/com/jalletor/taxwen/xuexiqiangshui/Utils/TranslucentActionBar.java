/*
 * A horizontal bar built in code: a left icon and label, a title that takes the remaining width,
 * and a right icon and label. setData fills the title and shows or hides each side control by
 * whether it has an icon resource or text. It routes both left controls to onLeftClick and both
 * right ones to onRightClick.
 */
package com.jalletor.taxwen.xuexiqiangshui.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.impl.ActionBarClickListener;

/**
 * A screen's title bar: a back control on the left, the title, and an optional action on the
 * right.
 */
public class TranslucentActionBar extends LinearLayout {
    private final ImageView leftIcon;
    private final TextView leftText;
    private final TextView title;
    private final ImageView rightIcon;
    private final TextView rightText;

    public TranslucentActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp in pixels, for example 36 at density 3, applied on the left and right only.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        leftIcon = new ImageView(context);
        leftText = new TextView(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(17);
        title.setTextColor(getResources().getColor(R.color.black));
        rightIcon = new ImageView(context);
        rightText = new TextView(context);
        rightText.setTextColor(getResources().getColor(R.color.guigetext));
        addView(leftIcon);
        addView(leftText);
        // Width 0 with weight 1 gives the title all the space the side views leave, which pushes
        // the right pair to the far edge.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightIcon);
        // rightText is added last, so it is the bar's last child.
        addView(rightText);
    }

    public void setData(String titleText, int leftIconRes, String leftLabel, int rightIconRes, String rightLabel, final ActionBarClickListener listener) {
        title.setText(titleText);
        show(leftIcon, leftIconRes);
        show(rightIcon, rightIconRes);
        show(leftText, leftLabel);
        show(rightText, rightLabel);
        // With a null listener no handlers are set, and any handlers from an earlier setData call
        // stay in place.
        if (listener != null) {
            leftIcon.setOnClickListener(v -> listener.onLeftClick());
            leftText.setOnClickListener(v -> listener.onLeftClick());
            rightIcon.setOnClickListener(v -> listener.onRightClick());
            rightText.setOnClickListener(v -> listener.onRightClick());
        }
    }

    private static void show(ImageView view, int res) {
        // Resource 0 means no icon: the view is hidden and its old image is kept.
        view.setVisibility(res == 0 ? GONE : VISIBLE);
        if (res != 0) {
            view.setImageResource(res);
        }
    }

    private static void show(TextView view, String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        view.setText(text);
    }
}
