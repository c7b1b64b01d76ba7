/*
 * Shows the user center screen. It tints the title bar from a stored color, then shows either the
 * saved user name with a quit row or a login prompt, and routes taps to login, profile editing or
 * logout. initData must run first: it sets mContext, which every other method reads, and it
 * registers with EventBus for the login, register and refresh events. onDestroy unregisters. The
 * logout confirm handler and the three event handlers all end in refreshView, which rereads the
 * user name from ConfigPreferences instead of keeping its own copy.
 */
package com.seldafen.info.pkpaochemi.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seldafen.info.pkpaochemi.BaseActivity;
import com.seldafen.info.pkpaochemi.R;
import com.seldafen.info.pkpaochemi.config.ConfigPreferences;
import com.seldafen.info.pkpaochemi.config.PubEvent;
import com.seldafen.info.pkpaochemi.utils.SystemUtil;

import de.greenrobot.event.EventBus;

import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.utils.PreferenceHelper;

public class UserCenterActivity extends BaseActivity {

    /**
     * Fields marked click = true are the ones whose taps reach widgetClick; the others are only
     * displayed or styled.
     */
    @BindView(id = R.id.userBgIv, click = false)
    private ImageView userBgIv;
    @BindView(id = R.id.userNameTv, click = false)
    private TextView userNameTv;
    @BindView(id = R.id.imgBack, click = true)
    private View imgBack;
    @BindView(id = R.id.alterNameView, click = true)
    private LinearLayout alterNameView;
    @BindView(id = R.id.alterPwdView, click = true)
    private LinearLayout alterPwdView;
    @BindView(id = R.id.quitView, click = true)
    private View quitView;
    @BindView(id = R.id.loginTv, click = true)
    private TextView loginTv;
    @BindView(id = R.id.titleView, click = false)
    private RelativeLayout titleView;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_usercenter_layout);
    }
    /**
     * Set in initData and null until then, so refreshView and the click handlers depend on
     * initData having run.
     */
    Context mContext ;
    Gson gson = new Gson();
    @Override
    public void initData() {
        super.initData();
        mContext = this;
        // Paired with the unregister in onDestroy so the event handlers stop once the screen is
        // gone.
        EventBus.getDefault().register(this);
        int titleColor;
        // An empty or missing app_color skips parsing and uses the title_bg resource. A non-empty
        // value goes through Color.parseColor, which throws for a string it can't read such as
        // "abc"; the catch then falls back to title_bg too, while "#FF3366" would be used as is.
        if (!TextUtils.isEmpty(PreferenceHelper.readString(mContext, "config", "app_color", ""))) {
            try {
                titleColor = Color.parseColor(PreferenceHelper.readString(mContext, "config", "app_color", ""));
            } catch (Exception e) {
                titleColor = getResources().getColor(R.color.title_bg);

            }
        } else {
            titleColor = getResources().getColor(R.color.title_bg);
        }
        titleView.setBackgroundColor(titleColor);
        refreshView();
    }

    /**
     * Logged-in here means a non-empty stored user name: the name is shown, the login text is
     * hidden and the quit row appears; otherwise the reverse, with a placeholder name. Both
     * branches set both visibilities, so repeated calls switch cleanly either way.
     */
    public void refreshView(){
        if(!TextUtils.isEmpty(ConfigPreferences.getInstance(mContext).getUserName())){
            userNameTv.setText(ConfigPreferences.getInstance(mContext).getUserName());
            loginTv.setVisibility(View.GONE);
            quitView.setVisibility(View.VISIBLE);
        }else {
            loginTv.setVisibility(View.VISIBLE);
            quitView.setVisibility(View.GONE);
            userNameTv.setText("未登录");
        }
    }
    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Editing the name or password needs a login as judged by SystemUtil.isUserLogin. Without
        // one, either row opens LoginActivity instead of the editor and the switch below is
        // skipped.
        if ((v.getId()== R.id.alterNameView ||v.getId()==R.id.alterPwdView) && !SystemUtil.isUserLogin(mContext)){
            Intent intent = new Intent(mContext, LoginActivity.class);
            SystemUtil.startActivitySafely(mContext, intent);
        }else {
            switch (v.getId()) {
                case R.id.imgBack:
                    finish();
                    break;
                case R.id.loginTv:
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    SystemUtil.startActivitySafely(mContext, intent);
                    break;
                case R.id.alterNameView:
                    // Both edit rows open AlterUserInfoActivity; only the title extra differs
                    // between the two intents.
                    Intent nameIntent = new Intent(mContext, AlterUserInfoActivity.class);
                    nameIntent.putExtra("title","修改昵称");
                    SystemUtil.startActivitySafely(mContext, nameIntent);
                    break;
                case R.id.alterPwdView:
                    Intent pwdIntent = new Intent(mContext, AlterUserInfoActivity.class);
                    pwdIntent.putExtra("title","修改密码");
                    SystemUtil.startActivitySafely(mContext, pwdIntent);
                    break;
                case R.id.quitView:
                    // Logout waits for the confirm button; the cancel button only dismisses the
                    // dialog and keeps the stored user.
                    new AlertDialog.Builder(mContext).setTitle("温馨提示").setMessage("是否退出登录？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Logging out clears the id, name and phone by setting them to
                                    // empty strings, and refreshView then treats the empty name
                                    // as logged out.
                                    ConfigPreferences.getInstance(mContext).setUserId("");
                                    ConfigPreferences.getInstance(mContext).setUserName("");
                                    ConfigPreferences.getInstance(mContext).setKeyPhone("");

                                    refreshView();
                                    dialog.dismiss();
                                }

                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                    break;
                default:
                    break;
            }
        }

    }
    /**
     * EventBus delivers these on the main thread, so refreshView can touch views directly.
     */
    public void onEventMainThread(PubEvent.UserRegister userRegister) {
        refreshView();
    }
    /**
     * Each of these events leads to the same rerender from stored preferences; the event objects
     * themselves are not read.
     */
    public void onEventMainThread(PubEvent.UserLogin userLogin) {
        refreshView();
    }
    public void onEventMainThread(PubEvent.RefreshUserInfo refreshUserInfo) {
        refreshView();
    }

}
