/*
 * Base for the app's activities. onCreate stores the activity as a Context, the screen size in
 * pixels and the shared icon typeface, so subclasses must call super.onCreate before using them.
 * The helpers wrap view lookup, colour resources, an up arrow that acts as Back, and intents for
 * links and sharing.
 */
package com.cysato.zhiyu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;

import com.cysato.zhiyu.R;
import com.cysato.zhiyu.base.Config;
import com.cysato.zhiyu.util.Utils;

/**
 * Common base of the app's screens: screen size, view lookup, colours, the up arrow, web links
 * and sharing.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Simple name of the runtime subclass, so each screen has its own tag.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Context mContextSelf;
    protected int mScreenWidth;
    protected int mScreenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContextSelf = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
        // The icon font is loaded once, before the first screen that shows icons.
        if (Config.getTypeface() == null) {
            // Config keeps it statically, so every later screen reuses this same Typeface object.
            Config.setTypeface(Typeface.createFromAsset(getAssets(), Config.FONTS_PATH));
        }
    }

    /**
     * 查找View，并自动转换为所需类型
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int resId) {
        // The unchecked cast fails only where the caller assigns the result, with
        // ClassCastException. A missing id gives null.
        return (T) findViewById(resId);
    }

    protected <T extends View> T $(View view, int resId) {
        return view.findViewById(resId);
    }

    protected int getStatusBarHeight() {
        return Utils.getStatusBarHeight(this);
    }

    protected int getColorRes(int colorId) {
        return ContextCompat.getColor(this, colorId);
    }

    //显示返回箭头，点击后返回上一页
    protected void initDisplayHomeAsUpEnabled() {
        // Needs a support action bar from the theme or setSupportActionBar before it is called.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is handled as Back, so a screen that finishes this way sets no result of its own.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //打开字符串资源中的链接
    protected void jumpToWebView(int urlId) {
        // The URI comes from a string resource and is opened by whatever app handles ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlId))));
    }

    //以文字分享应用
    protected void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
        // Wrapping the send intent in a chooser makes the user pick the target app each time.
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    //分享图片
    protected void share(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }
}
