/*
 * Base RecyclerView adapter that turns a raw list into rows. Subclasses supply a layout ID per
 * view type and fill each row through the abstract bind method. This class inflates the rows,
 * counts them from the list and passes row taps to AdapterView-style listeners. Data is replaced
 * as a whole by setDataList, and getElement maps a tapped position back to its item.
 */
package com.cysato.zhiyu.adapter.RecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from onCreateViewLayoutID and are bound by onBindViewHolder(ViewHolder, int). The
 * click listeners get the row's position; their AdapterView argument is null.
 */
public abstract class AutoRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    /**
     * Starts empty, so getItemCount is 0 before any data arrives; setDataList stores the caller's
     * list by reference, so rows read from that list.
     */
    protected List mDataList = new ArrayList();
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private AdapterView.OnItemLongClickListener mOnItemLongClickListener;

    public AutoRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    protected abstract int onCreateViewLayoutID(int viewType);

    protected abstract void onBindViewHolder(ViewHolder viewHolder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params come from it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(onCreateViewLayoutID(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Listeners are set again on every bind, replacing those from the row's previous item.
        // They read the listener fields only at click time, so the setters may be called after
        // setAdapter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition gives the row's current position rather than the one it
                    // was bound with.
                    mOnItemClickListener.onItemClick(null, v, holder.getAdapterPosition(), holder.getItemId());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener this returns false, so the long press is not consumed.
                return mOnItemLongClickListener != null
                        && mOnItemLongClickListener.onItemLongClick(null, v, holder.getAdapterPosition(), holder.getItemId());
            }
        });
        // The cast holds because onCreateViewHolder creates only this package's ViewHolder.
        onBindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setDataList(List dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public Object getElement(int position) {
        return mDataList.get(position);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }
}
