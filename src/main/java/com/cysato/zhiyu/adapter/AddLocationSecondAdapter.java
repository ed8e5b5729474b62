/*
 * Shows each Location in the base adapter's mDataList as one row with only its name. It reuses the
 * adapter_location layout that LocationAdapter also binds, but leaves that layout's icon
 * untouched.
 */
package com.cysato.zhiyu.adapter;

import android.content.Context;

import com.cysato.zhiyu.R;
import com.cysato.zhiyu.adapter.RecyclerView.AutoRecyclerViewAdapter;
import com.cysato.zhiyu.adapter.RecyclerView.ViewHolder;
import com.cysato.zhiyu.model.Location;

public class AddLocationSecondAdapter extends AutoRecyclerViewAdapter {
    public AddLocationSecondAdapter(Context context) {
        super(context);
    }

    @Override
    protected int onCreateViewLayoutID(int viewType) {
        return R.layout.adapter_location;
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Each element is cast on its own, so an entry that is not a Location fails with
        // ClassCastException only when its row is bound.
        viewHolder.getTextView(R.id.tv_location)
                .setText(((Location) mDataList.get(position)).getName());
    }
}
