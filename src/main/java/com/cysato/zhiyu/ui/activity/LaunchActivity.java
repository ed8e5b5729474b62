/*
 * Startup screen that requests the current weather and stores the returned city id as the current
 * location in LocationUtils. It then opens MainActivity and finishes itself. The request runs on
 * an io thread, and results come back on the main thread.
 */
package com.cysato.zhiyu.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cysato.zhiyu.model.Result;
import com.cysato.zhiyu.net.NetHelper;
import com.cysato.zhiyu.util.LocationUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LaunchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NetHelper.getInstance().now()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .map(new Func1<Result, String>() {
                    @Override
                    public String call(Result result) {
                        return result.getWeather().getCityId();
                    }
                })
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        jump2next();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any failure the current location falls back to a fixed id, so
                        // MainActivity starts with an id set on both the success and the error
                        // path.
                        LocationUtils.getInstance().setCurrentLocationId("CHBJ000000");
                        jump2next();
                    }

                    @Override
                    public void onNext(String id) {
                        LocationUtils.getInstance().setCurrentLocationId(id);
                    }
                });
    }

    private void jump2next() {
        startActivity(new Intent(getApplication(), MainActivity.class));
        finish();
    }
}
