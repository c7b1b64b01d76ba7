/*
 * Edits the signed-in user's nickname or password on one screen, with the mode chosen by the
 * "title" intent extra. initData picks the mode and shows the matching input group. A tap on the
 * complete control checks the input, shows a progress dialog and sends one HTTP request. The
 * callback dismisses the dialog and parses a JSON Response; on code 200 it posts a RefreshUserInfo
 * event over EventBus and finishes, and on any other code it shows the server's message. The
 * activity registers with EventBus in initData, unregisters in onDestroy, and closes itself when a
 * UserRegister event arrives.
 */
package com.seldafen.info.pkpaochemi.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seldafen.info.pkpaochemi.BaseActivity;
import com.seldafen.info.pkpaochemi.R;
import com.seldafen.info.pkpaochemi.config.ConfigPreferences;
import com.seldafen.info.pkpaochemi.config.PubEvent;
import com.seldafen.info.pkpaochemi.http.HttpUtils;
import com.seldafen.info.pkpaochemi.model.Response;
import com.seldafen.info.pkpaochemi.utils.SystemUtil;

import de.greenrobot.event.EventBus;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.utils.PreferenceHelper;

public class AlterUserInfoActivity extends BaseActivity {
    @BindView(click = true, id = R.id.imgBack)
    private View imgBack;
    @BindView(id = R.id.titleTv)
    private TextView titleTv;
    @BindView(id = R.id.titleView)
    private RelativeLayout titleView;
    @BindView(id = R.id.userNameEdtTxt)
    private EditText userNameEdtTxt;
    @BindView(click = true, id = R.id.completeTv)
    private TextView completeTv;
    @BindView(id = R.id.pwdOriginEdtTxt)
    private EditText pwdOriginEdtTxt;
    @BindView(id = R.id.pwdNewEdtTxt)
    private EditText pwdNewEdtTxt;
    @BindView(id = R.id.pwdNewAgainEdtTxt)
    private EditText pwdNewAgainEdtTxt;
    @BindView(click = true, id = R.id.loginBtn)
    private Button loginBtn;
    @BindView(id = R.id.userNameView)
    private View userNameView;
    @BindView(id = R.id.pwdView)
    private View pwdView;
    /**
     * Set to this in initData, and used by the HTTP callbacks for toasts and preference access.
     */
    Context mContext;
    /**
     * Shared by both request paths: it is shown before each request and dismissed in both the
     * success and failure callbacks.
     */
    ProgressDialog dialog;
    /**
     * Stays 0 when the title extra matches neither known title, so a submit then takes the
     * nickname path.
     */
    private int type = 0;//0：修改昵称；1：修改密码
    private String title;

