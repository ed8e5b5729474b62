/*
 * Runs the main weather screen: it lays out the header, cards and chart, then fills them from a
 * cached Weather and then from a network request made through NetHelper on RxJava threads.
 * onCreate fixes the call order. Bound and looked-up views come first, then the drawer that holds
 * MenuFragment, then the card lookups that fill mNameDetailMap and mNameAirMap, and only then
 * initData, because setData writes through those maps and fields. A city picked in the drawer
 * arrives through onLocation, which blanks the views and asks again for that city. The share
 * action snapshots the content view to the media store and hands its URI to share.
 */
package com.cysato.zhiyu.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cysato.zhiyu.R;
import com.cysato.zhiyu.interfaces.LocationListener;
import com.cysato.zhiyu.model.Location;
import com.cysato.zhiyu.model.Result;
import com.cysato.zhiyu.model.Weather;
import com.cysato.zhiyu.net.NetHelper;
import com.cysato.zhiyu.ui.fragment.MenuFragment;
import com.cysato.zhiyu.util.LocationUtils;
import com.cysato.zhiyu.util.Utils;
import com.cysato.zhiyu.util.WeatherIconUtils;
import com.cysato.zhiyu.view.CardAirView;
import com.cysato.zhiyu.view.CardDetailView;
import com.cysato.zhiyu.view.ChartView;
import com.umeng.update.UmengUpdateAgent;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity implements MenuFragment.LocationController {

    /**
     * String ids that are both card labels and keys of mNameDetailMap; the order must match
     * iconIds in initTextView and the indexes written in setData and clearData, and its eight
     * entries fill four groups of two cards.
     */
    private static final int[] CARD_DETAIL_NAME_IDS = new int[]{
            R.string.temp,
            R.string.humidity,
            R.string.pressure,
            R.string.visibility,
            R.string.wind_direction,
            R.string.wind_speed,
            R.string.sunrise,
            R.string.sunset
    };

    /**
     * String ids that are both the titles passed to CardAirView.init and keys of mNameAirMap; the
     * order must match cardAirIds and contentIds in initTextView.
     */
    private static final int[] CARD_AIR_NAME_IDS = new int[]{
            R.string.title_pm25,
            R.string.title_pm10,
            R.string.title_no2,
            R.string.title_so2,
            R.string.title_co,
            R.string.title_o3
    };
    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.round_container)
    View mRoundContainer;
    @Bind(R.id.iv_icon)
    ImageView mIvWeatherIcon;
    @Bind(R.id.tv_temp)
    TextView mTvTemp;
    @Bind(R.id.tv_weather)
    TextView mTvWeather;
    @Bind(R.id.card_weather_container_today)
    View mCardWeatherContainerToday;
    @Bind(R.id.card_weather_container_tomorrow)
    View mCardWeatherContainerTomorrow;
    @Bind(R.id.detail_group_0)
    View mDetailGroup0;
    @Bind(R.id.detail_group_1)
    View mDetailGroup1;
    @Bind(R.id.detail_group_2)
    View mDetailGroup2;
    @Bind(R.id.detail_group_3)
    View mDetailGroup3;
    @Bind(R.id.card_air_container)
    View mAirContainer;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.chart)
    ChartView mChartView;
    Toolbar mToolbar;
    /**
     * Stays null until a cache entry or the drawer supplies a city; while null, initData asks
     * LocationUtils for the current location id instead.
     */
    Location mLocation;
    private Fragment mMenuFragment;
    TextView mTvWeatherToday;
    TextView mTvTempToday;
    ImageView mIvWeatherIconToday;
    TextView mTvWeatherTomorrow;
    TextView mTvTempTomorrow;
    ImageView mIvWeatherIconTomorrow;
    /**
     * Filled once in initTextView; setData and clearData fail with a NullPointerException if
     * called before it.
     */
    Map<Integer, CardDetailView> mNameDetailMap = new HashMap<>();
    Map<Integer, CardAirView> mNameAirMap = new HashMap<>();
    TextView mTvAirQuality;
    TextView mTvAirAqi;
    /**
     * The request in flight, if any; initData and onDestroy cancel it.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UmengUpdateAgent.update(this);
        setContentView(R.layout.activity_main);
        findViews();
        mToolbar = $(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ButterKnife.bind(this);
        // Fits the round header to the screen below the status bar and a 56 dp band; for example,
        // a 1920 px screen with a 72 px status bar, where dpToPx(56) gives 168, leaves 1680 px.
        int roundHeight = mScreenHeight - getStatusBarHeight() - Utils.dpToPx(mContextSelf, 56);
        mRoundContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, roundHeight));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh skips the cache and goes straight to the network.
                initData(false);
            }
        });
        // initDrawer creates mMenuFragment before any request can succeed and cast it, and
        // initTextView fills the card fields and maps that setData writes.
        initDrawer();
        initTextView();
        initData(true);
    }

    private void findViews() {
        // Starts the four decorative animations once; nothing in this class stops them.
        $(R.id.iv_indicator).startAnimation(AnimationUtils.loadAnimation(mContextSelf, R.anim.indicator));
        $(R.id.iv_wave_bottom).startAnimation(AnimationUtils.loadAnimation(mContextSelf, R.anim.wave_bottom));
        $(R.id.iv_wave_top).startAnimation(AnimationUtils.loadAnimation(mContextSelf, R.anim.wave_top));
        $(R.id.iv_fish).startAnimation(AnimationUtils.loadAnimation(mContextSelf, R.anim.fish));
    }

    /**
     * With isNeedCache true, the cached Weather is shown first, then a fresh request replaces it;
     * with false, only the request runs.
     */
    private void initData(boolean isNeedCache) {
        if (isNeedCache) {
            Weather weather = Weather.getCache(mContextSelf);
            if (weather != null) {
                // Taking the city from the cache makes the request below ask for that same city
                // rather than the current location.
                mLocation = new Location(weather.getCityId(), weather.getCityName());
                setTitle(mLocation.getName());
                // setData reads now without a null check, so a cache entry without it only sets
                // the title.
                if (weather.getNow() != null) {
                    setData(weather);
                }
            }
        }
        // Posted rather than called directly, so the spinner is switched on from the main thread's
        // queue after the current work, not in the middle of onCreate.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });

        // A newer request replaces one still in flight, so an older answer cannot overwrite it.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // The request runs on the io scheduler, and every callback below runs on the main thread,
        // where the views may be touched.
        mSubscription = NetHelper.getInstance().get(mLocation == null ? LocationUtils.getInstance().getCurrentLocationId() : mLocation.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Snackbar.make(mDrawerLayout, e.getMessage(), Snackbar.LENGTH_SHORT).show();
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(Result result) {
                        // Success stops the spinner, redraws every card, retitles the screen with
                        // the city the server returned, records it through LocationUtils and then
                        // tells the menu fragment.
                        mSwipeRefreshLayout.setRefreshing(false);
                        Weather weather = result.getWeather();
                        setData(weather);
                        setTitle(weather.getCityName());
                        LocationUtils.getInstance().saveLocation(mContextSelf,
                                weather.getCityId(), weather.getCityName());
                        // A delay of 0 defers the notice until this callback has returned; the
                        // cast requires MenuFragment to implement LocationListener, otherwise it
                        // throws ClassCastException.
                        mSwipeRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((LocationListener) mMenuFragment).onLocationChanged();
                            }
                        }, 0);
                    }
                });
    }

    private void setData(Weather weather) {
        // Saving first means a later initData(true) shows this result even before the next request
        // answers.
        Weather.save(mContextSelf, weather);
        Weather.Now now = weather.getNow();
        mTvTemp.setText(now.getTemperature());
        mTvWeather.setText(now.getText());
        // Integer.parseInt throws NumberFormatException on a non-numeric code, so nothing after it
        // is updated for that result.
        mIvWeatherIcon.setImageResource(WeatherIconUtils.getIconResId(Integer.parseInt(now.getCode())));
        // At least two forecast days are required: index 0 feeds today's card and the score, index
        // 1 feeds tomorrow's.
        List<Weather.Future> futures = weather.getFuture();
        ((TextView) ($(R.id.tv_fish))).setText(getFishingScore(now, futures.get(0).getHigh()));
        mChartView.setData(futures);
        mTvWeatherToday.setText(futures.get(0).getText());
        // Reads as low, degree, divider, high, degree, all built from string resources.
        mTvTempToday.setText(futures.get(0).getLow() + getString(R.string.degree) + getString(R.string.divider)
                + futures.get(0).getHigh() + getString(R.string.degree));
        mIvWeatherIconToday.setImageResource(
                WeatherIconUtils.getIconResId(Integer.parseInt(futures.get(0).getCode1())));
        mTvWeatherTomorrow.setText(futures.get(1).getText());
        mTvTempTomorrow.setText(futures.get(1).getLow() + getString(R.string.degree) + getString(R.string.divider)
                + futures.get(1).getHigh() + getString(R.string.degree));
        mIvWeatherIconTomorrow.setImageResource(
                WeatherIconUtils.getIconResId(Integer.parseInt(futures.get(1).getCode1())));

        // Units are appended here; wind direction and the sun times are shown as they come.
        mNameDetailMap.get(CARD_DETAIL_NAME_IDS[0]).setText(now.getTemperature() + " °");
        mNameDetailMap.get(CARD_DETAIL_NAME_IDS[1]).setText(now.getHumidity() + " %");
        mNameDetailMap.get(CARD_DETAIL_NAME_IDS[2]).setText(now.getPressure() + " hPa");
        mNameDetailMap.get(CARD_DETAIL_NAME_IDS[3]).setText(now.getVisibility() + " km");
        mNameDetailMap.get(CARD_DETAIL_NAME_IDS[4]).setText(now.getWindDirection());
        mNameDetailMap.get(CARD_DETAIL_NAME_IDS[5]).setText(now.getWindSpeed() + " km/h");
        mNameDetailMap.get(CARD_DETAIL_NAME_IDS[6]).setText(weather.getToday().getSunrise());
        mNameDetailMap.get(CARD_DETAIL_NAME_IDS[7]).setText(weather.getToday().getSunset());

        Weather.Now.AirQuality airQuality = now.getAirQuality();
        // Without air data, or without its city entry, the air card keeps what it showed before,
        // such as the blank value set by clearData.
        if (airQuality != null) {
            Weather.Now.AirQuality.City city = airQuality.getCity();
            if (city != null) {
                mTvAirQuality.setText(city.getQuality());
                setQualityColor(city.getAqi());
                mTvAirAqi.setText(String.valueOf(city.getAqi()));
                mNameAirMap.get(CARD_AIR_NAME_IDS[0]).setText(city.getPm25());
                mNameAirMap.get(CARD_AIR_NAME_IDS[1]).setText(city.getPm10());
                mNameAirMap.get(CARD_AIR_NAME_IDS[2]).setText(city.getNo2());
                mNameAirMap.get(CARD_AIR_NAME_IDS[3]).setText(city.getSo2());
                mNameAirMap.get(CARD_AIR_NAME_IDS[4]).setText(city.getCo());
                mNameAirMap.get(CARD_AIR_NAME_IDS[5]).setText(city.getO3());
            }
        }
    }

    // Score starts at 100 and is reduced by unfavourable conditions; never below 1
    private String getFishingScore(Weather.Now now, String aHigh) {
        // Each factor is parsed in its own try, so a bad or missing value only skips that
        // deduction. Example: wind 3 costs 15 (85), pressure 1010 costs 20 (65), high 22 costs 1
        // (64), AQI 60 costs 10 (54), humidity 75 costs 10 (44), another wind direction and code
        // 13 change nothing, so the result is "44".
        int number = 100;

        try {
            // Each band takes one deduction, and bands are tested from strongest down; a scale of
            // 0 or below lands in the last branch and costs 1.
            int windScale = Integer.parseInt(now.getWindScale());
            if (windScale >= 7) {
                number -= 60;
            } else if (windScale >= 6) {
                number -= 50;
            } else if (windScale >= 5) {
                number -= 40;
            } else if (windScale >= 4) {
                number -= 20;
            } else if (windScale >= 3) {
                number -= 15;
            } else if (windScale >= 2) {
                number -= 10;
            } else if (windScale >= 1) {
                number -= 5;
            } else {
                number--;
            }
        } catch (Exception e) {
            Log.e(TAG, "Wrong windScale");
            e.printStackTrace();
        }

        try {
            // Three bands: 900 or less costs 30, 901 to 1005 costs 1, anything higher costs 20. A
            // decimal string such as "1013.5" fails to parse and costs nothing.
            int pressure = Integer.parseInt(now.getPressure());
            if (pressure <= 900) {
                number -= 30;
            } else if (pressure <= 1005) {
                number--;
            } else {
                number -= 20;
            }
        } catch (Exception e) {
            Log.e(TAG, "Wrong pressure");
            e.printStackTrace();
        }

        try {
            // Temperature is scored in bands above and below 20 to 29, which costs only 1; for
            // example, 3 costs 10 and -12 costs 15.
            int high = Integer.parseInt(aHigh);
            if (high >= 30) {
                number -= 10;
            } else if (high >= 25) {
                number -= 5;
            } else if (high >= 20) {
                number--;
            } else if (high >= 5) {
                number -= 5;
            } else if (high >= -10) {
                number -= 10;
            } else {
                number -= 15;
            }
        } catch (Exception e) {
            Log.e(TAG, "Wrong high");
            e.printStackTrace();
        }

        try {
            // A missing air quality or city makes this line throw NullPointerException, which the
            // catch absorbs, so no AQI deduction is taken.
            int aqi = now.getAirQuality().getCity().getAqi();
            if (aqi >= 500) {
                number -= 50;
            } else if (aqi >= 100) {
                number -= 30;
            } else if (aqi >= 50) {
                number -= 10;
            } else {
                number--;
            }
        } catch (Exception e) {
            Log.e(TAG, "Wrong aqi");
            e.printStackTrace();
        }

        try {
            int humidity = Integer.parseInt(now.getHumidity());
            if (humidity >= 90) {
                number -= 20;
            } else if (humidity >= 70) {
                number -= 10;
            } else if (humidity >= 40) {
                number--;
            } else {
                number -= 20;
            }
        } catch (Exception e) {
            Log.e(TAG, "Wrong humidity");
            e.printStackTrace();
        }
        // Compared with the literal outside any try; a null direction just fails equals and costs
        // nothing.
        if ("西南".equals(now.getWindDirection())) {
            number -= 30;
        }

        try {
            // The three code ranges do not overlap, so at most 10 is lost here; a code outside
            // them costs nothing.
            int code = Integer.parseInt(now.getCode());
            if (code == 11 || code == 12) {
                number -= 10;
            }
            if (code >= 14 && code <= 18) {
                number -= 10;
            }
            if (code >= 23 && code <= 25) {
                number -= 10;
            }
        } catch (Exception e) {
            Log.e(TAG, "Wrong code");
            e.printStackTrace();
        }

        // The largest total deduction is 215 (60+30+15+50+20+30+10), so the score can fall far
        // below zero; it is clamped so 1 is the lowest value shown.
        number = number <= 1 ? 1 : number;
        return String.valueOf(number);
    }

    /**
     * The badge background must be a GradientDrawable or the cast throws. Upper bounds are
     * inclusive: AQI 50 gives colour 1, 51 gives colour 2, and 301 or more gives colour 6.
     */
    private void setQualityColor(int aqi) {
        GradientDrawable gd = (GradientDrawable) mTvAirQuality.getBackground();
        int colorId;
        if (aqi <= 50) {
            colorId = R.color.air_quality_1;
        } else if (aqi <= 100) {
            colorId = R.color.air_quality_2;
        } else if (aqi <= 150) {
            colorId = R.color.air_quality_3;
        } else if (aqi <= 200) {
            colorId = R.color.air_quality_4;
        } else if (aqi <= 300) {
            colorId = R.color.air_quality_5;
        } else {
            colorId = R.color.air_quality_6;
        }
        gd.setColor(getColorRes(colorId));
    }

    /**
     * The today and tomorrow cards share one inner layout, so the same ids are looked up inside
     * each container; only tomorrow's title is set here.
     */
    private void initTextView() {
        mTvWeatherToday = mCardWeatherContainerToday.findViewById(R.id.tv_weather);
        mTvTempToday = mCardWeatherContainerToday.findViewById(R.id.tv_temp);
        mIvWeatherIconToday = mCardWeatherContainerToday.findViewById(R.id.iv_icon);

        ((TextView) (mCardWeatherContainerTomorrow.findViewById(R.id.tv_title))).setText(getString(R.string.tomorrow));
        mTvWeatherTomorrow = mCardWeatherContainerTomorrow.findViewById(R.id.tv_weather);
        mTvTempTomorrow = mCardWeatherContainerTomorrow.findViewById(R.id.tv_temp);
        mIvWeatherIconTomorrow = mCardWeatherContainerTomorrow.findViewById(R.id.iv_icon);

        View[] views = new View[]{
                mDetailGroup0, mDetailGroup1, mDetailGroup2, mDetailGroup3
        };
        int[] iconIds = new int[]{
                R.mipmap.ic_temp,
                R.mipmap.ic_humidity,
                R.mipmap.ic_pressure,
                R.mipmap.ic_visibility,
                R.mipmap.ic_wind_direction,
                R.mipmap.ic_wind_speed,
                R.mipmap.ic_sunrise,
                R.mipmap.ic_sunset
        };
        // index advances twice per group, so group 0 takes entries 0 and 1 and group 3 takes 6 and
        // 7; adding groups needs more entries in both arrays.
        int index = 0;
        for (View view : views) {
            CardDetailView leftCardDetailView = view.findViewById(R.id.detail_left);
            leftCardDetailView.init(iconIds[index], getString(CARD_DETAIL_NAME_IDS[index]));
            mNameDetailMap.put(CARD_DETAIL_NAME_IDS[index], leftCardDetailView);
            index++;
            CardDetailView rightCardDetailView = view.findViewById(R.id.detail_right);
            rightCardDetailView.init(iconIds[index], getString(CARD_DETAIL_NAME_IDS[index]));
            mNameDetailMap.put(CARD_DETAIL_NAME_IDS[index], rightCardDetailView);
            index++;
        }

        mTvAirAqi = mAirContainer.findViewById(R.id.tv_aqi);
        mTvAirQuality = mAirContainer.findViewById(R.id.tv_quality);

        int[] contentIds = new int[]{
                R.string.content_pm25,
                R.string.content_pm10,
                R.string.content_no2,
                R.string.content_so2,
                R.string.content_co,
                R.string.content_o3
        };
        int[] cardAirIds = new int[]{
                R.id.card_air_pm25,
                R.id.card_air_pm10,
                R.id.card_air_no2,
                R.id.card_air_so2,
                R.id.card_air_co,
                R.id.card_air_o3
        };
        // Reset here because the air cards reuse the same key array from position 0.
        index = 0;
        for (int cardAirId : cardAirIds) {
            CardAirView cardAirView = mAirContainer.findViewById(cardAirId);
            // The card gets the title and content string ids; the title id also becomes its map
            // key.
            cardAirView.init(CARD_AIR_NAME_IDS[index], contentIds[index]);
            mNameAirMap.put(CARD_AIR_NAME_IDS[index], cardAirView);
            index++;
        }
    }

    private void initDrawer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A transparent status bar on Lollipop and later lets the drawer layout draw under it.
            getWindow().setStatusBarColor(getColorRes(android.R.color.transparent));
        }

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, mDrawerLayout, mToolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close
        );
        mDrawerLayout.setDrawerListener(toggle);
        // Syncs the toolbar icon with whether the drawer is open.
        toggle.syncState();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // This is the instance that initData casts to LocationListener, so it must exist before
        // any request succeeds.
        mMenuFragment = new MenuFragment();
        fragmentTransaction.add(R.id.nav_view, mMenuFragment);
        // commit schedules the add; the fragment is attached later on the main thread.
        fragmentTransaction.commit();
    }


    @Override
    protected void onDestroy() {
        // A request still in flight no longer reaches this screen's views.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when it is already closed.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLocation(Location location) {
        mLocation = location;
        setTitle(mLocation.getName());
        mDrawerLayout.closeDrawers();

        clearData();

        initData(false);
    }

    /**
     * Only text is reset; icons, the chart and the badge colour keep their last values until
     * setData runs.
     */
    private void clearData() {
        String defaultValue = getString(R.string.default_value);
        mTvTemp.setText(defaultValue);
        mTvWeather.setText(defaultValue);
        mTvWeatherToday.setText(defaultValue);
        mTvTempToday.setText(defaultValue);
        mTvWeatherTomorrow.setText(defaultValue);
        mTvTempTomorrow.setText(defaultValue);

        mNameDetailMap.get(CARD_DETAIL_NAME_IDS[0]).setText(defaultValue);
        mNameDetailMap.get(CARD_DETAIL_NAME_IDS[1]).setText(defaultValue);
        mNameDetailMap.get(CARD_DETAIL_NAME_IDS[2]).setText(defaultValue);
        mNameDetailMap.get(CARD_DETAIL_NAME_IDS[3]).setText(defaultValue);
        mNameDetailMap.get(CARD_DETAIL_NAME_IDS[4]).setText(defaultValue);
        mNameDetailMap.get(CARD_DETAIL_NAME_IDS[5]).setText(defaultValue);
        mNameDetailMap.get(CARD_DETAIL_NAME_IDS[6]).setText(defaultValue);
        mNameDetailMap.get(CARD_DETAIL_NAME_IDS[7]).setText(defaultValue);

        mTvAirQuality.setText(defaultValue);
        mTvAirAqi.setText(defaultValue);
        mNameAirMap.get(CARD_AIR_NAME_IDS[0]).setText(defaultValue);
        mNameAirMap.get(CARD_AIR_NAME_IDS[1]).setText(defaultValue);
        mNameAirMap.get(CARD_AIR_NAME_IDS[2]).setText(defaultValue);
        mNameAirMap.get(CARD_AIR_NAME_IDS[3]).setText(defaultValue);
        mNameAirMap.get(CARD_AIR_NAME_IDS[4]).setText(defaultValue);
        mNameAirMap.get(CARD_AIR_NAME_IDS[5]).setText(defaultValue);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_share:
                // The snapshot is taken on the main thread where views are drawn, media store
                // writing happens on io, and share runs back on the main thread; any throw along
                // the chain reaches the error action.
                Observable.create(new Observable.OnSubscribe<Bitmap>() {
                    @Override
                    public void call(Subscriber<? super Bitmap> subscriber) {
                        // The captured view is the one with id content; whatever it shows at that
                        // moment goes into the image.
                        subscriber.onNext(view2bitmap($(R.id.content)));
                        subscriber.onCompleted();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .map(new Func1<Bitmap, Uri>() {
                            @Override
                            public Uri call(Bitmap bitmap) {
                                return bitmap2uri(bitmap);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Uri>() {
                            @Override
                            public void call(Uri uri) {
                                share(uri);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                // A failed snapshot or media store write is shown, not thrown.
                                Snackbar.make(mDrawerLayout, String.valueOf(e.getMessage()), Snackbar.LENGTH_SHORT).show();
                            }
                        });
                break;
            case R.id.action_explore:
                jumpToWebView(R.string.link_explore);
                break;
            case R.id.action_settings:
                startActivity(new Intent(getApplicationContext(), SettingActivity.class));
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * insertImage writes the bitmap to the media store and returns its URI as a string; if it
     * returns null, Uri.parse throws and the share error Snackbar reports it.
     */
    private Uri bitmap2uri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    private Bitmap view2bitmap(View v) {
        // A view with zero width or height makes createBitmap throw, and that failure reaches the
        // error action above.
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = v.getBackground();
        // The view's own background is painted first, or the primary colour if it has none, so the
        // JPEG has no transparent areas.
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(getColorRes(R.color.colorPrimaryMain));
        v.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Builds the fishing dialog each time: the right button opens the fishing link and closes the
     * dialog, and the left button only closes it.
     */
    public void dialog(View view) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_fishing, null);
        final AlertDialog dialog = new AlertDialog.Builder(mContextSelf).setView(dialogView).create();
        $(dialogView, R.id.tv_button_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToWebView(R.string.link_fishing);
                dialog.dismiss();
            }
        });
        $(dialogView, R.id.tv_button_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Window attributes are changed after show, once the dialog's window has been set up by
        // show.
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // Multiplying before dividing keeps integer precision: a width of 1081 gives 4324 / 5 =
        // 864.
        lp.width = mScreenWidth * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }
}
