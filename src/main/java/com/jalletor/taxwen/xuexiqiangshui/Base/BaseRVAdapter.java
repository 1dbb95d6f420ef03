/*
 * Subclasses supply the row layout for each view type and fill rows in onBind, while the adapter
 * inflates with the stored context and counts rows from the stored list. Besides the data it keeps
 * two separate pieces of selection state, one selectedPosition and a map of checked positions.
 * Adding or removing data changes neither of them.
 */
package com.jalletor.taxwen.xuexiqiangshui.Base;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter the screens subclass anonymously. It keeps the caller's own list object, so later
 * pages appended by addDataLs are seen by onBind bodies that index the list they captured.
 */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mAdapterContext;
    private List<T> mAdapterData;
    /**
     * Keyed by adapter position, not by item, so a mark stays on its position number when rows
     * move.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();
    /**
     * -1 means no row is selected.
     */
    public int selectedPosition = -1;

    public BaseRVAdapter(Context context, List<T> data) {
        this.mAdapterContext = context;
        this.mAdapterData = data;
    }

    public abstract void onBind(BaseViewHolder holder, int position);

    public abstract int getLayoutId(int viewType);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(mAdapterContext).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        onBind(holder, position);
    }

    @Override
    public int getItemCount() {
        return mAdapterData == null ? 0 : mAdapterData.size();
    }

    public List<T> getData() {
        return mAdapterData;
    }

    public void setDefSelect(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void addDataLs(List<T> more) {
        // The list must be non-null and allow adding; the whole list is redrawn, not just the new
        // rows.
        mAdapterData.addAll(more);
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        // Later rows move up by one: removing position 2 from five rows makes the old row 3 the
        // new row 2.
        mAdapterData.remove(position);
        notifyDataSetChanged();
    }

    public void updateData(int position) {
        notifyItemChanged(position);
    }

    public void setItemChecked(int position, boolean checked) {
        mCheckStates.put(position, checked);
    }

    public boolean isItemChecked(int position) {
        // A position that was never set reads as false.
        return mCheckStates.get(position);
    }

    /**
     * The checked positions, as a new list each call.
     */
    public List<Integer> getSelectedItem() {
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < mCheckStates.size(); i++) {
            if (mCheckStates.valueAt(i)) {
                selected.add(mCheckStates.keyAt(i));
            }
        }
        return selected;
    }
}
