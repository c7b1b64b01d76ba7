package com.seldafen.info.pkpaochemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.seldafen.info.pkpaochemi.Activity.DetailActivity;
import com.seldafen.info.pkpaochemi.config.ConfigPreferences;
import com.seldafen.info.pkpaochemi.model.Info;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Each test gets its own backend stand-in on a free port of this machine, and a fresh
 * ConfigPreferences (its singleton would keep the previous test's preferences).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        serve(Paths.get(BackendServer.DEFAULT_DATA));
        Field instance = ConfigPreferences.class.getDeclaredField("ap");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Starts the backend stand-in with that data file and points the app at it. */
    protected void serve(Path data) throws IOException {
        backend = BackendServer.start(0, data);
        System.setProperty("backend.url", "http://localhost:" + backend.getPort());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Runs the main looper one task at a time, its clock a millisecond a step (so that a view's
     * self-posting scroll animation ends), letting requests answer, until the condition holds.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 20000 && !condition.getAsBoolean(); i++) {
            step();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    private static void step() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        if (looper.isIdle()) {
            Thread.sleep(1);
        } else {
            looper.runOneTask();
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Clicks the view, then lets the main looper run what the click posted. */
    protected static void click(View view) throws InterruptedException {
        view.performClick();
        for (int i = 0; i < 20; i++) {
            step();
        }
    }

    /** The next screen the app started, checked to be of that class. */
    protected static Intent started(Class<? extends Activity> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The title of the item that the detail screen, started next, shows. */
    protected static String detailTitle() {
        return ((Info) started(DetailActivity.class).getSerializableExtra("info")).getTitle();
    }

    /** The view of the list row, scrolled into place. */
    protected static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the positive button of the dialog shown last. */
    protected static void confirm() throws InterruptedException {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    protected static Info info(String title, String desc, String icon) {
        return new Gson().fromJson("{\"title\":\"" + title + "\",\"desc\":\"" + desc + "\",\"icon\":\"" + icon + "\"}", Info.class);
    }
}
