/*
 * Signs a user in with a phone number and password and keeps the result in ConfigPreferences.
 * initData registers the screen on EventBus and sets up the progress dialog and theme colour.
 * widgetClick checks the inputs, shows the dialog and calls login, whose callback dismisses it. A
 * successful reply stores the user id, phone and name, posts PubEvent.UserLogin and closes the
 * screen. A PubEvent.UserRegister from RegisterActivity also closes it, and the EventBus
 * registration made in initData is undone in onDestroy.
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

/***
 *登陆界面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Views are bound by id through BindView; clicks on the ones marked click = true are routed to
     * widgetClick.
     */
    @BindView(id = R.id.phoneEdtTxt)
    private EditText phoneEdtTxt;
    @BindView(id = R.id.pwdEdtTxt)
    private EditText pwdEdtTxt;
    @BindView(id = R.id.titleView)
    private RelativeLayout titleView;
    @BindView(click = true, id = R.id.imgBack)
    private View imgBack;
    @BindView(click = true, id = R.id.loginBtn)
    private Button loginBtn;
    @BindView(click = true, id = R.id.registerBtn)
    private Button registerBtn;

    Context mContext;
    /**
     * One Gson instance is reused to parse every login reply.
     */
    Gson gson = new Gson();
    /**
     * Created in initData, shown before each request and dismissed by whichever callback of login
     * runs.
     */
    ProgressDialog dialog;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_login_layout);
    }


    @Override
    public void initData() {
        super.initData();
        // Registering here lets onEventMainThread receive PubEvent.UserRegister, so this screen
        // closes after a successful sign-up.
        EventBus.getDefault().register(this);
        mContext = this;
        dialog = new ProgressDialog(mContext);
        dialog.setMessage(mContext.getResources().getString(R.string.pub_wait));

        int color = 0;
        // The theme colour saved under config/app_color is used when present and parseable. An
        // empty value, or one such as "abc" that Color.parseColor rejects with an exception, falls
        // back to R.color.title_bg.
        if (!TextUtils.isEmpty(PreferenceHelper.readString(mContext, "config", "app_color", ""))) {
            try {
                color = Color.parseColor(PreferenceHelper.readString(mContext, "config", "app_color", ""));
            } catch (Exception e) {
                color = getResources().getColor(R.color.title_bg);
            }
        } else {
            color = getResources().getColor(R.color.title_bg);
        }

        // The title bar and both buttons share that one colour.
        titleView.setBackgroundColor(color);
        loginBtn.setBackgroundColor(color);
        registerBtn.setBackgroundColor(color);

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
                finish();
                break;
            case R.id.loginBtn:
                // Inputs are trimmed, so a field holding only spaces counts as empty. The phone is
                // checked before the password, and each failed check shows a toast and sends
                // nothing.
                String phone = phoneEdtTxt.getText().toString().trim();
                String pwd = pwdEdtTxt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    SystemUtil.showToast(mContext, "手机号不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    SystemUtil.showToast(mContext, "密碼不能为空!");
                    return;
                }
                // The dialog stays up until the request ends, either way, because both callbacks
                // of login dismiss it.
                dialog.show();
                login(phone, pwd);
                break;
            case R.id.registerBtn:
                Intent intent = new Intent(mContext, RegisterActivity.class);
                SystemUtil.startActivitySafely(mContext, intent);
                break;

            default:
                break;
        }
    }

    /***
     * 登陆
     */
    public void login(final String phone, String pwd) {
        // phone is final because the callback stores it after a successful reply; the password is
        // only passed on to the request.
        HttpUtils.login(phone, pwd, "184", new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                dialog.dismiss();
                try {
                    // Any exception while parsing the reply or reading its content lands in the
                    // catch below, which shows a load-failure toast and leaves the screen open.
                    Response response = gson.fromJson(t, Response.class);
                    // Only code 200 counts as success. Any other code shows the server's own
                    // message and keeps the screen open for another try.
                    if (response.getCode() == 200) {
                        SystemUtil.showToast(mContext, "登录成功！");
                        ConfigPreferences.getInstance(mContext).setUserId(response.getContent().getUserId());
                        ConfigPreferences.getInstance(mContext).setKeyPhone(phone);
                        ConfigPreferences.getInstance(mContext).setUserName(response.getContent().getUserName());
                        // Subscribers learn of the login through this event. The stored user id
                        // and name come from the reply, while the phone comes from the input.
                        EventBus.getDefault().post(new PubEvent.UserLogin());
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
                // A network failure only dismisses the dialog and asks the user to check the
                // network; nothing is stored.
                dialog.dismiss();
                SystemUtil.showToast(mContext, "请检查网络！");
            }
        });
    }



    /**
     * EventBus calls this on the main thread when RegisterActivity posts PubEvent.UserRegister
     * after a successful sign-up, so the login screen closes as well.
     */
    public void onEventMainThread(PubEvent.UserRegister userRegister) {
        this.finish();
    }


}
