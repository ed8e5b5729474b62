/*
 * Binds a list of Location objects into RecyclerView rows through the AutoRecyclerViewAdapter
 * base, which keeps the data in mDataList and calls the two overridden hooks. One hook returns the
 * same row layout for every view type, and the other fills each row with a name and an optional
 * arrow glyph.
 */
package com.cysato.zhiyu.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.cysato.zhiyu.R;
import com.cysato.zhiyu.adapter.RecyclerView.AutoRecyclerViewAdapter;
import com.cysato.zhiyu.adapter.RecyclerView.ViewHolder;
import com.cysato.zhiyu.base.Config;
import com.cysato.zhiyu.base.Iconfont;
import com.cysato.zhiyu.model.Location;

import java.util.List;

public class AddLocationAdapter extends AutoRecyclerViewAdapter {
    public AddLocationAdapter(Context context) {
        super(context);
    }

    @Override
    protected int onCreateViewLayoutID(int viewType) {
        return R.layout.adapter_add_location_first;
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position) {
        List<Location> list = (List<Location>) mDataList;
        viewHolder.getTextView(R.id.tv_title)
                .setText(list.get(position).getName());
        TextView textView = viewHolder.getTextView(R.id.tv_icon);
        // A non-null child list, even an empty one, shows the arrow glyph. A null list sets the
        // icon to GONE, which also resets a recycled row that showed the arrow before.
        if (list.get(position).getList() != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setTypeface(Config.getTypeface());
            textView.setText(Html.fromHtml(Iconfont.ARROW_RIGHT));
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
