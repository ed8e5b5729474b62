/*
 * A card view: each constructor inflates the card_air layout into this FrameLayout, after which
 * init(int, int) fills the title and content from string resources and setText writes the number
 * field. Callers must use those two methods after construction, since the children exist only once
 * inflation has run.
 */
package com.cysato.zhiyu.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysato.zhiyu.R;

public class CardAirView extends FrameLayout {

    public CardAirView(Context context) {
        super(context);
        init(context);
    }

    public CardAirView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CardAirView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CardAirView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * All four constructors funnel here, so the layout's children are attached to this view before
     * any setter runs.
     */
    private void init(Context context) {
        View.inflate(context, R.layout.card_air, this);
    }

    /**
     * Both arguments are string resource ids, not view ids; TextView.setText(int) resolves them.
     */
    public void init(int titleId, int contentId) {
        ((TextView) findViewById(R.id.tv_title)).setText(titleId);
        ((TextView) findViewById(R.id.tv_content)).setText(contentId);
    }

    /**
     * Writes the free-form value shown in the number field.
     */
    public void setText(String text) {
        ((TextView) findViewById(R.id.tv_number)).setText(text);
    }
}
