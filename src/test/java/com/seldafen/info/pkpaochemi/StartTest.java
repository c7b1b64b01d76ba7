package com.seldafen.info.pkpaochemi;

import static org.junit.Assert.assertEquals;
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

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import backend.BackendServer;

public class StartTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    private void startUp() throws InterruptedException {
        open(SplashActivity.class, new Intent());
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

    @Test
    public void skipOpensTheUrl() throws Exception {
        Path data = Files.createTempFile("skip", ".json");
        Files.writeString(data, Files.readString(Paths.get(BackendServer.DEFAULT_DATA)).replace("\"skip\": false", "\"skip\": true"));
        backend.stop();
        serve(data);
        startUp();
        WebViewActivity page = open(WebViewActivity.class, started(WebViewActivity.class));
        WebView webView = page.findViewById(R.id.webView);
        assertEquals("https://www.example.com/", shadowOf(webView).getLastLoadedUrl());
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
        assertTrue(logged("alias格式不对"));

        shadowOf(telephony).setDeviceId("861234567890123");
        open(SplashActivity.class, new Intent());
        waitFor(() -> logged("Set tag and alias success"));
    }
}
