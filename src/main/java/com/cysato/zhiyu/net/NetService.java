/*
 * Declares two GET endpoints for Retrofit. now() has every query parameter fixed in its path,
 * while get() appends the given city as a city query parameter.
 */
package com.cysato.zhiyu.net;

import com.cysato.zhiyu.model.Result;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface NetService {
    @GET("/v2/weather/now.json?city=ip&language=zh-chs&unit=c&key=YOUR_API_KEY")
    Observable<Result> now();

    @GET("/v2/weather/all.json?language=zh-chs&unit=c&aqi=city&key=YOUR_API_KEY")
    Observable<Result> get(@Query("city") String city);
}
