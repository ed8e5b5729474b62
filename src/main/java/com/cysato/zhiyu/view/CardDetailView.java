/*
 * A card view that, in every constructor, inflates the card_detail layout into this FrameLayout.
 * init(int, String) sets the icon and the title, and setText fills the content field. The children
 * exist once construction is done, so the setters can be called any time after that.
 */
package com.cysato.zhiyu.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.zhiyu.R;

public class CardDetailView extends FrameLayout {

    public CardDetailView(Context context) {
        super(context);
        init(context);
    }

    public CardDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CardDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CardDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this, so tv_title, iv_icon and tv_content are present before the
     * public setters look them up.
     */
    private void init(Context context) {
        View.inflate(context, R.layout.card_detail, this);
    }

    /**
     * The int is a drawable resource id for the icon, while the title is passed as plain text.
     */
    public void init(int id, String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(id);
    }

    /**
     * Only the content text changes; the title and icon set by init stay as they were.
     */
    public void setText(String text) {
        ((TextView) findViewById(R.id.tv_content)).setText(text);
    }
}
