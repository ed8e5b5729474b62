package com.cysato.zhiyu;

import static com.cysato.zhiyu.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import com.cysato.zhiyu.model.Location;
import com.cysato.zhiyu.model.Weather;
import com.cysato.zhiyu.ui.activity.MainActivity;
import com.cysato.zhiyu.util.LocationUtils;
import com.cysato.zhiyu.util.WeatherIconUtils;
import com.google.gson.Gson;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    /** Picks a city as the drawer does and waits for its weather. */
    static void pick(MainActivity main, String id, String name) {
        // Calling onLocation skips the drawer's UI. Without awaitWeather, the assertions would
        // race the network reply and could read the previous city's values.
        main.onLocation(new Location(id, name));
        App.awaitWeather(main);
    }

    /**
     * Reads, through Robolectric's shadow, the resource id the ImageView's drawable was created
     * from, so icons can be compared with R.mipmap ids. The cast fails for any view that is not an
     * ImageView.
     */
    static int drawableRes(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launchSetsTheCallersCityAndOpensMain() {
        Intent next = App.launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Launch must leave the located city's id as the current location. This is the same id the
        // main screen later caches.
        assertEquals("CHSH000000", LocationUtils.getInstance().getCurrentLocationId());
    }

    @Test
    public void launchWithTheServiceDownFallsBackToBeijing() {
        // With no service to answer, launch must still go on to MainActivity, with CHBJ000000 as
        // the fallback city rather than a failure.
        App.stopServer();
        try {
            Intent next = App.launch();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("CHBJ000000", LocationUtils.getInstance().getCurrentLocationId());
        } finally {
            App.startServer();
        }
    }

    @Test
    public void mainShowsTheCallersCityAndCachesIt() {
        MainActivity main = App.main();
        assertEquals("上海", main.getTitle().toString());
        assertEquals("12", text(main, R.id.tv_temp));
        assertEquals("多云", text(main, R.id.tv_weather));
        assertEquals(R.mipmap.weather_04, drawableRes(main.findViewById(R.id.iv_icon)));
        assertEquals("40", text(main, R.id.tv_fish));
        View today = main.findViewById(R.id.card_weather_container_today);
        assertEquals("7° / 14°", text(today, R.id.tv_temp));
        View tomorrow = main.findViewById(R.id.card_weather_container_tomorrow);
        assertEquals("明天", text(tomorrow, R.id.tv_title));
        assertEquals("阴", text(tomorrow, R.id.tv_weather));
        assertEquals("7° / 15°", text(tomorrow, R.id.tv_temp));
        // Each detail_group holds cells that share the tv_content id, so the lookup goes group,
        // then side, then text.
        assertEquals("75 %", text(main.findViewById(R.id.detail_group_0).findViewById(R.id.detail_right), R.id.tv_content));
        assertEquals("16:53", text(main.findViewById(R.id.detail_group_3).findViewById(R.id.detail_right), R.id.tv_content));
        assertEquals("良", text(main, R.id.tv_quality));
        assertEquals("62", text(main, R.id.tv_aqi));
        assertEquals("37", text(main.findViewById(R.id.card_air_pm25), R.id.tv_number));
        // Preview columns are numbered containers. The header of column 2 and the footer of column
        // 3 cover day name, date, high, low, weather and icon.
        View header = main.findViewById(R.id.preview_item_header_container_2);
        assertEquals("周四", text(header, R.id.tv_day));
        assertEquals("12/17", text(header, R.id.tv_date));
        assertEquals("15°", text(header, R.id.tv_high));
        View footer = main.findViewById(R.id.preview_item_footer_container_3);
        assertEquals("6°", text(footer, R.id.tv_low));
        assertEquals("小雨", text(footer, R.id.tv_weather));
        assertEquals(R.mipmap.weather_13, drawableRes(footer.findViewById(R.id.iv_icon)));
        // The reply is also written to the cache, which the later-start test relies on.
        assertEquals("CHSH000000", Weather.getCache(main).getCityId());
    }

    @Test
    public void fishingScoreAndAirColourFollowEachCitysValues() {
        MainActivity main = App.main();
        // Each row holds city id, city name, expected fishing score and expected air-quality
        // colour resource. The eight rows reach colour levels 1 to 6.
        Object[][] cities = {
                {"CHZJ010000", "杭州", "35", R.color.air_quality_1},
                {"CHZJ020000", "宁波", "1", R.color.air_quality_2},
                {"CHJS050000", "苏州", "20", R.color.air_quality_3},
                {"CHCQ000000", "重庆", "19", R.color.air_quality_4},
                {"CHSC010000", "成都", "49", R.color.air_quality_5},
                {"CHSC070000", "绵阳", "1", R.color.air_quality_6},
                {"CHGD010000", "广州", "38", R.color.air_quality_1},
                {"CHGD040000", "深圳", "91", R.color.air_quality_1},
        };
        for (Object[] city : cities) {
            pick(main, (String) city[0], (String) city[1]);
            assertEquals(city[1], main.getTitle().toString());
            // The city name is the failure message, so a mismatch names the city that broke.
            assertEquals(city[1].toString(), city[2], text(main, R.id.tv_fish));
            GradientDrawable quality = (GradientDrawable) main.findViewById(R.id.tv_quality).getBackground();
            // The colour is compared as the resolved int of the tv_quality background's fill, so
            // that background must be a GradientDrawable or the cast throws.
            assertEquals(city[1].toString(), main.getColor((Integer) city[3]), quality.getColor().getDefaultColor());
        }
    }

    @Test
    public void chartSpansTheLowestLowAndTheHighestHigh() {
        MainActivity main = App.main();
        pick(main, "CHBJ000000", "北京");
        LineChart chart = (LineChart) main.findViewById(R.id.line_chart);
        // A delta of 0 demands exact bounds: the 北京 forecast's highest high of 11 and lowest low
        // of -13, with no padding added.
        assertEquals(11f, chart.getAxisLeft().mAxisMaximum, 0f);
        assertEquals(-13f, chart.getAxisLeft().mAxisMinimum, 0f);
        // There must be exactly two data sets, and the second one's entry at position 2 must carry
        // the value -8.
        assertEquals(2, chart.getData().getDataSets().size());
        assertEquals(-8f, chart.getData().getDataSets().get(1).getEntries().get(2).getVal(), 0f);
    }

    @Test
    public void aLaterStartShowsTheCacheAtOnceAndAsksForTheCachedCity() {
        MainActivity first = App.main();
        // With the server stopped, no reply can arrive, so 上海 and 12 on the second activity can
        // only come from the cache the first one wrote.
        App.stopServer();
        try {
            MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals("上海", second.getTitle().toString());
            assertEquals("12", text(second, R.id.tv_temp));
        } finally {
            App.startServer();
        }
        // The cached record holds only an id and a name. The next start takes its title from the
        // cache and must ask for CHBJ000000, because its temperature of 2 can only come from the
        // service.
        Weather.save(first, new Gson().fromJson("{\"city_id\":\"CHBJ000000\",\"city_name\":\"北京\"}", Weather.class));
        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("北京", third.getTitle().toString());
        App.await(() -> text(third, R.id.tv_temp).equals("2"));
    }

    @Test
    public void aFailedRefreshShowsTheMessageAndKeepsTheValues() throws Exception {
        MainActivity main = App.main();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_layout);
        // The listener is read by reflection from SwipeRefreshLayout's private mListener. This
        // lets onRefresh run as a pull would, without simulating the gesture, but it ties the test
        // to that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        App.stopServer();
        try {
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            // Polls until a Snackbar's text view exists, which marks that the failed request was
            // reported.
            App.await(() -> main.findViewById(android.support.design.R.id.snackbar_text) != null);
        } finally {
            App.startServer();
        }
        // The shown message is the refused connection's text. The spinner must be stopped, and the
        // earlier temperature and title must stay.
        assertEquals("Connection refused", text(main, android.support.design.R.id.snackbar_text));
        assertFalse(swipe.isRefreshing());
        assertEquals("12", text(main, R.id.tv_temp));
        assertEquals("上海", main.getTitle().toString());
    }

    @Test
    public void eachCodeHasItsOwnIcon() {
        // Codes map by number to weather_NN resources, checked at 0, 14 and 99.
        assertEquals(R.mipmap.weather_00, WeatherIconUtils.getIconResId(0));
        assertEquals(R.mipmap.weather_14, WeatherIconUtils.getIconResId(14));
        assertEquals(R.mipmap.weather_99, WeatherIconUtils.getIconResId(99));
    }
}
