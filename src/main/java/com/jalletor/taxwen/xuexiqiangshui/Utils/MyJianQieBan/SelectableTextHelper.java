/*
 * The Builder sets colours and handle size, and build() attaches the helper at once. A long click
 * turns the last touch-down point into a clause; select() paints one shared span and places both
 * handles and the menu. Dragging a handle calls select() again. A plain tap clears the selection
 * through reset(). Note and underline copy start and end, reset, then notify. Select all keeps the
 * selection and reports the whole text. start and end are -1 while nothing is selected.
 */
package com.jalletor.taxwen.xuexiqiangshui.Utils.MyJianQieBan;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Text selection on a text view: a long press selects the clause under the finger, two handles
 * move its ends, and a menu above it offers note, underline and select all. Offsets are those of
 * the view's text, with the end exclusive.
 */
public class SelectableTextHelper {
    /**
     * The clause walk stops at these characters and leaves them out. In "甲，乙丙。" a press on 丙 moves
     * back to just after "，" and forward to just before "。", which selects offsets 2 to 4, "乙丙".
     */
    private static final String CLAUSE_ENDS = "，。；！？、：,.;!?\n";
    private final TextView textView;
    private final int selectedColor;
    private final int handleColor;
    private final int handleSize;
    /**
     * A single span object: setting it again moves it instead of adding a second highlight, and
     * reset removes it with one call.
     */
    private final BackgroundColorSpan selectionSpan;
    private final PopupWindow menu;
    private final PopupWindow startHandle;
    private final PopupWindow endHandle;
    private OnNoteBookClickListener onNoteBookClickListener;
    private OnHuaXianClickListener onHuaXianClickListener;
    private OnSelectAllClickListener onSelectAllClickListener;
    private int start = -1;
    private int end = -1;
    private float touchX;
    private float touchY;
    private boolean longPressed;

    private SelectableTextHelper(Builder builder) {
        textView = builder.textView;
        selectedColor = builder.selectedColor;
        handleColor = builder.handleColor;
        // Converts dp to pixels; for example, 24 dp at density 3 gives 72 px.
        handleSize = (int) (builder.handleSizeInDp * textView.getResources().getDisplayMetrics().density);
        selectionSpan = new BackgroundColorSpan(selectedColor);
        menu = new PopupWindow(menuView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        startHandle = handle(true);
        endHandle = handle(false);
        // This replaces any touch or long-click listener the text view already had.
        attach();
    }

    public void setOnNotesClickListener(OnNoteBookClickListener listener) {
        onNoteBookClickListener = listener;
    }

    public void setOnHuaXianClickListener(OnHuaXianClickListener listener) {
        onHuaXianClickListener = listener;
    }

    public void setOnSelectAllClickListener(OnSelectAllClickListener listener) {
        onSelectAllClickListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attach() {
        textView.setOnTouchListener((v, event) -> {
            // The long-click callback gets no coordinates, so the point of the last touch-down is
            // kept for it.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchX = event.getX();
                touchY = event.getY();
                longPressed = false;
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !longPressed && start >= 0) {
                reset();
            }
            // Returning false lets the view go on handling the touch itself, which is what raises
            // the long click.
            return false;
        });
        textView.setOnLongClickListener(v -> {
            longPressed = true;
            int offset = textView.getOffsetForPosition(touchX, touchY);
            CharSequence text = textView.getText();
            int from = offset;
            while (from > 0 && CLAUSE_ENDS.indexOf(text.charAt(from - 1)) < 0) {
                from--;
            }
            int to = offset;
            while (to < text.length() && CLAUSE_ENDS.indexOf(text.charAt(to)) < 0) {
                to++;
            }
            // When the press lands between two clause ends, from equals to and one character is
            // taken. For "甲，。" at offset 2 this gives select(2, 3). At the very end of the text
            // after a clause end, both are the length, and select() ignores it. Returning true
            // consumes the long click.
            select(from, Math.max(to, Math.min(from + 1, text.length())));
            return true;
        });
    }

    private View menuView() {
        LinearLayout layout = new LinearLayout(textView.getContext());
        layout.setBackgroundColor(Color.DKGRAY);
        String[] labels = {"笔记", "划线", "全选"};
        for (int i = 0; i < labels.length; i++) {
            TextView item = new TextView(textView.getContext());
            item.setText(labels[i]);
            item.setTextColor(Color.WHITE);
            item.setPadding(handleSize, handleSize / 2, handleSize, handleSize / 2);
            // Item index fixes the action in choose(): 0 note, 1 underline, 2 select all.
            final int choice = i;
            item.setOnClickListener(v -> choose(choice));
            layout.addView(item);
        }
        return layout;
    }

    private void choose(int choice) {
        CharSequence text = textView.getText();
        // Select all keeps the selection, menu and handles; the other two choices clear them
        // before notifying.
        if (choice == 2) {
            select(0, text.length());
            if (onSelectAllClickListener != null) {
                onSelectAllClickListener.onTextSelected(text, 0, text.length());
            }
            return;
        }
        // Copied before reset() sets them to -1. The menu is only shown by select(), so they hold
        // a selection here.
        int from = start;
        int to = end;
        CharSequence selected = text.subSequence(from, to);
        reset();
        if (choice == 0 && onNoteBookClickListener != null) {
            onNoteBookClickListener.onTextSelect(selected, from, to);
        } else if (choice == 1 && onHuaXianClickListener != null) {
            onHuaXianClickListener.onTextSelect(selected, from, to);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private PopupWindow handle(final boolean isStart) {
        View view = new View(textView.getContext());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(handleColor);
        view.setBackground(dot);
        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                int[] location = new int[2];
                textView.getLocationOnScreen(location);
                // Turns the raw screen point into view coordinates and shifts it up by one handle
                // size, since the handles sit below the line's bottom.
                int offset = textView.getOffsetForPosition(event.getRawX() - location[0], event.getRawY() - location[1] - handleSize);
                if (isStart) {
                    // Each handle stops one character short of the other, so the selection never
                    // becomes empty. With start 5 and end 9, dragging the start handle to offset
                    // 12 gives select(8, 9).
                    select(Math.min(offset, end - 1), end);
                } else {
                    select(start, Math.max(offset, start + 1));
                }
            }
            return true;
        });
        return new PopupWindow(view, handleSize, handleSize);
    }

