/*
 * Shows one Info item: setRootView inflates the detail layout, and initData fills the bound title,
 * description and picture views from the serialized "info" extra, then paints the title bar in the
 * stored theme colour. The back view is bound with click = true, so its taps reach widgetClick,
 * which closes the screen.
 */
package com.seldafen.info.pkpaochemi.Activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seldafen.info.pkpaochemi.BaseActivity;
import com.seldafen.info.pkpaochemi.R;
import com.seldafen.info.pkpaochemi.config.ConfigPreferences;
import com.seldafen.info.pkpaochemi.model.Info;
import com.seldafen.info.pkpaochemi.utils.tools.FrescoImageLoader;

import org.kymjs.kjframe.ui.BindView;

/**
 * 详情: the item handed in the extra "info", under the themed title bar.
 */
public class DetailActivity extends BaseActivity {
    @BindView(click = true, id = R.id.imgBack)
    private View imgBack;
    @BindView(id = R.id.titleView)
    private RelativeLayout titleView;
    @BindView(id = R.id.titleTv)
    private TextView titleTv;
    @BindView(id = R.id.imageIv)
    private SimpleDraweeView imageIv;
    @BindView(id = R.id.desTv)
    private TextView desTv;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_detail_layout);
    }

    @Override
    public void initData() {
        super.initData();
        Info info = (Info) getIntent().getSerializableExtra("info");
        titleTv.setText(info.getTitle());
        desTv.setText(info.getDesc());
        FrescoImageLoader.displayImage(this, info.getIcon(), imageIv);
        String appColor = ConfigPreferences.getInstance(this).getAppColor();
        int color;
        try {
            // An empty stored colour falls back to the title_bg resource; otherwise the stored
            // string is parsed, so "#FF0000" gives opaque red.
            color = TextUtils.isEmpty(appColor) ? getResources().getColor(R.color.title_bg) : Color.parseColor(appColor);
        } catch (Exception e) {
            color = getResources().getColor(R.color.title_bg);
        }
        titleView.setBackgroundColor(color);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Only the back view closes the screen; any other click goes no further than the base
        // class.
        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }
}
