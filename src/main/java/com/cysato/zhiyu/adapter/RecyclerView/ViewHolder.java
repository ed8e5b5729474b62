/*
 * Row holder that the base adapter creates for every row; its helper finds a view inside the row
 * as a TextView.
 */
package com.cysato.zhiyu.adapter.RecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }

    public TextView getTextView(int id) {
        return itemView.findViewById(id);
    }
}
