/*
 * Gson model of one weather reply: the current reading with nested air-quality figures, today's
 * sunrise and sunset, and a list of coming days. The same object is written to a private
 * SharedPreferences file as JSON and read back from it, and clearCache removes it.
 */
package com.cysato.zhiyu.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One city's weather as the service sends it. The last one shown is kept in SharedPreferences as
 * JSON.
 */
public class Weather {
    /**
     * Names both the preferences file and the single key inside it, so the cache holds at most one
     * Weather at a time.
     */
    private static final String CACHE = "weather";

    /**
     * SerializedName maps the snake_case JSON keys onto these fields; fields without it, such as
     * now or future, must match their JSON key exactly.
     */
    @SerializedName("city_id")
    private String cityId;
    @SerializedName("city_name")
    private String cityName;
    private Now now;
    private Today today;
    private List<Future> future;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public Now getNow() {
        return now;
    }

    public Today getToday() {
        return today;
    }

    public List<Future> getFuture() {
        return future;
    }

    /**
     * Returns null when nothing is cached.
     */
    public static Weather getCache(Context context) {
        String json = context.getSharedPreferences(CACHE, Context.MODE_PRIVATE).getString(CACHE, null);
        // Gson throws JsonSyntaxException on a malformed stored string instead of returning null.
        return json == null ? null : new Gson().fromJson(json, Weather.class);
    }

    public static void save(Context context, Weather weather) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CACHE, Context.MODE_PRIVATE);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a getCache call right after sees the new value. Saving replaces any previous weather.
        sharedPreferences.edit().putString(CACHE, new Gson().toJson(weather)).apply();
    }

    public static void clearCache(Context context) {
        // Removes only the key, so getCache returns null until the next save.
        context.getSharedPreferences(CACHE, Context.MODE_PRIVATE).edit().remove(CACHE).apply();
    }

    /**
     * Every reading except the nested air quality is kept as the string the service sends, so
     * callers parse or format it themselves.
     */
    public static class Now {
        private String text;
        private String code;
        private String temperature;
        private String humidity;
        private String pressure;
        private String visibility;
        @SerializedName("wind_direction")
        private String windDirection;
        @SerializedName("wind_speed")
        private String windSpeed;
        @SerializedName("wind_scale")
        private String windScale;
        @SerializedName("air_quality")
        private AirQuality airQuality;

        public String getText() {
            return text;
        }

        public String getCode() {
            return code;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getPressure() {
            return pressure;
        }

        public String getVisibility() {
            return visibility;
        }

        public String getWindDirection() {
            return windDirection;
        }

        public String getWindSpeed() {
            return windSpeed;
        }

        public String getWindScale() {
            return windScale;
        }

        public AirQuality getAirQuality() {
            return airQuality;
        }

        /**
         * Mirrors the JSON nesting air_quality then city; Gson leaves a level null when its key is
         * absent.
         */
        public static class AirQuality {
            private City city;

            public City getCity() {
                return city;
            }

            public static class City {
                /**
                 * The only numeric field; Gson parses it as an int and leaves 0 when the key is
                 * missing.
                 */
                private int aqi;
                private String pm25;
                private String pm10;
                private String no2;
                private String so2;
                private String co;
                private String o3;
                private String quality;

                public int getAqi() {
                    return aqi;
                }

                public String getPm25() {
                    return pm25;
                }

                public String getPm10() {
                    return pm10;
                }

                public String getNo2() {
                    return no2;
                }

                public String getSo2() {
                    return so2;
                }

                public String getCo() {
                    return co;
                }

                public String getO3() {
                    return o3;
                }

                public String getQuality() {
                    return quality;
                }
            }
        }
    }

    public static class Today {
        private String sunrise;
        private String sunset;

        public String getSunrise() {
            return sunrise;
        }

        public String getSunset() {
            return sunset;
        }
    }

    public static class Future {
        private String date;
        private String day;
        private String high;
        private String low;
        private String text;
        /**
         * Has no SerializedName, so it reads the JSON key code1 as written.
         */
        private String code1;

        public String getDate() {
            return date;
        }

        public String getDay() {
            return day;
        }

        public String getHigh() {
            return high;
        }

        public String getLow() {
            return low;
        }

        public String getText() {
            return text;
        }

        public String getCode1() {
            return code1;
        }
    }
}
