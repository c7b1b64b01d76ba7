package com.seldafen.info.pkpaochemi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.seldafen.info.pkpaochemi.Activity.SplashActivity;
import com.seldafen.info.pkpaochemi.model.Info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The start command (see README): starts the backend stand-in with the data file of the property
 * "data", launches SplashActivity under Robolectric, the app's host, and runs the main looper and
 * the clock until the next screen is up; then prints that screen and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(0, Paths.get(System.getProperty("data", BackendServer.DEFAULT_DATA)));
        System.setProperty("backend.url", "http://localhost:" + backend.getPort());
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("the start screen opened no other screen");
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println("screen: " + screen.getSimpleName());
        WebView webView = activity.findViewById(R.id.webView);
        if (webView != null) {
            System.out.println("url: " + shadowOf(webView).getLastLoadedUrl());
        } else {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (!fragment.isHidden()) {
                    printTitles(fragment);
                }
            }
        }
        backend.stop();
    }

    /** Runs the main looper and its clock, 20 ms a step, until done holds or ten seconds pass. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Waits for the list of the shown tab (its field "list"), then prints its titles. */
    private static void printTitles(Fragment fragment) throws Exception {
        Field field = fragment.getClass().getDeclaredField("list");
        field.setAccessible(true);
        List<?> list = (List<?>) field.get(fragment);
        runUntil(() -> !list.isEmpty());
        System.out.println(fragment.getClass().getSimpleName() + " lists:");
        for (Object info : list) {
            System.out.println("  " + ((Info) info).getTitle());
        }
    }
}
