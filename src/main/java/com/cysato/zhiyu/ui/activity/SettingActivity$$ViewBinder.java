/*
 * Attaches a click handler to each of SettingActivity's seven setting rows, finding each row by
 * view id through the finder. DebouncingOnClickListener ignores a click that comes right after
 * another one, so a fast double tap calls the handler only once. findRequiredView throws if a row
 * is missing from the layout, and the description string names the handler in that error.
 */
package com.cysato.zhiyu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cysato.zhiyu.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view variable is reused for each row, since only the listener set on it has to
    // outlive the lookup.
    view = finder.findRequiredView(source, R.id.notification_container, "method 'onNotification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNotification();
      }
    });
    view = finder.findRequiredView(source, R.id.clear_cache_container, "method 'onClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClearCache();
      }
    });
    view = finder.findRequiredView(source, R.id.share_container, "method 'onShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShare();
      }
    });
    view = finder.findRequiredView(source, R.id.advice_container, "method 'onAdvice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAdvice();
      }
    });
    view = finder.findRequiredView(source, R.id.function_container, "method 'onFunction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFunction();
      }
    });
    view = finder.findRequiredView(source, R.id.about_container, "method 'onAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAbout();
      }
    });
    view = finder.findRequiredView(source, R.id.agreement_container, "method 'onAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAgreement();
      }
    });
  }

  /**
   * No fields on target were assigned during bind, so there is nothing to clear here. The click
   * listeners stay on their views.
   */
  @Override public void unbind(T target) {
  }
}
