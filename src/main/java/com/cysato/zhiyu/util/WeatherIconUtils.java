/*
 * Turns a numeric weather code into the drawable resource id of its icon. Each Icon enum constant
 * pairs a code with a mipmap resource; the first getIconResId call copies all constants into a
 * code-keyed map and later calls only look codes up.
 */
package com.cysato.zhiyu.util;

import com.cysato.zhiyu.R;

import java.util.HashMap;
import java.util.Map;

public class WeatherIconUtils {

    /**
     * Filled on the first lookup rather than when the class loads.
     */
    private static Map<Integer, Icon> mCodeIconMap = new HashMap<>();

    public static int getIconResId(int code) {
        // An empty map means it has not been built yet; every later call skips the loop.
        if (mCodeIconMap.size() == 0) {
            for (Icon icon : Icon.values()) {
                mCodeIconMap.put(icon.getCode(), icon);
            }
        }

        // A code with no constant, such as 40, finds no entry, so get returns null and getResId
        // throws NullPointerException.
        return mCodeIconMap.get(code).getResId();
    }

    /**
     * Codes 0 through 38 are contiguous, each with a resource of the same number.
     */
    enum Icon {
        Sunny(0, R.mipmap.weather_00),
        Clear(1, R.mipmap.weather_01),
        FairDay(2, R.mipmap.weather_02),
        FairNight(3, R.mipmap.weather_03),
        Cloudy(4, R.mipmap.weather_04),
        PartlyCloudyDay(5, R.mipmap.weather_05),
        PartlyCloudyNight(6, R.mipmap.weather_06),
        MostlyCloudyDay(7, R.mipmap.weather_07),
        MostlyCloudyNight(8, R.mipmap.weather_08),
        Overcast(9, R.mipmap.weather_09),
        Shower(10, R.mipmap.weather_10),
        Thundershower(11, R.mipmap.weather_11),
        ThundershowerWithHail(12, R.mipmap.weather_12),
        LightRain(13, R.mipmap.weather_13),
        ModerateRain(14, R.mipmap.weather_14),
        HeavyRain(15, R.mipmap.weather_15),
        Storm(16, R.mipmap.weather_16),
        HeavyStorm(17, R.mipmap.weather_17),
        SevereStorm(18, R.mipmap.weather_18),
        IceRain(19, R.mipmap.weather_19),
        Sleet(20, R.mipmap.weather_20),
        SnowFlurry(21, R.mipmap.weather_21),
        LightSnow(22, R.mipmap.weather_22),
        ModerateSnow(23, R.mipmap.weather_23),
        HeavySnow(24, R.mipmap.weather_24),
        Snowstorm(25, R.mipmap.weather_25),
        Dust(26, R.mipmap.weather_26),
        Sand(27, R.mipmap.weather_27),
        DustStorm(28, R.mipmap.weather_28),
        Sandstorm(29, R.mipmap.weather_29),
        Foggy(30, R.mipmap.weather_30),
        Haze(31, R.mipmap.weather_31),
        Windy(32, R.mipmap.weather_32),
        Blustery(33, R.mipmap.weather_33),
        Hurricane(34, R.mipmap.weather_34),
        TropicalStorm(35, R.mipmap.weather_35),
        Tornado(36, R.mipmap.weather_36),
        Cold(37, R.mipmap.weather_37),
        Hot(38, R.mipmap.weather_38),
        /**
         * Uses code 99 rather than 39, so codes 39 to 98 have no entry in the map.
         */
        Unknown(99, R.mipmap.weather_99);

        int mCode;
        int mResId;

        Icon(int code, int resId) {
            mCode = code;
            mResId = resId;
        }

        public int getCode() {
            return mCode;
        }

        public int getResId() {
            return mResId;
        }
    }
}
