/*
 * Shows the about screen: it fills the version label, tints the title bar from a stored color
 * preference, and either shows the stored about text or hides its view when that text is empty.
 * The back control finishes the activity.
 */
package com.seldafen.info.pkpaochemi.Activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldafen.info.pkpaochemi.BaseActivity;
import com.seldafen.info.pkpaochemi.R;
import com.seldafen.info.pkpaochemi.config.ConfigPreferences;
import com.seldafen.info.pkpaochemi.utils.SystemUtil;

import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.utils.PreferenceHelper;

/**
 * 关于APP
 */
public class AboutAPPActivity extends BaseActivity {

    /**
     * click = true sends taps on this view to widgetClick, where the imgBack case finishes the
     * activity.
     */
    @BindView(click = true, id = R.id.imgBack)
    private View imgBack;
    @BindView(id = R.id.titleView)
    private RelativeLayout titleView;
    @BindView(id = R.id.instructions)
    private TextView instructions;
    @BindView(id = R.id.versionTv)
    private TextView version;
    private Context mContext;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_about_app);
    }

    @Override
    public void initData() {
        super.initData();
        version.setText(SystemUtil.getVersion(AboutAPPActivity.this));
        mContext = this;
        // The stored "app_color" string is used only if Color.parseColor accepts it. An empty
        // value, or one the parser rejects such as "#12", falls back to the title_bg resource
        // color.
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
        String aboutApp = ConfigPreferences.getInstance(mContext).getAppAbout();
        // A null or empty about text sets the view to GONE, so it takes no space instead of
        // leaving a blank gap.
        if (TextUtils.isEmpty(aboutApp)) {
            instructions.setVisibility(View.GONE);
        } else {
            instructions.setVisibility(View.VISIBLE);
            instructions.setText(aboutApp);
        }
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
            default:
                break;
        }
    }
}
