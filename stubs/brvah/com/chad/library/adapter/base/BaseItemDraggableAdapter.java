// Stand-in for BaseRecyclerViewAdapterHelper's BaseItemDraggableAdapter: only swipe-to-remove, as this app uses it.
package com.chad.library.adapter.base;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemSwipeListener;

import java.util.List;

/**
 * Routes swipe callbacks to the listener at the data position, which is the adapter position minus
 * the header rows (adapter position 3 with one header gives 2), and removes the swiped row; unlike
 * the library class, this stub offers no item dragging.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private boolean mSwipeEnabled;
    private OnItemSwipeListener mOnItemSwipeListener;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void enableSwipeItem() {
        mSwipeEnabled = true;
    }

    public void setOnItemSwipeListener(OnItemSwipeListener listener) {
        mOnItemSwipeListener = listener;
    }

    private int getDataPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition() - getHeaderLayoutCount();
    }

    /** Only data rows swipe, and only once swiping is enabled. */
    public boolean isItemSwipeEnabled(RecyclerView.ViewHolder viewHolder) {
        int position = getDataPosition(viewHolder);
        return mSwipeEnabled && position >= 0 && position < getData().size();
    }

    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemSwipeListener != null) {
            mOnItemSwipeListener.onItemSwipeStart(viewHolder, getDataPosition(viewHolder));
        }
    }

    public void onItemSwipeClear(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemSwipeListener != null) {
            mOnItemSwipeListener.clearView(viewHolder, getDataPosition(viewHolder));
        }
    }

    /** The listener hears of the swipe while the row is still in the data; then the row goes. */
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
        int position = getDataPosition(viewHolder);
        if (mOnItemSwipeListener != null) {
            mOnItemSwipeListener.onItemSwiped(viewHolder, position);
        }
        getData().remove(position);
        notifyItemRemoved(viewHolder.getAdapterPosition());
    }

    public void onItemSwiping(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        if (mOnItemSwipeListener != null) {
            mOnItemSwipeListener.onItemSwipeMoving(canvas, viewHolder, dX, dY, isCurrentlyActive);
        }
    }
}
