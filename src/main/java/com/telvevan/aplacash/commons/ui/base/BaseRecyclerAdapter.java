package com.telvevan.aplacash.commons.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter holding its items in a list, binding each row through its view holder and telling a
 * listener whether the list became empty after each change.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerAdapter.BaseViewHolder<T>>
        extends RecyclerView.Adapter<VH> {

    protected List<T> mItems = new ArrayList<>();

    private final OnEmptyStateListener onEmptyStateListener;

    public BaseRecyclerAdapter(OnEmptyStateListener onEmptyStateListener) {
        this.onEmptyStateListener = onEmptyStateListener;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bindViews(mItems.get(position));
    }

    public List<T> getItems() {
        return mItems;
    }

    public void setItems(List<T> items) {
        mItems = items != null ? new ArrayList<>(items) : new ArrayList<T>();
        notifyChanged();
    }

    public void clearItems() {
        mItems.clear();
        notifyChanged();
    }

    public void addItem(T item) {
        mItems.add(item);
        notifyChanged();
    }

    public void removeItemInPosition(int position) {
        mItems.remove(position);
        notifyChanged();
    }

    /**
     * Replaces the item equal to the one given and redraws its row.
     */
    public void updateItem(T item) {
        int position = mItems.indexOf(item);
        if (position >= 0) {
            mItems.set(position, item);
            notifyItemChanged(position);
        }
    }

    private void notifyChanged() {
        notifyDataSetChanged();
        if (onEmptyStateListener != null) {
            if (mItems.isEmpty()) {
                onEmptyStateListener.onAdapterEmpty();
            } else {
                onEmptyStateListener.onAdapterNotEmpty();
            }
        }
    }

    public interface OnEmptyStateListener {
        void onAdapterEmpty();

        void onAdapterNotEmpty();
    }

    /**
     * Row holder; its views are bound from the row when it is created.
     */
    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public abstract void bindViews(T item);
    }
}
