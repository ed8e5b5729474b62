/*
 * Holds app-wide values: asset paths for the icon font and the location JSON, and one shared icon
 * typeface.
 */
package com.cysato.zhiyu.base;

import android.graphics.Typeface;

public class Config {
    /**
     * Null until setTypeface is called, so it must be set before any screen or adapter applies it
     * to icon text.
     */
    private static Typeface TYPEFACE;
    public static final String FONTS_PATH = "font/iconfont.ttf";
    public static final String JSON_PATH = "json/location.json";

    public static Typeface getTypeface() {
        return TYPEFACE;
    }

    public static void setTypeface(Typeface typeface) {
        Config.TYPEFACE = typeface;
    }
}
