/*
 * Process-wide singleton that holds location state: a location tree parsed lazily from a JSON
 * asset, an optional selected subtree, a current location id, and the user's saved list, stored as
 * a JSON array in SharedPreferences. Reading the saved list is wrapped in a one-shot Observable so
 * callers choose the threads it runs on. saveLocation seeds the saved list with a first entry only
 * when nothing is stored yet. search walks the tree recursively but reads the cached tree
 * directly, so getAllLocation must have run first or it returns an empty list.
 */
package com.cysato.zhiyu.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.cysato.zhiyu.base.Config;
import com.cysato.zhiyu.model.Location;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LocationUtils {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static LocationUtils ourInstance = new LocationUtils();

    private String mCurrentLocationId;
    private Gson mGson = new Gson();
    /**
     * Cached tree; stays null if the asset cannot be read, and the next getAllLocation call tries
     * again.
     */
    private Location mAllLocation;
    /**
     * Null means no selection, in which case getSelectedLocation returns the whole tree.
     */
    private Location mSelectedLocation;

    public static LocationUtils getInstance() {
        return ourInstance;
    }

    private LocationUtils() {
    }

    public String getCurrentLocationId() {
        return mCurrentLocationId;
    }

    public void setCurrentLocationId(String currentLocationId) {
        mCurrentLocationId = currentLocationId;
    }

    public Location getAllLocation(Context context) {
        if (mAllLocation == null) {
            // try-with-resources closes the asset reader even when parsing throws.
            try (InputStreamReader reader = new InputStreamReader(context.getAssets().open(Config.JSON_PATH))) {
                mAllLocation = new Gson().fromJson(reader, Location.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mAllLocation;
    }

    public Location getSelectedLocation(Context context) {
        return mSelectedLocation == null ? getAllLocation(context) : mSelectedLocation;
    }

    public void setSelectedLocation(Location selectedLocation) {
        mSelectedLocation = selectedLocation;
    }

    /**
     * The same string names both the preferences file and the key inside it.
     */
    private static String EXTRA_LOCATION = "location";

    //读取sp中保存的地区列表
    public Observable<List<Location>> getSavedLocationList(final Context context) {
        // Emits exactly one value and completes: null when no list is stored, otherwise a fresh
        // list.
        return Observable.create(new Observable.OnSubscribe<List<Location>>() {
            @Override
            public void call(final Subscriber<? super List<Location>> subscriber) {
                SharedPreferences sharedPreferences = context.getSharedPreferences(EXTRA_LOCATION, Context.MODE_PRIVATE);
                String jsonArray = sharedPreferences.getString(EXTRA_LOCATION, null);
                // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList that
                // callers can remove from.
                subscriber.onNext(jsonArray != null ? new ArrayList<>(Arrays.asList(mGson.fromJson(jsonArray, Location[].class))) : null);
                subscriber.onCompleted();
            }
        });
    }

    //把已有列表转换成String后存入Sp
    public void saveLocationList(Context context, List<Location> locationList) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(EXTRA_LOCATION, Context.MODE_PRIVATE);
        // Replaces the whole stored array; apply commits to memory at once and writes to disk in
        // the background.
        sharedPreferences.edit().putString(EXTRA_LOCATION, mGson.toJson(locationList)).apply();
    }

    //尚未保存任何地区时，保存该地区作为第一个地区
    public void saveLocation(final Context context, final String id, final String name) {
        // Both subscription and delivery run on the io scheduler, so this method returns before
        // anything is saved.
        getSavedLocationList(context)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Location>>() {
                    @Override
                    public void call(final List<Location> locations) {
                        // Only a missing key counts as "nothing saved": a stored empty array
                        // yields an empty list, not null, and nothing is written.
                        if (locations == null) {
                            JsonObject localLocation = new JsonObject();
                            localLocation.addProperty("id", id);
                            localLocation.addProperty("name", name);
                            // The English name is that of the tree's entry with this id.
                            getAllLocation(context);
                            // search matches by name substring and may return several entries;
                            // only the one with the same id supplies "en", the last such match
                            // wins, and with no match the property is left out.
                            for (Location location : search(name)) {
                                if (location.getId().equals(id)) {
                                    localLocation.addProperty("en", location.getEn());
                                }
                            }
                            List<Location> locationList = new ArrayList<>();
                            // Gson turns the hand-built JsonObject into a Location, so only id,
                            // name and en are set.
                            locationList.add(mGson.fromJson(localLocation, Location.class));
                            saveLocationList(context, locationList);
                        }
                    }
                });
    }

    /**
     * Returns an empty list when the tree has not been loaded, since mAllLocation is then null.
     */
    public List<Location> search(final String text) {
        List<Location> locationList = new ArrayList<>();
        search(locationList, text, mAllLocation);
        return locationList;
    }

    private void search(List<Location> locationList, String text, Location realLocation) {
        if (realLocation != null) {
            // The name match is case-sensitive and the English match is not; for example, text
            // "ab" matches an English name "Abc".
            if (realLocation.getName().contains(text) || realLocation.getEn().toLowerCase().contains(text.toLowerCase())) {
                locationList.add(realLocation);
            }

            // A node is tested before its children, so results come in pre-order and a parent and
            // its child can both match.
            if (realLocation.getList() != null) {
                for (Location l : realLocation.getList()) {
                    search(locationList, text, l);
                }
            }
        }
    }
}
