/*
 * Stores user and app settings as strings in the private config preferences file through one
 * shared instance. getInstance creates that instance on first use, and every getter and setter
 * goes through the static SharedPreferences handle its constructor sets up, so getInstance has to
 * run before any other member is used.
 */
package com.seldafen.info.pkpaochemi.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Application相关的preferences存储，这个类存储的数据都是全局的。<br>
 * 对应preference文件为config.xml
 */
public class ConfigPreferences {
	public static final String NAME = "config";
	/**
	 * Both are static and are set once, by the first getInstance call; sp is assigned only in the
	 * constructor.
	 */
	private static ConfigPreferences ap = null;
	private static SharedPreferences sp = null;
	private static final String KEY_PHONE = "phone";
	private static final String KEY_NICKNAME="name";
	private static final String KEY_UID="userId";
	private static final String QQ_GROUP="qq_group";
	private static final String QQ_GROUP_KEY="qq_group_key";
	private static final String APP_ABOUT="app_about";


	private Map<String, Boolean> signMap = new HashMap<>();
	private Context mContext;

	private ConfigPreferences(Context context) {
		// The application context is used for the prefs file and is the one kept, so no calling
		// Activity is held past its lifetime.
		sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
		mContext = context.getApplicationContext();
	}

	/**
	 * The first caller's application context is the one kept, and later calls ignore their argument.
	 */
	public static synchronized ConfigPreferences getInstance(Context context) {
		// The method is synchronized on the class, so two threads calling it at once cannot build
		// two instances.
		if (ap != null)
			return ap;
		else {
			ap = new ConfigPreferences(context);
			return ap;
		}
	}

	/**
	 * 用户手机号
	 */
	public String getPhone() {
		// Each getter returns an empty string when its key was never written, so an unset value
		// looks the same as one set to empty.
		return sp.getString(KEY_PHONE, "");
	}
	public void setKeyPhone(String phone){
		// commit writes synchronously and blocks the calling thread until the write is done; its
		// boolean result is ignored.
		sp.edit().putString(KEY_PHONE,phone).commit();
	}

	/**
	 * 用户昵称
	 */
	public String getUserName() {
		return sp.getString(KEY_NICKNAME, "");
	}
	public void setUserName(String userName){
		sp.edit().putString(KEY_NICKNAME,userName).commit();
	}
	/**
	 * 用户ID
	 */
	public String getUserId() {
		return sp.getString(KEY_UID, "");
	}
	public void setUserId(String userId){
		sp.edit().putString(KEY_UID,userId).commit();
	}
	/**
	 * 群号
	 */
	public String getQqGroup() {
		return sp.getString(QQ_GROUP, "");
	}
	public void setQqGroup(String qqGroup){
		sp.edit().putString(QQ_GROUP,qqGroup).commit();
	}
	/**
	 * 进群验证码
	 */
	public String getQqGroupKey() {
		return sp.getString(QQ_GROUP_KEY, "");
	}
	public void setQqGroupKey(String qqGroupKey){
		sp.edit().putString(QQ_GROUP_KEY,qqGroupKey).commit();
	}
	/**
	 * 应用颜色
	 */
	public String getAppColor() {
		// This key is a literal with no constant, so any code that writes it must use exactly the
		// same spelling.
		return sp.getString("app_color", "");
	}
	/**
	 * 关于App
	 */
	public String getAppAbout(){
		return sp.getString(APP_ABOUT,"");
	}
	public void setAppAbout(String appAbout){
		sp.edit().putString(APP_ABOUT,appAbout).commit();
	}
}
