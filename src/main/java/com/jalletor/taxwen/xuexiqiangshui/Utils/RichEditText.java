/*
 * setImg reads the current text, lists its marks sorted by start, and inserts one
 * object-replacement character per mark from the last to the first. It then spans each marker with
 * a coloured dot and a Mark. Notes also highlight or underline their range. Links of type 1 get no
 * marker; their own text becomes tappable. LinkMovementMethod passes taps on any Mark to setClick.
 * setImg and setImgC both insert into whatever text is showing, so they expect the plain text to
 * have been set first. onSelectionChanged reports the selection and a FontStyle built from the
 * spans it overlaps.
 */
package com.jalletor.taxwen.xuexiqiangshui.Utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalletor.taxwen.xuexiqiangshui.Bean.FontStyle;
import com.jalletor.taxwen.xuexiqiangshui.Model.PublicNoteBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.TransitionNotesBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The text of a statute with its marks: the reader's notes and underlines, other readers' public
 * notes and the links to other articles. Every note, underline and link whose urlType isn't 1 gets
 * one marker character, inserted just before its start. Offsets in the lists count the text
 * without markers; a note's end is inclusive. A tap on a mark is reported through setClick.
 */
public class RichEditText extends TextView {
    private OnSelectChangeListener onSelectChangeListener;

    public interface OnSelectChangeListener {
        void onSelect(int start, int end);

        void onFontStyleChang(FontStyle fontStyle);

        /**
         * Links report their urlType (1, 2, 6 open the article, 3 shows the invalid notice), or
         * urlType + 6 in the compilation; 4 is a private note, 5 an underline and 12 a public note,
         * with the mark's index in its list.
         */
        void setClick(int clickType, int position);
    }

    /** A link in the text: the article it opens, its text, its kind and where it starts. */
    public interface UrlBean {
        int getRelativeId();

        String getContent();

        int getUrlType();

