/*
 * Lists the user's saved locations in a RecyclerView and lets the user pick, delete or add one.
 * Tapping a row casts the hosting activity to LocationController and hands it the tapped Location,
 * so the host must implement that interface. A long press reads the saved list off the main thread
 * and, if it holds more than one entry, asks for confirmation before removing the entry, saving
 * the list and reloading. The add button opens AddLocationActivity for a result. Every reload goes
 * through initData, which reads the stored list through LocationUtils and replaces the adapter's
 * data on the main thread.
 */
package com.cysato.zhiyu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cysato.zhiyu.R;
import com.cysato.zhiyu.adapter.LocationAdapter;
import com.cysato.zhiyu.interfaces.LocationListener;
import com.cysato.zhiyu.model.Location;
import com.cysato.zhiyu.ui.activity.AddLocationActivity;
import com.cysato.zhiyu.util.LocationUtils;
import com.cysato.zhiyu.view.MaterialDialog;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 地区选择列表
 */
public class MenuFragment extends BaseFragment implements LocationListener {

    /**
     * Passed to startActivityForResult for the add screen; onActivityResult does not compare
     * against it, so any RESULT_OK triggers a reload.
     */
    public static final int REQUEST_CODE_ADD_LOCATION = 2333;

    RecyclerView mRecyclerView;
    LocationAdapter mAdapter;

    //点击地区列表，选择需要查询的地区天气
    public interface LocationController {
        void onLocation(Location location);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_menu, null);

        //状态栏的高度
        int statusBarHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getStatusBarHeight() : 0;
        // Only the top margin is set, to the status bar height from Lollipop on and 0 before; the
        // other three margins are reset to 0.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRootView.findViewById(R.id.tv_title).getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);

        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        // Declares that the RecyclerView's own size does not depend on how many rows the adapter
        // holds.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new LocationAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);

        // The load is asynchronous, so the list stays empty until the stored data arrives on the
        // main thread.
        initData();

        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((LocationController) getActivity()).onLocation((Location) mAdapter.getElement(position));
                // Rebinds all rows after the host activity has handled the chosen location.
                mAdapter.notifyDataSetChanged();
            }
        });

        mAdapter.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            //长按事件，删除地区
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                //当地区列表只有一个元素时，不能删除它
                LocationUtils.getInstance()
                        .getSavedLocationList(getActivity())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new Action1<List<Location>>() {
                            @Override
                            public void call(final List<Location> savedLocationList) {
                                // The last remaining location cannot be removed; the long press is
                                // still consumed and no dialog appears.
                                if (savedLocationList.size() == 1) {return;}

                                // The adapter position is also used as the index into the freshly
                                // read saved list, so both are taken to be in the same order.
                                final Location location = (Location) mAdapter.getElement(position);
                                final MaterialDialog dialog = new MaterialDialog(getActivity(), MaterialDialog.Type.ONLY_TITLE);
                                dialog.setTitle(String.format(getString(R.string.dialog_remove_location), location.getName()));

                                dialog.setPositiveButton(new MaterialDialog.OnClickListener() {
                                    @Override public void onClick() {
                                        // The list is a mutable ArrayList from
                                        // getSavedLocationList, so remove works; the whole
                                        // shortened list is then written back and the adapter
                                        // reloaded from storage.
                                        savedLocationList.remove(position);
                                        LocationUtils.getInstance().saveLocationList(getActivity(), savedLocationList);
                                        initData();
                                    }
                                });

                                dialog.show();
                            }
                        });

                // Returns true at once, before the asynchronous read finishes, so the long press
                // never also counts as a click.
                return true;
            }
        });

        //添加地区
        mRootView.findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddLocationActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ADD_LOCATION);
            }
        });

        return mRootView;
    }

    //get已存储的城市列表
    private void initData() {
        // subscribeOn runs the SharedPreferences read on a new thread, and observeOn delivers the
        // list on the main thread, where the adapter may be touched.
        LocationUtils.getInstance().
                getSavedLocationList(getActivity())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<List<Location>>() {
                    @Override
                    public void call(final List<Location> locationList) {
                        // Null means nothing has been stored yet; the adapter then keeps whatever
                        // it already shows.
                        if (locationList == null) {
                            return;
                        }
                        mAdapter.setDataList(locationList);
                    }
                });
    }

    //添加地区成功后刷新列表，并清除已选地区
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add leaves the list as it is; only RESULT_OK reloads it.
        if (resultCode == Activity.RESULT_OK) {
            initData();
        }
        // Runs for every result code, so LocationUtils.getSelectedLocation falls back to the full
        // location tree afterwards.
        LocationUtils.getInstance().setSelectedLocation(null);
    }

    @Override
    public void onLocationChanged() {
        // Any change reported through LocationListener reloads the list from storage.
        initData();
    }
}
