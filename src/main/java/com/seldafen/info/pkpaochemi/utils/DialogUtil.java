package com.seldafen.info.pkpaochemi.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.seldafen.info.pkpaochemi.config.ConfigPreferences;

/**
 * The app's dialogs.
 */
public class DialogUtil {
    /** How to book: the QQ group and its key that start-up stored. */
    public static void showBookDialog(Context context) {
        ConfigPreferences config = ConfigPreferences.getInstance(context);
        new AlertDialog.Builder(context).setTitle("预订")
                .setMessage("请加QQ群预订：" + config.getQqGroup() + "\n验证信息：" + config.getQqGroupKey())
                .setPositiveButton("知道了", null).show();
    }

    /** The message with a button of that text, which runs the listener and closes. */
    public static void showConfirmDialog(Context context, String message, String buttonText, final View.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle("温馨提示").setMessage(message)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                })
                .setNegativeButton("取消", null).show();
    }
}
