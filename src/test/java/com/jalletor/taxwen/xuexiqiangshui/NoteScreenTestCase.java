package com.jalletor.taxwen.xuexiqiangshui;

import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalletor.taxwen.xuexiqiangshui.Utils.RichEditText;

import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * What the screens with notes share: selecting their text, tapping its marks, writing a note and
 * choosing its folder. Text is measured for real, so that a touch finds the character under it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class NoteScreenTestCase extends AppTestCase {

    /** The marks of the text that can be tapped, in text order. */
    protected static List<ClickableSpan> marks(RichEditText text) {
        Spanned spanned = (Spanned) text.getText();
        List<ClickableSpan> marks = Arrays.asList(spanned.getSpans(0, spanned.length(), ClickableSpan.class));
        marks.sort(Comparator.comparingInt(spanned::getSpanStart));
        return marks;
    }

    /** Long-presses the text at the offset; answers the selection menu: note, underline, select all. */
    protected static ViewGroup select(RichEditText text, int offset) {
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(offset);
        float x = text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset) + 1;
        float y = text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        text.performLongClick();
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_CANCEL, x, y, 0));
        return (ViewGroup) latestPopup().getContentView();
    }

    protected static View noteDialog(FragmentActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("makenote");
        assertNotNull(dialog);
        return dialog.getView();
    }

    protected static void writeNote(FragmentActivity activity, String note, boolean makePublic) {
        View dialog = noteDialog(activity);
        ((EditText) dialog.findViewById(R.id.et_makenotepop_content)).setText(note);
        if (makePublic) {
            dialog.findViewById(R.id.tv_public_choose).performClick();
        }
        dialog.findViewById(R.id.tv_makenotepop_ok).performClick();
    }

    /** Waits for the folder chooser to list its folders. */
    protected static View chooser() {
        waitUntil(() -> latestPopup() != null && latestPopup().getContentView().findViewById(R.id.rv_choosefile) != null
                && ((RecyclerView) latestPopup().getContentView().findViewById(R.id.rv_choosefile)).getAdapter() != null);
        return latestPopup().getContentView();
    }

    protected static void chooseFolder(int position) {
        row(chooser().findViewById(R.id.rv_choosefile), position).itemView.findViewById(R.id.tv_newfileitem_filename).performClick();
    }

    /** Makes a new folder from the chooser shown, and waits for the chooser that lists it. */
    protected static void newFolder(String name) {
        View chooser = chooser();
        chooser.findViewById(R.id.tv_statutedetail_addfile).performClick();
        ((EditText) chooser.findViewById(R.id.et_choosefile_filename)).setText(name);
        chooser.findViewById(R.id.iv_choosefile_save).performClick();
        waitUntil(() -> latestPopup().getContentView() != chooser);
    }

    protected static void waitForToast(String toast) {
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }
}
