/*
 * Lists Location rows with a name and a location glyph in the icon font. It marks the one row
 * whose id matches the current location id held by the LocationUtils singleton. Every row gets the
 * glyph, and only its alpha changes.
 */
package com.cysato.zhiyu.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.cysato.zhiyu.R;
import com.cysato.zhiyu.adapter.RecyclerView.AutoRecyclerViewAdapter;
import com.cysato.zhiyu.adapter.RecyclerView.ViewHolder;
import com.cysato.zhiyu.base.Config;
import com.cysato.zhiyu.base.Iconfont;
import com.cysato.zhiyu.model.Location;
import com.cysato.zhiyu.util.LocationUtils;

public class LocationAdapter extends AutoRecyclerViewAdapter {
    public LocationAdapter(Context context) {
        super(context);
    }

    @Override
    protected int onCreateViewLayoutID(int viewType) {
        return R.layout.adapter_location;
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position) {
        Location location = (Location) mDataList.get(position);
        viewHolder.getTextView(R.id.tv_location)
                .setText(location.getName());
        TextView textView = viewHolder.getTextView(R.id.tv_icon_location);
        textView.setTypeface(Config.getTypeface());
        textView.setText(Html.fromHtml(Iconfont.LOCATION));
        // Alpha 0 hides the glyph but keeps its space, so marked and unmarked rows have the same
        // layout. Both branches set alpha because a recycled row keeps its previous value. A null
        // id from getId() throws here.
        if (location.getId().equals(LocationUtils.getInstance().getCurrentLocationId())) {
            textView.setAlpha(1f);
        } else {
            textView.setAlpha(0f);
        }
    }
}
