package com.cysato.zhiyu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cysato.zhiyu.ui.activity.LaunchActivity;
import com.cysato.zhiyu.ui.activity.MainActivity;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import weather.WeatherServer;

/**
 * Runs the app as it starts: the weather service stand-in on a free port, NetHelper's host
 * pointed at it, and LaunchActivity followed to MainActivity.
 */
public final class App {
    private static final int PORT = freePort();
    private static WeatherServer sServer;

    static {
        System.setProperty("zhiyu.host", "http://127.0.0.1:" + PORT);
        startServer();
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void startServer() {
        try {
            sServer = new WeatherServer(PORT);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        sServer.start();
    }

    public static void stopServer() {
        sServer.stop();
    }

    /** Runs the main looper, a frame at a time, until the condition holds (at most five seconds). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts LaunchActivity and returns the intent it starts once it has its answer. */
    public static Intent launch() {
        final LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        await(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Launches and returns MainActivity once its first answer is on screen. */
    public static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
        awaitWeather(main);
        return main;
    }

    /** Waits until the main screen shows a temperature in place of the default value. */
    public static void awaitWeather(MainActivity main) {
        await(() -> !text(main, R.id.tv_temp).equals(main.getString(R.string.default_value)));
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
