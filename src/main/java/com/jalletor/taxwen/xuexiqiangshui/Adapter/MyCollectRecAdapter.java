/*
 * Binds the collect-folder list. Each row shows a folder name and opens that folder's list on tap.
 * Its rename and delete taps go, by folder id, to the one static listener that the hosting screen
 * registers through deleteoperation. Because listener is static, every instance shares it, and it
 * must be registered before any rename or delete button is tapped. Edit mode is read from
 * EXTRA.ISBIANJI each time a row binds, so a change shows only after the rows are bound again.
 */
package com.jalletor.taxwen.xuexiqiangshui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalletor.taxwen.xuexiqiangshui.Activity.person.CollectListActivity;
import com.jalletor.taxwen.xuexiqiangshui.Bean.Extension;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Model.CollectFileBean;
import com.jalletor.taxwen.xuexiqiangshui.R;

import java.util.List;

/**
 * The user's collect folders. A tap opens the folder; its rename and delete actions show in edit
 * mode (EXTRA.ISBIANJI 1) and behind the row when it is swiped.
 */
public class MyCollectRecAdapter extends RecyclerView.Adapter<MyCollectRecAdapter.ViewHolder> {
    private static delete listener;
    private final Context context;
    private final List<CollectFileBean.DataBean> datas;

    /** What the folder actions ask of the screen, with the folder's id. */
    public interface delete {
        void delete(int id);

        void bianji(int id);
    }

    public static class deleteoperation {
        public static void deleteoperation(delete operation) {
            listener = operation;
        }
    }

    public MyCollectRecAdapter(Context context, List<CollectFileBean.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.mycollect_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CollectFileBean.DataBean folder = datas.get(position);
        holder.mTvMycollectName.setText(folder.getFolderName());
        holder.mLlMycollectEdit.setVisibility(EXTRA.ISBIANJI == 1 ? View.VISIBLE : View.GONE);
        // Rows are recycled and one may come back still swiped open; moving the content back to 0
        // shows every freshly bound row closed.
        holder.mLlMycollectContent.setTranslationX(0);
        // Opening passes the folder id as text along with its name, so id 7 goes as "7".
        holder.mLlMycollectContent.setOnClickListener(v -> context.startActivity(
                CollectListActivity.createIntent(context, String.valueOf(folder.getFolderId()), folder.getFolderName())));
        // The swipe buttons and the edit-mode buttons share these two listeners, so both sets act
        // the same; the static field is read at tap time, so a listener registered after binding
        // is still used.
        View.OnClickListener rename = v -> listener.bianji(folder.getFolderId());
        View.OnClickListener remove = v -> listener.delete(folder.getFolderId());
        holder.mTvMycollectRename.setOnClickListener(rename);
        holder.mTvMycollectDelete.setOnClickListener(remove);
        holder.mTvMycollectEditRename.setOnClickListener(rename);
        holder.mTvMycollectEditDelete.setOnClickListener(remove);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements Extension {
        final View mLlMycollectContent;
        final View mLlMycollectAction;
        final View mLlMycollectEdit;
        final TextView mTvMycollectName;
        final TextView mTvMycollectRename;
        final TextView mTvMycollectDelete;
        final TextView mTvMycollectEditRename;
        final TextView mTvMycollectEditDelete;

        ViewHolder(View itemView) {
            super(itemView);
            mLlMycollectContent = itemView.findViewById(R.id.ll_mycollect_content);
            mLlMycollectAction = itemView.findViewById(R.id.ll_mycollect_action);
            mLlMycollectEdit = itemView.findViewById(R.id.ll_mycollect_edit);
            mTvMycollectName = itemView.findViewById(R.id.tv_mycollect_name);
            mTvMycollectRename = itemView.findViewById(R.id.tv_mycollect_rename);
            mTvMycollectDelete = itemView.findViewById(R.id.tv_mycollect_delete);
            mTvMycollectEditRename = itemView.findViewById(R.id.tv_mycollect_edit_rename);
            mTvMycollectEditDelete = itemView.findViewById(R.id.tv_mycollect_edit_delete);
        }

        @Override
        public float getActionWidth() {
            // How far the row can be swiped: the current width of the action strip, which is 0
            // until that view has been laid out.
            return mLlMycollectAction.getWidth();
        }
    }
}
