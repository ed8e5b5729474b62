/*
 * Settings screen. onCreate inflates the layout, enables up navigation, sets the title, binds
 * click handlers through ButterKnife, and then fills in the icon glyphs and the version text. A
 * row click opens the system notification settings, clears the weather cache and shows a toast,
 * shares, or opens a web page named by a string resource.
 */
package com.cysato.zhiyu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cysato.zhiyu.R;
import com.cysato.zhiyu.base.Config;
import com.cysato.zhiyu.base.Iconfont;
import com.cysato.zhiyu.model.Weather;

public class SettingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initDisplayHomeAsUpEnabled();
        setTitle(R.string.action_settings);
        // bind must come after setContentView, because the generated binder finds the row views in
        // the inflated layout and throws if one is absent.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The array index ties each icon view to its glyph below, from 0 for notification to 6 for
        // agreement. All seven get the icon typeface first, so Config's typeface must already be
        // set, or the glyphs render in the default font.
        TextView[] textViews = new TextView[7];
        textViews[0] = $(R.id.tv_icon_notification);
        textViews[1] = $(R.id.tv_icon_clear_cache);
        textViews[2] = $(R.id.tv_icon_share);
        textViews[3] = $(R.id.tv_icon_advice);
        textViews[4] = $(R.id.tv_icon_function);
        textViews[5] = $(R.id.tv_icon_about);
        textViews[6] = $(R.id.tv_icon_agreement);
        for (TextView textView : textViews) {
            textView.setTypeface(Config.getTypeface());
        }
        textViews[0].setText(Html.fromHtml(Iconfont.NOTIFICATION));
        textViews[1].setText(Html.fromHtml(Iconfont.CLEAR_CACHE));
        textViews[2].setText(Html.fromHtml(Iconfont.SHARE));
        textViews[3].setText(Html.fromHtml(Iconfont.ADVICE));
        textViews[4].setText(Html.fromHtml(Iconfont.FUNCTION));
        textViews[5].setText(Html.fromHtml(Iconfont.ABOUT));
        textViews[6].setText(Html.fromHtml(Iconfont.AGREEMENT));

        TextView tvVersion = $(R.id.tv_version);
        // The text is built from fixed values, giving "version 1.0.0 build 2", and is not read
        // from the package info.
        tvVersion.setText(String.format(
                "version %s build %d", "1.0.0", 2));
    }

    @OnClick(R.id.notification_container)
    void onNotification() {
        // Passing this app's package name makes the system page show the notification settings for
        // this app.
        startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName()));
    }

    @OnClick(R.id.clear_cache_container)
    void onClearCache() {
        Weather.clearCache(mContextSelf);
        Toast.makeText(mContextSelf, R.string.cache_cleared, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.share_container)
    void onShare() {
        share();
    }

    @OnClick(R.id.advice_container)
    void onAdvice() {
        jumpToWebView(R.string.link_advice);
    }

    @OnClick(R.id.function_container)
    void onFunction() {
        jumpToWebView(R.string.link_function);
    }

    @OnClick(R.id.about_container)
    void onAbout() {
        jumpToWebView(R.string.link_about);
    }

    @OnClick(R.id.agreement_container)
    void onAgreement() {
        jumpToWebView(R.string.link_terms);
    }
}
