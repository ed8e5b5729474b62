package com.cysato.zhiyu;

import static com.cysato.zhiyu.App.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.cysato.zhiyu.ui.activity.MainActivity;
import com.cysato.zhiyu.util.LocationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    @Test
    public void launchSetsTheCallersCityAndOpensMain() {
        Intent next = App.launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CHSH000000", LocationUtils.getInstance().getCurrentLocationId());
    }

    @Test
    public void mainShowsTheCitysWeather() {
        MainActivity main = App.main();
        assertEquals("上海", main.getTitle().toString());
        assertEquals("12", text(main, R.id.tv_temp));
    }
}
