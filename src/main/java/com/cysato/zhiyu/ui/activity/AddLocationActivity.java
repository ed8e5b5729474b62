/*
 * Screen for picking a place to add, showing one level of the location tree per instance. It takes
 * its level from the location selected in LocationUtils, not from the Intent. So the selection
 * must be set before starting the next instance of this screen for a result. Each finished level
 * passes RESULT_OK to the one below, which unwinds the whole chain.
 */
package com.cysato.zhiyu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.cysato.zhiyu.R;
import com.cysato.zhiyu.adapter.AddLocationAdapter;
import com.cysato.zhiyu.adapter.AddLocationSecondAdapter;
import com.cysato.zhiyu.adapter.RecyclerView.AutoRecyclerViewAdapter;
import com.cysato.zhiyu.model.Location;
import com.cysato.zhiyu.util.LocationUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 添加地区：逐级列出已选地区的下级地区，选中没有下级的地区后将其加入已保存的列表
 */
public class AddLocationActivity extends BaseActivity {
    /**
     * onActivityResult does not check this code; this is the only request this screen starts.
     */
    private static final int REQUEST_CODE_NEXT = 1;

    private AutoRecyclerViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_location);
        initDisplayHomeAsUpEnabled();

        final LocationUtils locationUtils = LocationUtils.getInstance();
        Location selectedLocation = locationUtils.getSelectedLocation(mContextSelf);
        setTitle(selectedLocation.getName());
        // The top of the tree has its own rows; the levels below it reuse the saved-city row.
        boolean isTop = selectedLocation == locationUtils.getAllLocation(mContextSelf);
        mAdapter = isTop ? new AddLocationAdapter(mContextSelf) : new AddLocationSecondAdapter(mContextSelf);
        mAdapter.setDataList(selectedLocation.getList());

        RecyclerView recyclerView = $(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContextSelf));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map directly onto the list given to setDataList.
                Location location = (Location) mAdapter.getElement(position);
                // A null child list marks a leaf; any non-null list, even an empty one, opens
                // another level.
                if (location.getList() != null) {
                    locationUtils.setSelectedLocation(location);
                    startActivityForResult(new Intent(mContextSelf, AddLocationActivity.class), REQUEST_CODE_NEXT);
                } else {
                    addLocation(location);
                }
            }
        });
    }

    private void addLocation(final Location location) {
        LocationUtils.getInstance().getSavedLocationList(mContextSelf)
                .subscribe(new Action1<List<Location>>() {
                    @Override
                    public void call(List<Location> locationList) {
                        // No saved list yet is treated as an empty one.
                        if (locationList == null) {
                            locationList = new ArrayList<>();
                        }
                        // contains goes through Location.equals, so picking a place that is
                        // already saved leaves the list unchanged but still reports success.
                        if (!locationList.contains(location)) {
                            locationList.add(location);
                            LocationUtils.getInstance().saveLocationList(mContextSelf, locationList);
                        }
                        // RESULT_OK makes the level below finish as well through its
                        // onActivityResult.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    //下级页面添加成功后，本页面也返回成功
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back or the up arrow leaves the default RESULT_CANCELED, so the parent level stays open
        // for another choice.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
