/*
 * Robolectric tests of the splash start-up. The splash fetches start-up data, stores it in
 * ConfigPreferences and opens MainActivity; it opens a web page when the data says skip; and it
 * shows a toast and finishes when the request fails or the answer cannot be read. Edited copies of
 * the default data file are served to reach those cases, and the last test checks which device ids
 * are accepted as a push alias.
 */
package com.seldafen.info.pkpaochemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.seldafen.info.pkpaochemi.Activity.SplashActivity;
import com.seldafen.info.pkpaochemi.Activity.WebViewActivity;
import com.seldafen.info.pkpaochemi.config.ConfigPreferences;
import com.seldafen.info.pkpaochemi.utils.Log;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import backend.BackendServer;

public class StartTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    private void startUp() throws InterruptedException {
        open(SplashActivity.class, new Intent());
        // peek leaves the started intent in place, so the later check can still take it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
    }

    @Test
    public void startStoresStartUpDataAndOpensMain() throws Exception {
        startUp();
        started(MainActivity.class);
        ConfigPreferences config = ConfigPreferences.getInstance(app);
        assertEquals("#2E7DC6", config.getAppColor());
        assertEquals("345678912", config.getQqGroup());
        assertEquals("湖畔客栈", config.getQqGroupKey());
        assertTrue(config.getAppAbout().startsWith("湖畔客栈："));
    }

    /** Serves the default data with that text replaced. */
    private void serveReplacing(String text, String replacement) throws IOException {
        Path data = Files.createTempFile("start", ".json");
        // The edit always starts from the default data file, not from an earlier edited copy. The
        // running backend is stopped before the new one is served.
        Files.writeString(data, Files.readString(Paths.get(BackendServer.DEFAULT_DATA)).replace(text, replacement));
        backend.stop();
        serve(data);
    }

    @Test
    public void skipOpensTheUrl() throws Exception {
        serveReplacing("\"skip\": false", "\"skip\": true");
        startUp();
        WebViewActivity page = open(WebViewActivity.class, started(WebViewActivity.class));
        WebView webView = page.findViewById(R.id.webView);
        assertEquals("https://www.example.com/", shadowOf(webView).getLastLoadedUrl());
    }

    private void startUpFailsWith(String toast) throws InterruptedException {
        SplashActivity splash = open(SplashActivity.class, new Intent());
        waitFor(splash::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity takes the next started intent, so null means the splash started
        // nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aFailedOrUnreadableStartUpIsToldAndClosesTheSplash() throws Exception {
        // After the rename, the start-up path has no data, which the backend answers with a 404,
        // so the request fails with the network toast.
        serveReplacing("\"initialize\"", "\"closed\"");
        startUpFailsWith("请检查网络！");
        // Here initialize becomes a plain string and the original object moves under closed, which
        // keeps the JSON valid. The answer arrives but cannot be read as start-up data.
        serveReplacing("\"initialize\": {", "\"initialize\": \"维护中\", \"closed\": {");
        startUpFailsWith("数据加载失败！");
    }

    private boolean logged(String message) {
        return ShadowLog.getLogsForTag(Log.TAG).stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void pushAliasIsSetOnlyForAValidImei() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setDeviceId("86 1234-5678");
        open(SplashActivity.class, new Intent());
        // The malformed id is refused at once, so its message is checked without waiting; the
        // 15-digit id succeeds only later, so that check waits.
        assertTrue(logged("alias格式不对"));

        shadowOf(telephony).setDeviceId("861234567890123");
        open(SplashActivity.class, new Intent());
        waitFor(() -> logged("Set tag and alias success"));
    }
}
