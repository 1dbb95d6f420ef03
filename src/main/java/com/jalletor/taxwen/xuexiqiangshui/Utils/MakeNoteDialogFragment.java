package com.jalletor.taxwen.xuexiqiangshui.Utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jalletor.taxwen.xuexiqiangshui.R;

/**
 * The dialog where a note's text is written. Its arguments: "content" prefills the text,
 * "isCreatPublicNotes" offers the public toggle (unless "ispubliccontent", an existing public
 * note, is set) and "ispublic" is the toggle's first state. The screen registered through
 * DialoFragmentInter hears the text on confirm (the dialog stays open until the screen closes
 * it) and the ids of the cancel, backdrop and public-toggle views.
 */
public class MakeNoteDialogFragment extends DialogFragment implements View.OnClickListener {
    private static DialogData dialogData;
    private EditText mEtMakenotepopContent;
    private TextView mTvPublicChoose;
    private boolean ispublic;

    public interface DialogData {
        void setViewId(int viewId);

        void setNoteContent(String content);
    }

    public static class DialoFragmentInter {
        public static void DialoFragmentInter(DialogData data) {
            dialogData = data;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_TranslucentDecor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.makenotepop, container, false);
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        mEtMakenotepopContent = view.findViewById(R.id.et_makenotepop_content);
        mTvPublicChoose = view.findViewById(R.id.tv_public_choose);
        mEtMakenotepopContent.setText(arguments.getString("content", ""));
        ispublic = arguments.getBoolean("ispublic", false);
        boolean publicToggle = arguments.getBoolean("isCreatPublicNotes", false) && !arguments.getBoolean("ispubliccontent", false);
        mTvPublicChoose.setVisibility(publicToggle ? View.VISIBLE : View.GONE);
        showPublic();
        mTvPublicChoose.setOnClickListener(this);
        view.findViewById(R.id.rl_all).setOnClickListener(this);
        view.findViewById(R.id.tv_makenotepop_cancal).setOnClickListener(this);
        view.findViewById(R.id.tv_makenotepop_ok).setOnClickListener(this);
        return view;
    }

    private void showPublic() {
        mTvPublicChoose.setCompoundDrawablesWithIntrinsicBounds(ispublic ? R.drawable.receipt_choose2x2x : R.drawable.receipt_unchoose2x2x, 0, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_makenotepop_ok) {
            dialogData.setNoteContent(mEtMakenotepopContent.getText().toString());
            return;
        }
        if (v.getId() == R.id.tv_public_choose) {
            ispublic = !ispublic;
            showPublic();
        }
        dialogData.setViewId(v.getId());
    }
}
