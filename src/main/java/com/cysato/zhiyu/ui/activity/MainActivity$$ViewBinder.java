/*
 * Copies views from a layout into the matching MainActivity fields, one field per id, and clears
 * those fields again. bind looks up each id in source through finder, which fails with the quoted
 * field description when a view is absent. It casts the view when the field has a narrower type
 * than View. unbind sets the same fourteen fields back to null, so the views are no longer held
 * after the screen is torn down.
 */
package com.cysato.zhiyu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cysato.zhiyu.R;

public class MainActivity$$ViewBinder<T extends com.cysato.zhiyu.ui.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind; target must already have its content view set, since every lookup goes
   * through source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView never yields null here: a missing id stops binding with the description
    // string, so every later field can be used without null checks.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.round_container, "field 'mRoundContainer'");
    // The field type is plain View, so the found view is assigned without a cast.
    target.mRoundContainer = view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvWeatherIcon'");
    target.mIvWeatherIcon = finder.castView(view, R.id.iv_icon, "field 'mIvWeatherIcon'");
    view = finder.findRequiredView(source, R.id.tv_temp, "field 'mTvTemp'");
    target.mTvTemp = finder.castView(view, R.id.tv_temp, "field 'mTvTemp'");
    view = finder.findRequiredView(source, R.id.tv_weather, "field 'mTvWeather'");
    target.mTvWeather = finder.castView(view, R.id.tv_weather, "field 'mTvWeather'");
    view = finder.findRequiredView(source, R.id.card_weather_container_today, "field 'mCardWeatherContainerToday'");
    target.mCardWeatherContainerToday = view;
    view = finder.findRequiredView(source, R.id.card_weather_container_tomorrow, "field 'mCardWeatherContainerTomorrow'");
    target.mCardWeatherContainerTomorrow = view;
    view = finder.findRequiredView(source, R.id.detail_group_0, "field 'mDetailGroup0'");
    target.mDetailGroup0 = view;
    view = finder.findRequiredView(source, R.id.detail_group_1, "field 'mDetailGroup1'");
    target.mDetailGroup1 = view;
    view = finder.findRequiredView(source, R.id.detail_group_2, "field 'mDetailGroup2'");
    target.mDetailGroup2 = view;
    view = finder.findRequiredView(source, R.id.detail_group_3, "field 'mDetailGroup3'");
    target.mDetailGroup3 = view;
    view = finder.findRequiredView(source, R.id.card_air_container, "field 'mAirContainer'");
    target.mAirContainer = view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.chart, "field 'mChartView'");
    target.mChartView = finder.castView(view, R.id.chart, "field 'mChartView'");
  }

  /**
   * Nulls exactly the fields set in bind, in the same order; a field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.mDrawerLayout = null;
    target.mRoundContainer = null;
    target.mIvWeatherIcon = null;
    target.mTvTemp = null;
    target.mTvWeather = null;
    target.mCardWeatherContainerToday = null;
    target.mCardWeatherContainerTomorrow = null;
    target.mDetailGroup0 = null;
    target.mDetailGroup1 = null;
    target.mDetailGroup2 = null;
    target.mDetailGroup3 = null;
    target.mAirContainer = null;
    target.mSwipeRefreshLayout = null;
    target.mChartView = null;
  }
}
