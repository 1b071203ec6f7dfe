// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: only the members this app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    // Header i has view type HEADER_VIEW + i, footer i FOOTER_VIEW + i; any other type is a data row.
    private static final int HEADER_VIEW = Integer.MIN_VALUE;
    private static final int FOOTER_VIEW = Integer.MIN_VALUE / 2;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    private final int mLayoutResId;
    private final List<T> mData;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoading;
    private boolean mLoadEnd;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** position is a data position: headers are not counted. */
    public T getItem(int position) {
        return mData.get(position);
    }

    int getHeaderLayoutCount() {
        return mHeaders.size();
    }

    /**
     * Each header here becomes its own row, so getHeaderLayoutCount counts the headers; the
     * library stacks all headers in one layout row and counts that as a single row.
     */
    public void addHeaderView(View header) {
        mHeaders.add(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        mFooters.add(footer);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void loadMoreComplete() {
        mLoading = false;
    }

    public void loadMoreEnd() {
        mLoading = false;
        mLoadEnd = true;
    }

    /** true lets the last row ask for pages again after loadMoreEnd. */
    public void setEnableLoadMore(boolean enable) {
        mLoadEnd = !enable;
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mData.size() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return HEADER_VIEW + position;
        }
        int footer = position - mHeaders.size() - mData.size();
        return footer >= 0 ? FOOTER_VIEW + footer : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType >= HEADER_VIEW && viewType < HEADER_VIEW + mHeaders.size()) {
            return (K) new BaseViewHolder(fullWidth(mHeaders.get(viewType - HEADER_VIEW)));
        }
        if (viewType >= FOOTER_VIEW && viewType < FOOTER_VIEW + mFooters.size()) {
            return (K) new BaseViewHolder(fullWidth(mFooters.get(viewType - FOOTER_VIEW)));
        }
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getAdapterPosition() - mHeaders.size());
                }
            }
        });
        return holder;
    }

    // Header and footer views come inflated without a parent; they span the list's width.
    private static View fullWidth(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int dataPosition = position - mHeaders.size();
        if (dataPosition < 0 || dataPosition >= mData.size()) {
            return;
        }
        convert(holder, mData.get(dataPosition));
        // Binding the last data row asks for the next page once; posted, since the listener
        // changes the data while the list is still laying out.
        if (dataPosition == mData.size() - 1 && mLoadMoreListener != null && !mLoading && !mLoadEnd) {
            // No loading row is shown here; the library's adapter adds its own load-more row after
            // the data and asks for the next page when that row binds.
            mLoading = true;
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }
}
