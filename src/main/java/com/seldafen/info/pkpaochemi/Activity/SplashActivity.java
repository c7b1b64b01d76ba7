/*
 * Fetches startup settings from the server, caches them and decides which screen opens next, while
 * also registering the device with JPush. onCreate starts Baidu statistics, schedules
 * getInitializeData one second later and queues a MSG_SET_ALIAS message carrying the device IMEI.
 * The reply is parsed into InitializeData and handed to loadData, which saves the theme colour and
 * app settings, then opens MainActivity or WebViewActivity. Any failure closes the splash.
 * mHandler makes the JPush alias call on the main thread, and mAliasCallback requeues it after a
 * timeout.
 */
package com.seldafen.info.pkpaochemi.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.seldafen.info.pkpaochemi.MainActivity;
import com.seldafen.info.pkpaochemi.R;
import com.seldafen.info.pkpaochemi.config.ConfigPreferences;
import com.seldafen.info.pkpaochemi.http.HttpUtils;
import com.seldafen.info.pkpaochemi.model.InitializeData;
import com.seldafen.info.pkpaochemi.utils.Log;
import com.seldafen.info.pkpaochemi.utils.SystemUtil;

import java.util.Set;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.utils.PreferenceHelper;

public class SplashActivity extends Activity {
    private Context mContext;
    KJHttp kjHttp = new KJHttp();
    Gson gson = new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StatService.start(this);

        mContext = this;
        // The startup request is delayed one second, so the splash stays visible at least that
        // long; it is not sent once the user has left the splash screen.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //execute the task
                if (!isFinishing())
                    getInitializeData();
            }
        }, 1000);

        // 以 IMEI 作为 jpush 别名，校验合法后再设置
        String alias = SystemUtil.getIMEI(mContext);
        // An IMEI that fails SystemUtil.isValidTagAndAlias is only logged, so no alias is set for
        // this device.
        if (!SystemUtil.isValidTagAndAlias(alias)) {
            Log.d("alias格式不对");
        } else {
            // The alias is sent through mHandler rather than set directly, so the first attempt
            // and mAliasCallback's retry share one path.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
        }
    }
    /***
     * 获取启动参数
     */
    public void getInitializeData() {
        HttpUtils.getInitializeData(mContext, new HttpCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                // A failed startup request is told to the user and closes the splash screen.
                super.onFailure(errorNo, strMsg);
                SystemUtil.showToast(mContext, "请检查网络！");
                finish();
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    // Any exception from Gson or from loadData lands in the catch below, so a
                    // malformed reply closes the splash with a toast.
                    InitializeData data = gson.fromJson(t,InitializeData.class);
                    loadData(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    SystemUtil.showToast(mContext, "数据加载失败！");
                    finish();
                }
            }
        });
    }

    /**
     * 加载数据
     *
     * @param data
     */
    public void loadData(InitializeData data) {
        // Nothing opens once the user has left the splash screen.
        if (isFinishing())
            return;
        if (data != null) {
            // The colour is cached under config/app_color, which LoginActivity and
            // RegisterActivity read to tint their title bars and buttons.
            String appColor = data.getColor();
            //缓存系统默认主题色
            PreferenceHelper.write(mContext, "config", "app_color", appColor);
            ConfigPreferences.getInstance(mContext).setQqGroup(data.getApp_qq());
            ConfigPreferences.getInstance(mContext).setQqGroupKey(data.getApp_key());
            ConfigPreferences.getInstance(mContext).setAppAbout(data.getApp_about());
            // When isSkip is false, MainActivity opens; when it is true, WebViewActivity opens on
            // the reply's url. Both branches finish the splash, so Back does not return to it.
            if (!data.isSkip()) {
                Intent intent = new Intent(this,MainActivity.class);
                SystemUtil.startActivitySafely(mContext,intent);
                finish();
            } else {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", data.getUrl());
                startActivity(intent);
                finish();
            }
        } else {
            // A null parse result closes the splash with the same toast as a parse error.
            SystemUtil.showToast(mContext, "数据加载失败！");
            finish();
        }
    }

    /**
     * Message codes that mHandler reads; the message object carries the alias string or the tag
     * set.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;

//----------------------------------jpush别名设置------------------------------------------//
    private static Object lock = new Object();
    /**
     * Created with the no-argument Handler constructor while the activity is constructed, so it
     * runs on the main thread's looper.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("Set alias in handler.");
                    // Passing a null tag set sends only the alias to JPush.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                case MSG_SET_TAGS:
                    Log.d("Set tags in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), null, (Set<String>) msg.obj, mTagsCallback);
                    break;

                default:
                    Log.i("Unhandled msg - " + msg.what);
            }
        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 means success. On 6002, which the log treats as a timeout, MSG_SET_ALIAS is
            // requeued with the same alias after 1000 * 60 = 60000 ms, but only while the network
            // is connected; a timeout while offline is logged and not retried.
            switch (code) {
                case 0:
                    String logs = "Set tag and alias success";
                    Log.i(logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(logs);
                    if (SystemUtil.isNetworkConnected(mContext)) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.i("No network");
                    }
                    break;

                // Any other code is logged as an error and is not retried.
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(logs);
            }
        }
    };

    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            // This callback only logs the outcome; unlike mAliasCallback, it never retries.
            switch (code) {
                case 0:
                    logs = "设置标签和别名成功";
                    break;

                case 6002:
                    logs = "无法设置别名和标签因超时。 60秒后重试。";
                    break;
                default:
                    logs = "失败的errorCode = " + code;

            }
            Log.d(logs);
        }

    };

}
