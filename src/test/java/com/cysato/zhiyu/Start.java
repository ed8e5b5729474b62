/*
 * Launches the app under Robolectric through App.main and prints what the resulting MainActivity
 * shows: title, current temperature and weather, fishing score, today's and tomorrow's cards, and
 * air quality. It asserts nothing.
 */
package com.cysato.zhiyu;

import static com.cysato.zhiyu.App.text;

import android.view.View;

import com.cysato.zhiyu.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as it runs here (README): the weather stand-in, then LaunchActivity, which opens
 * MainActivity; prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        MainActivity main = App.main();
        // The today and tomorrow cards reuse the child ids tv_weather and tv_temp, so their text
        // is looked up inside each card's container, not on the whole activity.
        View today = main.findViewById(R.id.card_weather_container_today);
        View tomorrow = main.findViewById(R.id.card_weather_container_tomorrow);
        System.out.println("title:     " + main.getTitle());
        System.out.println("now:       " + text(main, R.id.tv_temp) + "° " + text(main, R.id.tv_weather));
        System.out.println("fishing:   " + text(main, R.id.tv_fish));
        System.out.println("today:     " + text(today, R.id.tv_weather) + " " + text(today, R.id.tv_temp));
        System.out.println("tomorrow:  " + text(tomorrow, R.id.tv_weather) + " " + text(tomorrow, R.id.tv_temp));
        System.out.println("air:       " + text(main, R.id.tv_quality) + " AQI " + text(main, R.id.tv_aqi));
    }
}
