/*
 * Robolectric tests of the saved-city flow across the main screen's drawer and the add-location
 * screens. They use the real LocationUtils singleton and preferences. Tests that seed no list
 * expect a single saved city after App.main. Screens are driven through clicks and results, and
 * App.await steps the main looper until asynchronous lists and weather replies land.
 */
package com.cysato.zhiyu;

import static com.cysato.zhiyu.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.cysato.zhiyu.model.Location;
import com.cysato.zhiyu.ui.activity.AddLocationActivity;
import com.cysato.zhiyu.ui.activity.MainActivity;
import com.cysato.zhiyu.util.LocationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CitiesTest {
    private final LocationUtils mLocationUtils = LocationUtils.getInstance();
    private final Context mContext = RuntimeEnvironment.getApplication();

    /** Waits until the list shows the given number of rows and returns the one at position. */
    static View row(Activity activity, int count, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // A row exists only after layout, so both the item count and the view holder are polled;
        // asking for the holder too early returns null.
        App.await(() -> list.getAdapter().getItemCount() == count && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<Location> saved() {
        // toBlocking().first() waits on the test thread for the list's first emission.
        return mLocationUtils.getSavedLocationList(mContext).toBlocking().first();
    }

    /** The live threads of RxJava's new-thread scheduler, which the drawer loads its list on. */
    private static Set<Thread> listThreads() {
        // A snapshot of every live thread, filtered by name, so two calls can be compared.
        Set<Thread> threads = new HashSet<>(Thread.getAllStackTraces().keySet());
        threads.removeIf(t -> !t.getName().startsWith("RxNewThreadScheduler"));
        return threads;
    }

    private MainActivity mainWithTwoCities() {
        // Seeded before launch, so the main screen reads two cities; the second one, at row 1, is
        // the one the tests tap.
        mLocationUtils.saveLocationList(mContext, new ArrayList<>(Arrays.asList(
                new Location("CHSH000000", "上海"), new Location("CHBJ000000", "北京"))));
        return App.main();
    }

    @Test
    public void theDrawerListsTheSavedCityWithItsPinAndOpensAndCloses() {
        Set<Thread> before = listThreads();
        MainActivity main = App.main();
        // Row 0 is the current city, so its pin icon is fully opaque.
        View row = row(main, 1, 0);
        assertEquals("上海", text(row, R.id.tv_location));
        assertEquals(1f, row.findViewById(R.id.tv_icon_location).getAlpha(), 0f);
        // Each load of the list lets its scheduler thread go.
        App.await(() -> before.containsAll(listThreads()));

        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        // The toolbar's navigation button is its ImageButton child; clicking it opens the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        App.await(() -> {
            // computeScroll steps the drawer's slide on each polled frame until it reports open.
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        // With the drawer open, Back closes the drawer instead of finishing the activity.
        main.onBackPressed();
        App.await(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerVisible(GravityCompat.START);
        });
        assertFalse(main.isFinishing());
    }

    @Test
    public void tappingASavedCityShowsItsWeather() {
        MainActivity main = mainWithTwoCities();
        row(main, 2, 1).performClick();
        assertEquals("北京", main.getTitle().toString());
        // The title changes at once, while the temperature keeps the default value until the new
        // reply arrives.
        assertEquals(main.getString(R.string.default_value), text(main, R.id.tv_temp));
        App.await(() -> text(main, R.id.tv_temp).equals("2"));
        assertEquals("霾", text(main, R.id.tv_weather));
    }

    @Test
    public void aLongPressAsksAndYesRemovesTheCity() {
        MainActivity main = mainWithTwoCities();
        row(main, 2, 1).performLongClick();
        // The confirmation dialog appears asynchronously, so the test waits for it.
        App.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.dialog_remove_location, "北京"), text(dialog.getWindow().getDecorView(), R.id.tv_title));
        // tv_button_right confirms the removal and also dismisses the dialog.
        dialog.findViewById(R.id.tv_button_right).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("上海", text(row(main, 1, 0), R.id.tv_location));
        assertEquals(1, saved().size());
    }

    @Test
    public void aLongPressOnTheOnlyCityDoesNothing() {
        MainActivity main = App.main();
        row(main, 1, 0).performLongClick();
        // A one-element array lets the lambda count frames; 50 frames give any dialog time to
        // appear before the test asserts that none did.
        int[] frames = {0};
        App.await(() -> ++frames[0] > 50);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, saved().size());
    }

    @Test
    public void addingACityWalksTheTreeAndTheDrawerListsIt() {
        MainActivity main = App.main();
        // Waits for the drawer list so that the city count is settled before adding.
        row(main, 1, 0);
        main.findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult toTop = shadowOf(main).getNextStartedActivityForResult();
        AddLocationActivity top = Robolectric.buildActivity(AddLocationActivity.class, toTop.intent).setup().get();
        assertEquals("中国", top.getTitle().toString());
        // The top level has 8 entries. Entry 4 has children, so its icon is visible, while entry 0
        // is a leaf with the icon gone.
        View guangdong = row(top, 8, 4);
        assertEquals("广东", text(guangdong, R.id.tv_title));
        assertEquals(View.VISIBLE, guangdong.findViewById(R.id.tv_icon).getVisibility());
        assertEquals(View.GONE, row(top, 8, 0).findViewById(R.id.tv_icon).getVisibility());
        guangdong.performClick();

        Intent toProvince = shadowOf(top).getNextStartedActivityForResult().intent;
        AddLocationActivity province = Robolectric.buildActivity(AddLocationActivity.class, toProvince).setup().get();
        assertEquals("广东", province.getTitle().toString());
        // Below the top level, rows use the saved-city layout, hence tv_location instead of
        // tv_title.
        View guangzhou = row(province, 2, 0);
        assertEquals("广州", text(guangzhou, R.id.tv_location));
        guangzhou.performClick();
        // Tapping a leaf saves it and finishes this level with RESULT_OK at once.
        assertTrue(province.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(province).getResultCode());

        // Robolectric does not pass results back by itself, so each level's result is handed down
        // by hand, from the bottom up.
        shadowOf(top).receiveResult(toProvince, Activity.RESULT_OK, null);
        assertTrue(top.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(top).getResultCode());
        // Both screens start the same intent, so the result goes back by the fragment's own code.
        ReflectionHelpers.callInstanceMethod(main, "onActivityResult", ClassParameter.from(int.class, toTop.requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
        // The new city is appended, so it shows as the second row.
        assertEquals("广州", text(row(main, 2, 1), R.id.tv_location));
        // After adding, the selection is back at the tree root, so the next add starts from the
        // top.
        assertSame(mLocationUtils.getAllLocation(main), mLocationUtils.getSelectedLocation(main));
    }

    @Test
    public void addingASavedCityKeepsOneEntry() {
        App.main();
        // Built without an Intent; the screen takes its level from the selected location, which is
        // the root at this point.
        AddLocationActivity top = Robolectric.buildActivity(AddLocationActivity.class).setup().get();
        // Row 1 at the top level is a leaf that matches the already saved city.
        View shanghai = row(top, 8, 1);
        assertEquals("上海", text(shanghai, R.id.tv_title));
        shanghai.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(top).getResultCode());
        // Still one entry: the duplicate was not added, although the screen reported success.
        assertEquals(1, saved().size());
    }

    @Test
    public void searchMatchesChineseAndEnglishNames() {
        // Called only for its effect before searching; the returned tree is not used.
        mLocationUtils.getAllLocation(mContext);
        List<Location> guang = mLocationUtils.search("广");
        // The expected entries have empty names, so the comparison goes through Location.equals.
        assertEquals(Arrays.asList(new Location("CHGD000000", ""), new Location("CHGD010000", "")), guang);
        // English names match regardless of letter case.
        assertEquals(Arrays.asList(new Location("CHGD040000", "")), mLocationUtils.search("SHENzhen"));
        // An empty query still returns entries rather than none.
        assertEquals(17, mLocationUtils.search("").size());
    }
}
