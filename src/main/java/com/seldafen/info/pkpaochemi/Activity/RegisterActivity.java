/*
 * Creates an account from a nickname, phone number and password, then records the new user
 * locally. initData sets up the progress dialog and applies the saved theme colour. widgetClick
 * checks the inputs, shows the dialog and calls register, whose callback dismisses it. On success,
 * the user id from the reply plus the typed phone and nickname go to ConfigPreferences, and
 * PubEvent.UserRegister is posted so LoginActivity closes as this screen finishes. Unlike
 * LoginActivity, this screen does not register on EventBus itself.
 */
package com.seldafen.info.pkpaochemi.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.seldafen.info.pkpaochemi.BaseActivity;
import com.seldafen.info.pkpaochemi.R;
import com.seldafen.info.pkpaochemi.config.ConfigPreferences;
import com.seldafen.info.pkpaochemi.config.PubEvent;
import com.seldafen.info.pkpaochemi.http.HttpUtils;
import com.seldafen.info.pkpaochemi.model.Response;
import com.seldafen.info.pkpaochemi.utils.Log;
import com.seldafen.info.pkpaochemi.utils.SystemUtil;

import de.greenrobot.event.EventBus;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.utils.PreferenceHelper;

/***注册界面
 *
 */
public class RegisterActivity extends BaseActivity {

    @BindView(id = R.id.userNameEdtTxt)
    private EditText userNameEdtTxt;
    @BindView(id = R.id.phoneEdtTxt)
    private EditText phoneEdtTxt;
    @BindView(id = R.id.pwdEdtTxt)
    private EditText pwdEdtTxt;
    @BindView(id = R.id.titleView)
    private RelativeLayout titleView;
    @BindView(click = true, id = R.id.imgBack)
    private View imgBack;
    @BindView(click = true, id = R.id.registerBtn)
    private Button registerBtn;

    Context mContext;
    /**
     * A shared parser is used for every register reply.
     */
    Gson gson = new Gson();
    ProgressDialog dialog;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_register_layout);

    }

    @Override
    public void initData() {
        super.initData();
        mContext = this;
        dialog = new ProgressDialog(mContext);
        dialog.setMessage(mContext.getResources().getString(R.string.pub_wait));

        int color = 0;
        // The colour rule matches the login screen: a saved config/app_color that Color.parseColor
        // accepts, otherwise R.color.title_bg. The result tints the title bar and the register
        // button.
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
        registerBtn.setBackgroundColor(color);
    }

    @Override
    public void initWidget() {
        super.initWidget();

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.registerBtn:
                // All three inputs are trimmed. Checks run phone, then nickname, then password,
                // and the first empty field shows its toast and stops before any request.
                String userName = userNameEdtTxt.getText().toString().trim();
                String phone = phoneEdtTxt.getText().toString().trim();
                String pwd = pwdEdtTxt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    SystemUtil.showToast(mContext, "手机号不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(userName)) {
                    SystemUtil.showToast(mContext, "昵称不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    SystemUtil.showToast(mContext, "密码不能为空!");
                    return;
                }
                // Shown before the request and dismissed in either callback of register.
                dialog.show();
                register(phone, userName, pwd);
                break;

            default:
                break;
        }
    }

    /***
     * 注册
     */
    public void register(final String phone, final String userName, String pwd) {
        // phone and userName are final because the success callback saves them; only the user id
        // is taken from the reply.
        HttpUtils.register(phone, userName, pwd, "184", new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                dialog.dismiss();
                // The raw reply is logged before parsing, so it is visible even when parsing
                // fails.
                Log.d(t);
                try {
                    // Any exception while parsing or reading the content is caught below, which
                    // shows a load-failure toast and keeps the form open.
                    Response response = gson.fromJson(t, Response.class);
                    // Code 200 is the only success; other codes show the server message and leave
                    // the form filled in.
                    if (response.getCode() == 200) {
                        SystemUtil.showToast(mContext, "注册成功！");
                        ConfigPreferences.getInstance(mContext).setUserId(response.getContent().getUserId());
                        ConfigPreferences.getInstance(mContext).setKeyPhone(phone);
                        ConfigPreferences.getInstance(mContext).setUserName(userName);
                        // LoginActivity receives this event in onEventMainThread and finishes, so
                        // neither screen stays open after a successful sign-up.
                        EventBus.getDefault().post(new PubEvent.UserRegister());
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
                // On network failure nothing is saved and the form stays open.
                dialog.dismiss();
                SystemUtil.showToast(mContext, "请检查网络！");
            }
        });
    }


}
