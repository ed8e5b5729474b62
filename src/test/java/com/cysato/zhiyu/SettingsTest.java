/*
 * Robolectric tests of the main screen's menu actions, the fish dialog, the settings screen and
 * MaterialDialog. Most tests launch through App.main and check the Intents a screen starts by
 * reading them back from Robolectric's queue, one per call, so each check uses up the intent it
 * inspects. Sharing is also tried against a media store that refuses inserts. The settings test
 * expects the weather cache and the icon typeface to be in place by the time settings open.
 */
package com.cysato.zhiyu;

import static com.cysato.zhiyu.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysato.zhiyu.base.Config;
import com.cysato.zhiyu.model.Weather;
import com.cysato.zhiyu.ui.activity.MainActivity;
import com.cysato.zhiyu.ui.activity.SettingActivity;
import com.cysato.zhiyu.view.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** Taps a view and lets the tap's debounce end, so that the next tap counts. */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the posted tasks now, including the one that ends the debounce.
        shadowOf(Looper.getMainLooper()).idle();
        // Removes and returns the started Intent, or null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertView(Activity activity, Intent intent, int linkId) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The link must equal the string resource parsed the same way the activity parses it.
        assertEquals(Uri.parse(activity.getString(linkId)), intent.getData());
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual send Intent travels inside the chooser as EXTRA_INTENT.
        Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        return intent;
    }

    @Test
    public void shareSendsAScreenshotOfTheMainScreen() {
        MainActivity main = App.main();
        shadowOf(main).clickMenuItem(R.id.action_share);
        // The share intent is started asynchronously, so the test waits until one is queued.
        App.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent share = chosen(shadowOf(main).getNextStartedActivity());
        assertEquals("image/jpeg", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // A media store that takes no image: a message, and nothing is shared.
        Robolectric.buildContentProvider(RefusingMediaStore.class).create(MediaStore.AUTHORITY);
        shadowOf(main).clickMenuItem(R.id.action_share);
        // The design library's snackbar_text id finds the message once the snackbar is shown.
        App.await(() -> main.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A media store whose every insert fails, as without the right to write to it. */
    public static class RefusingMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * A null URI is how this insert reports failure.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void exploreOpensItsLink() {
        MainActivity main = App.main();
        shadowOf(main).clickMenuItem(R.id.action_explore);
        assertView(main, shadowOf(main).getNextStartedActivity(), R.string.link_explore);
    }

    @Test
    public void settingsShowTheVersionAndIconsAndEachRowDoesItsJob() {
        MainActivity main = App.main();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        // Settings is built from the Intent the menu item started, so it gets the same extras.
        Intent open = shadowOf(main).getNextStartedActivity();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        assertEquals("version 1.0.0 build 2", text(settings, R.id.tv_version));
        TextView notificationIcon = (TextView) settings.findViewById(R.id.tv_icon_notification);
        assertEquals("\ue61b", notificationIcon.getText().toString());
        assertNotNull(Config.getTypeface());
        // assertSame shows the icon uses the one Typeface that BaseActivity stored in Config, not
        // a second copy.
        assertSame(Config.getTypeface(), notificationIcon.getTypeface());

        // Each row opens its own link resource; tap idles the looper between taps, so every click
        // gets past the debounce.
        assertView(settings, tap(settings, R.id.advice_container), R.string.link_advice);
        assertView(settings, tap(settings, R.id.function_container), R.string.link_function);
        assertView(settings, tap(settings, R.id.about_container), R.string.link_about);
        assertView(settings, tap(settings, R.id.agreement_container), R.string.link_terms);
        Intent text = chosen(tap(settings, R.id.share_container));
        assertEquals("text/plain", text.getType());
        assertEquals(settings.getString(R.string.share_text), text.getStringExtra(Intent.EXTRA_TEXT));
        // Opens the system notification settings for this app's package.
        Intent notification = tap(settings, R.id.notification_container);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notification.getAction());
        assertEquals("com.cysato.zhiyu", notification.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // The main screen's load has cached a weather by this point.
        assertNotNull(Weather.getCache(settings));
        // Clearing starts no activity, so tap returns null.
        assertNull(tap(settings, R.id.clear_cache_container));
        assertNull(Weather.getCache(settings));
        assertEquals(settings.getString(R.string.cache_cleared), ShadowToast.getTextOfLatestToast());

        // Home goes through BaseActivity.onOptionsItemSelected, which handles it as Back.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theFishOpensTheFishingDialog() {
        MainActivity main = App.main();
        main.findViewById(R.id.iv_fish).performClick();
        // The dialog is already showing when the click returns, so no wait is needed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The right button opens the fishing link and dismisses the dialog.
        dialog.findViewById(R.id.tv_button_right).performClick();
        assertView(main, shadowOf(main).getNextStartedActivity(), R.string.link_fishing);
        assertFalse(dialog.isShowing());

        main.findViewById(R.id.iv_fish).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // The left button only dismisses the dialog; nothing is started.
        dialog.findViewById(R.id.tv_button_left).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void materialDialogsShowTheirContentAndCallTheirListeners() {
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The array elements let the lambdas record which listener ran.
        boolean[] clicked = {false, false};

        MaterialDialog normal = new MaterialDialog(activity, MaterialDialog.Type.NORMAL);
        normal.setTitle("title");
        normal.setMessage("message");
        // The listener is set before the button text; both take effect when the dialog is shown.
        normal.setPositiveButton(() -> clicked[0] = true);
        normal.setPositiveButtonText("yes");
        normal.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("message", ((TextView) shown.findViewById(R.id.tv_message)).getText().toString());
        TextView right = (TextView) shown.findViewById(R.id.tv_button_right);
        // Once a button is set, the button row is visible.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.button_container).getVisibility());
        assertEquals("yes", right.getText().toString());
        right.performClick();
        assertTrue(clicked[0]);
        // A button click runs its listener and closes the dialog.
        assertFalse(shown.isShowing());

        // EDIT_INPUT adds an input field, and getInput returns its text.
        MaterialDialog input = new MaterialDialog(activity, MaterialDialog.Type.EDIT_INPUT);
        input.setEditTextHint("hint");
        input.setNegativeButton(() -> clicked[1] = true);
        input.setNegativeButtonText("no");
        input.show();
        shown = ShadowDialog.getLatestDialog();
        EditText editText = (EditText) shown.findViewById(R.id.et_input);
        assertEquals("hint", editText.getHint().toString());
        // Setting the field's text is enough; getInput reads whatever the field holds now.
        editText.setText("鲫鱼");
        assertEquals("鲫鱼", input.getInput());
        TextView left = (TextView) shown.findViewById(R.id.tv_button_left);
        assertEquals("no", left.getText().toString());
        left.performClick();
        assertTrue(clicked[1]);
        assertFalse(shown.isShowing());
    }
}
