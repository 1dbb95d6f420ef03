package com.jalletor.taxwen.xuexiqiangshui.Utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import com.jalletor.taxwen.xuexiqiangshui.Bean.FontStyle;

/**
 * The text of a judgment case: marks as in a statute, and ranges set in italic, bold or colour.
 * The ranges count the text before its marks are added.
 */
public class JCRichEditText extends RichEditText {

    public JCRichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItalic(boolean italic, int start, int end) {
        if (italic) {
            style(new StyleSpan(Typeface.ITALIC), start, end);
        }
    }

    public void setBold(boolean bold, int start, int end) {
        if (bold) {
            style(new StyleSpan(Typeface.BOLD), start, end);
        }
    }

    public void setTextColor(int start, int end) {
        style(new ForegroundColorSpan(Color.parseColor(FontStyle.RED)), start, end);
    }

    private void style(Object span, int start, int end) {
        SpannableStringBuilder text = new SpannableStringBuilder(getText());
        start = Math.max(0, Math.min(start, text.length()));
        end = Math.max(start, Math.min(end, text.length()));
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text, BufferType.SPANNABLE);
    }
}