        int getStartNum();
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinkMovementMethod makes ClickableSpans respond to taps; the transparent highlight hides
        // the colour flash on the tapped span.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    public void setImg(List<TransitionNotesBean> notes, List<? extends UrlBean> links, List<PublicNoteBean> publicNotes, List<PublicNoteBean> publicNotesAll) {
        // A note of the reader's whose id appears among all public notes is shown and reported as
        // public (12).
        List<Integer> publicIds = new ArrayList<>();
        for (PublicNoteBean publicNote : publicNotesAll) {
            publicIds.add(publicNote.getId());
        }
        // Marks as {start, 0 for a note or 1 for a link, index}, in text order.
        List<int[]> marks = new ArrayList<>();
        for (int i = 0; i < notes.size(); i++) {
            marks.add(new int[]{notes.get(i).getStartNumber(), 0, i});
        }
        for (int i = 0; links != null && i < links.size(); i++) {
            if (links.get(i).getUrlType() != 1) {
                marks.add(new int[]{links.get(i).getStartNum(), 1, i});
            }
        }
        // Sorted by start; at equal starts, notes (0) come before links (1). The markers' order in
        // the text follows this list.
        Collections.sort(marks, (a, b) -> a[0] != b[0] ? a[0] - b[0] : a[1] - b[1]);
        SpannableStringBuilder text = new SpannableStringBuilder(getText());
        int plainLength = text.length();
        // Inserting from the last mark back leaves the lower original positions valid. Marks at
        // the same position end up side by side, in list order.
        for (int k = marks.size() - 1; k >= 0; k--) {
            text.insert(clamp(marks.get(k)[0], plainLength), "\uFFFC");
        }
        for (int k = 0; k < marks.size(); k++) {
            int[] mark = marks.get(k);
            // The k-th marker sits at its original start plus the k markers before it. With marks
            // at 3 and 7, the markers land at 3 and 8.
            int at = clamp(mark[0], plainLength) + k;
            if (mark[1] == 0) {
                TransitionNotesBean note = notes.get(mark[2]);
                // Note type 2 is an underline (5); any other note is public (12) or private (4).
                int code = note.getType() == 2 ? 5 : publicIds.contains(note.getId()) ? 12 : 4;
                // The inclusive end becomes exclusive and is then shifted past the markers. A note
                // from 3 to 5 that is the only mark has its marker at 3, and the shifted end is 7,
                // so the span covers 4 to 7, the original 3, 4 and 5.
                int end = Math.min(display(marks, note.getEndNumber() + 1, plainLength), text.length());
                text.setSpan(new ImageSpan(marker(code == 5 ? Color.GRAY : code == 12 ? Color.rgb(0, 163, 255) : Color.rgb(229, 57, 53))), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new Mark(code, mark[2]), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (code == 5) {
                    // max() keeps the range from running backwards. Underlined text also carries a
                    // Mark(5), so a tap on the text is reported as well as a tap on the dot.
                    text.setSpan(new UnderlineSpan(), at + 1, Math.max(at + 1, end), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setSpan(new Mark(5, mark[2]), at + 1, Math.max(at + 1, end), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // Other notes are only highlighted; only their dot is tappable.
                    text.setSpan(new BackgroundColorSpan(Color.rgb(255, 236, 179)), at + 1, Math.max(at + 1, end), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                text.setSpan(new ImageSpan(marker(Color.rgb(22, 119, 255))), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new Mark(links.get(mark[2]).getUrlType(), mark[2]), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Type 1 links are laid over their own text. Their start is shifted past every marker at
        // or before it, so a marker at the same start stays in front of the link.
        for (int i = 0; links != null && i < links.size(); i++) {
            UrlBean link = links.get(i);
            if (link.getUrlType() == 1) {
                int start = display(marks, link.getStartNum(), plainLength);
                text.setSpan(new Mark(1, i), start, Math.min(start + link.getContent().length(), text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(text, BufferType.SPANNABLE);
    }

    /**
     * Marks the links of the compilation notes; a tap reports urlType + 6.
     */
    public void setImgC(List<? extends UrlBean> links) {
        // Works from the last link to the first; when starts ascend, each insert leaves the starts
        // still to come valid, and spans already set move with the text.
        SpannableStringBuilder text = new SpannableStringBuilder(getText());
        for (int i = links.size() - 1; i >= 0; i--) {
            UrlBean link = links.get(i);
            int at = clamp(link.getStartNum(), text.length());
            if (link.getUrlType() == 1) {
                text.setSpan(new Mark(7, i), at, Math.min(at + link.getContent().length(), text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                text.insert(at, "\uFFFC");
                text.setSpan(new ImageSpan(marker(Color.rgb(22, 119, 255))), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new Mark(link.getUrlType() + 6, i), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(text, BufferType.SPANNABLE);
    }

    /** Where a position of the text without markers stands once the markers are in. */
    private static int display(List<int[]> marks, int position, int plainLength) {
        // Adds one for every mark whose start is at or before the position, as the markers were
        // inserted in front of their starts.
        int shifted = clamp(position, plainLength);
        for (int[] mark : marks) {
            if (clamp(mark[0], plainLength) <= clamp(position, plainLength)) {
                shifted++;
            }
        }
        return shifted;
    }

    /**
     * Keeps a position within 0 to length, so starts beyond the text go to its end.
     */
    private static int clamp(int position, int length) {
        return Math.max(0, Math.min(position, length));
    }

    private GradientDrawable marker(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        // The dot is 80% of the text size; ImageSpan draws a drawable within its bounds, so they
        // must be set.
        int size = (int) (getTextSize() * 0.8f);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    /** A tappable mark, reported with its code and index. */
    private class Mark extends ClickableSpan {
        private final int code;
        private final int index;

        Mark(int code, int index) {
            this.code = code;
            this.index = index;
        }

        @Override
        public void onClick(View widget) {
            if (onSelectChangeListener != null) {
                onSelectChangeListener.setClick(code, index);
            }
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // Super is not called, so the mark draws no underline. Notes and underlines keep the
            // current colour, and links take the link colour.
            paint.setColor(code == 4 || code == 5 || code == 12 ? paint.getColor() : paint.linkColor);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A negative start means there is no selection, so nothing is reported.
        if (onSelectChangeListener == null || !(getText() instanceof Spannable) || selStart < 0) {
            return;
        }
        onSelectChangeListener.onSelect(selStart, selEnd);
        Spannable text = (Spannable) getText();
        FontStyle fontStyle = new FontStyle();
        // Pixels to sp, for example 48 px at scaled density 3 gives 16.
        fontStyle.fontSize = (int) (getTextSize() / getResources().getDisplayMetrics().scaledDensity);
        fontStyle.color = getCurrentTextColor();
        // Any overlapping span sets its flag. When several colour spans overlap, the last one
        // returned by getSpans decides the colour.
        for (Object span : text.getSpans(selStart, selEnd, Object.class)) {
            if (span instanceof StyleSpan) {
                fontStyle.isBold |= ((StyleSpan) span).getStyle() == android.graphics.Typeface.BOLD;
                fontStyle.isItalic |= ((StyleSpan) span).getStyle() == android.graphics.Typeface.ITALIC;
            } else if (span instanceof UnderlineSpan) {
                fontStyle.isUnderline = true;
            } else if (span instanceof StrikethroughSpan) {
                fontStyle.isStreak = true;
            } else if (span instanceof ForegroundColorSpan) {
                fontStyle.color = ((ForegroundColorSpan) span).getForegroundColor();
            }
        }
        onSelectChangeListener.onFontStyleChang(fontStyle);
    }
}