    Gson gson = new Gson();

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_alter_userinfo_layout);
    }

    @Override
    public void initData() {
        super.initData();
        // Paired with the unregister in onDestroy, so the subscription lasts exactly as long as
        // the activity.
        EventBus.getDefault().register(this);
        mContext = this;
        title = getIntent().getStringExtra("title");
        titleTv.setText(TextUtils.isEmpty(title) ? "" : title);
        // Exact string match: only the titles 修改昵称 (change nickname) and 修改密码 (change password)
        // switch the visible input group. Any other title leaves both groups as the layout
        // declares them.
        if ("修改昵称".equals(title)) {
            type = 0;
            userNameView.setVisibility(View.VISIBLE);
            pwdView.setVisibility(View.GONE);
        } else if ("修改密码".equals(title)) {
            type = 1;
            userNameView.setVisibility(View.GONE);
            pwdView.setVisibility(View.VISIBLE);
        }

        // Created once here and reused for every request.
        dialog = new ProgressDialog(mContext);
        dialog.setMessage(mContext.getResources().getString(R.string.pub_wait));
        // Same fallback as the other screens: an empty or unparsable stored "app_color" gives the
        // title_bg resource color.
        int color;
        if (!TextUtils.isEmpty(PreferenceHelper.readString(mContext, "config", "app_color", ""))) {
            try {
                color = Color.parseColor(PreferenceHelper.readString(mContext, "config", "app_color", ""));
            } catch (Exception e) {
                color = getResources().getColor(R.color.title_bg);
            }
        } else {
            color = getResources().getColor(R.color.title_bg);
        }
        titleView.setBackgroundColor(color);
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
        switch (v.getId()) {
            case R.id.imgBack:
                //返回
                finish();
                break;
            // Input is trimmed first, so a value of only spaces counts as empty and is rejected
            // with a toast before the dialog shows or any request is sent.
            case R.id.completeTv:
                if (type == 0) {
                    String newName = userNameEdtTxt.getText().toString().trim();
                    if (TextUtils.isEmpty(newName)) {
                        SystemUtil.showToast(mContext, "昵称不能为空!");
                        return;
                    }
                    dialog.show();
                    alterUserName(newName);
                } else if (type == 1) {
                    String oldPwd = pwdOriginEdtTxt.getText().toString().trim();
                    String newPwd = pwdNewEdtTxt.getText().toString().trim();
                    String pwdNewAgain = pwdNewAgainEdtTxt.getText().toString().trim();
                    if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(pwdNewAgain)) {
                        SystemUtil.showToast(mContext, "密碼不能为空!");
                        return;
                    }
                    // Compared after trimming and with case sensitivity: "abc" and "abc " match,
                    // while "abc" and "ABC" do not. A mismatch stops before the dialog is shown.
                    if (!newPwd.equals(pwdNewAgain)) {
                        SystemUtil.showToast(mContext, "两次密码输入不一样!");
                        return;
                    }
                    dialog.show();
                    alterPwd(oldPwd, newPwd);
                }
                break;
            case R.id.registerBtn:
                Intent intent = new Intent(mContext, RegisterActivity.class);
                SystemUtil.startActivitySafely(mContext, intent);
                break;
        }
    }

    /**
     * Sends newName together with the stored user id. On code 200 it saves the new name locally
     * before posting the refresh event, so the name is stored before any subscriber is notified.
     */
    public void alterUserName(final String newName) {
        HttpUtils.alterUserName(newName, ConfigPreferences.getInstance(mContext).getUserId(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                dialog.dismiss();
                try {
                    Response response = gson.fromJson(t, Response.class);
                    if (response.getCode() == 200) {
                        SystemUtil.showToast(mContext, "修改成功！");
                        ConfigPreferences.getInstance(mContext).setUserName(newName);
                        EventBus.getDefault().post(new PubEvent.RefreshUserInfo());
                        finish();
                    } else {
                        SystemUtil.showToast(mContext, response.getMsg());
                    }
                } catch (Exception e) {
                    SystemUtil.showToast(mContext, "数据加载失败！");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                dialog.dismiss();
                SystemUtil.showToast(mContext, "请检查网络！");
            }
        });
    }


    /**
     * Same flow as alterUserName, but nothing is saved locally on success; only the refresh event
     * is posted before finishing.
     */
    public void alterPwd(String oldPwd, String newPwd) {
        HttpUtils.alterPwd(oldPwd, newPwd, ConfigPreferences.getInstance(mContext).getUserId(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                dialog.dismiss();
                try {
                    Response response = gson.fromJson(t, Response.class);
                    if (response.getCode() == 200) {
                        SystemUtil.showToast(mContext, "修改成功！");
                        EventBus.getDefault().post(new PubEvent.RefreshUserInfo());
                        finish();
                    } else {
                        SystemUtil.showToast(mContext, response.getMsg());
                    }
                } catch (Exception e) {
                    SystemUtil.showToast(mContext, "数据加载失败！");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                dialog.dismiss();
                SystemUtil.showToast(mContext, "请检查网络！");
            }
        });
    }

    /**
     * By EventBus naming convention, onEventMainThread is delivered on the main thread. Any
     * UserRegister post closes this screen.
     */
    public void onEventMainThread(PubEvent.UserRegister userRegister) {
        finish();
    }
}