    private void select(int from, int to) {
        // Ignored when the text isn't spannable or the range is empty; the stored selection and
        // popups stay as they were.
        if (!(textView.getText() instanceof Spannable) || from >= to) {
            return;
        }
        start = Math.max(0, from);
        end = Math.min(to, textView.getText().length());
        ((Spannable) textView.getText()).setSpan(selectionSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int[] startAt = position(start);
        int[] endAt = position(end);
        // The start handle is moved left by its own width to sit before the first character. The
        // menu goes one line height plus two handle sizes above the start line's bottom, but never
        // above the screen top.
        show(startHandle, startAt[0] - handleSize, startAt[1]);
        show(endHandle, endAt[0], endAt[1]);
        show(menu, startAt[0], Math.max(0, startAt[1] - textView.getLineHeight() - handleSize * 2));
    }

    /** Where an offset's character sits on the screen: its left edge and its line's bottom. */
    private int[] position(int offset) {
        int[] location = new int[2];
        textView.getLocationOnScreen(location);
        Layout layout = textView.getLayout();
        // Before the view is laid out there is no layout, so the view's own screen corner is used.
        if (layout == null) {
            return location;
        }
        int line = layout.getLineForOffset(offset);
        return new int[]{location[0] + textView.getTotalPaddingLeft() + (int) layout.getPrimaryHorizontal(offset),
                location[1] + textView.getTotalPaddingTop() + layout.getLineBottom(line)};
    }

    private void show(PopupWindow popup, int x, int y) {
        // An open popup is only moved. showAtLocation needs the view's window token, so before the
        // view is attached nothing appears.
        if (popup.isShowing()) {
            popup.update(x, y, -1, -1);
        } else if (textView.getWindowToken() != null) {
            popup.showAtLocation(textView, Gravity.NO_GRAVITY, x, y);
        }
    }

    /** Clears the selection and hides its menu and handles. */
    private void reset() {
        if (textView.getText() instanceof Spannable) {
            ((Spannable) textView.getText()).removeSpan(selectionSpan);
        }
        start = -1;
        end = -1;
        menu.dismiss();
        startHandle.dismiss();
        endHandle.dismiss();
    }

    /**
     * Each setter returns the builder for chaining. Unset values keep the defaults below, with the
     * handle size in dp.
     */
    public static class Builder {
        private final TextView textView;
        private int selectedColor = 0xFFAFE1F4;
        private int handleColor = 0xFF1379D6;
        private float handleSizeInDp = 24;

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder setSelectedColor(int selectedColor) {
            this.selectedColor = selectedColor;
            return this;
        }

        public Builder setCursorHandleColor(int handleColor) {
            this.handleColor = handleColor;
            return this;
        }

        public Builder setCursorHandleSizeInDp(float handleSizeInDp) {
            this.handleSizeInDp = handleSizeInDp;
            return this;
        }

        public SelectableTextHelper build() {
            return new SelectableTextHelper(this);
        }
    }
}
