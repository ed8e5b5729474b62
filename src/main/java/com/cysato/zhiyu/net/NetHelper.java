/*
 * Lazily created singleton that builds one Retrofit client with Gson conversion and an RxJava call
 * adapter, and exposes the NetService endpoints as Observables. Each method only returns an
 * Observable, and no request is sent until a caller subscribes.
 */
package com.cysato.zhiyu.net;

import com.cysato.zhiyu.model.Result;
import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;

public class NetHelper {
    private static NetHelper mNetHelper;
    private NetService mNetService;

    public static NetHelper getInstance() {
        if (mNetHelper == null) {
            mNetHelper = new NetHelper();
        }
        return mNetHelper;
    }

    private NetHelper() {
        // The service paths start with "/", so they resolve against this host. The system
        // property zhiyu.host points it elsewhere.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("zhiyu.host", "https://api.thinkpage.cn"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // retrofit.create makes a NetService implementation from its annotations. It is built once
        // here and shared by every later call through this singleton.
        mNetService = retrofit.create(NetService.class);
    }

    public Observable<Result> get(String city) {
        return mNetService.get(city);
    }

    public Observable<Result> now() {
        return mNetService.now();
    }
}
