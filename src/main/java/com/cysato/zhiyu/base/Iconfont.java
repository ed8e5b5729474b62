package com.cysato.zhiyu.base;

/**
 * Each constant is an HTML hex character reference for Html.fromHtml. For example, ARROW_RIGHT is
 * "&#xe621;". It renders as an icon only with Config's typeface.
 */
public class Iconfont {
    private static final String PREFIX = "&#xe";
    private static final String SUFFIX = ";";

    public static final String ARROW_RIGHT = PREFIX + "621" + SUFFIX;
    public static final String LOCATION = PREFIX + "61f" + SUFFIX;
    public static final String NOTIFICATION = PREFIX + "61b" + SUFFIX;
    public static final String CLEAR_CACHE = PREFIX + "60d" + SUFFIX;
    public static final String ABOUT = PREFIX + "60c" + SUFFIX;
    public static final String SHARE = PREFIX + "607" + SUFFIX;
    public static final String ADVICE = PREFIX + "606" + SUFFIX;
    public static final String FUNCTION = PREFIX + "604" + SUFFIX;
    public static final String AGREEMENT = PREFIX + "605" + SUFFIX;
}
