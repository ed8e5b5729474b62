/*
 * Response model whose getWeather returns only element 0, and throws if the list is empty or null.
 */
package com.cysato.zhiyu.model;

import java.util.List;

public class Result {
    private String status;
    private List<Weather> weather;

    public Weather getWeather() {
        return weather.get(0);
    }
}
