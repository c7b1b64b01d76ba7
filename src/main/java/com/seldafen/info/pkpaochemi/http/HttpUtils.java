/*
 * Sends the app's requests to the backend through one shared KJHttp instance. Each method appends
 * its path to getHost and hands the answer to the caller's HttpCallBack. Reads are GETs that carry
 * their value in the query string, and user actions are POSTs with form parameters built in
 * HttpParams. The host is read again on every call, so setting backend.url before a request is
 * enough to redirect it, as the test setup does.
 */
package com.seldafen.info.pkpaochemi.http;

import android.content.Context;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * The backend's requests. Its address is the system property backend.url, by default this
 * machine.
 */
public class HttpUtils {
    /**
     * One client for every request; being static, it lives as long as the process.
     */
    private static final KJHttp kjHttp = new KJHttp();

    public static String getHost() {
        // Read on each call rather than cached, so a property set later still takes effect; when
        // the property is unset, the default address is used.
        return System.getProperty("backend.url", "http://localhost:8090");
    }

    public static void getInitializeData(Context context, HttpCallBack callBack) {
        kjHttp.get(getHost() + "/app/initialize", callBack);
    }

    public static void getInfoList(String tagId, HttpCallBack callBack) {
        // tagId is appended as given, so a tagId of "5" requests /info/list?tagId=5.
        kjHttp.get(getHost() + "/info/list?tagId=" + tagId, callBack);
    }

    public static void login(String phone, String pwd, String appId, HttpCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("pwd", pwd);
        params.put("appId", appId);
        kjHttp.post(getHost() + "/user/login", params, callBack);
    }

    public static void register(String phone, String userName, String pwd, String appId, HttpCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("userName", userName);
        params.put("pwd", pwd);
        params.put("appId", appId);
        kjHttp.post(getHost() + "/user/register", params, callBack);
    }

    public static void alterUserName(String newName, String userId, HttpCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("userName", newName);
        params.put("userId", userId);
        kjHttp.post(getHost() + "/user/alterName", params, callBack);
    }

    public static void alterPwd(String oldPwd, String newPwd, String userId, HttpCallBack callBack) {
        HttpParams params = new HttpParams();
        params.put("oldPwd", oldPwd);
        params.put("newPwd", newPwd);
        params.put("userId", userId);
        kjHttp.post(getHost() + "/user/alterPwd", params, callBack);
    }
}
