/*
 * Base for fragments whose layout contains a statusBarView. initData tints the window status bar
 * with title_bg. On Android 4.4 and above, when the bar height is known, it also makes the status
 * bar translucent and sizes the placeholder view to that height so content starts below it.
 * Subclasses pass their inflated root view, and exceptions in either step are printed and ignored.
 */
package com.seldafen.info.pkpaochemi;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.seldafen.info.pkpaochemi.utils.SystemUtil;
import com.seldafen.info.pkpaochemi.view.statusbar.StatusBarCompat;

public abstract class BaseFragment extends Fragment {
    private View statusBar;
    public void initData(View rootView) {
        try {
            int appColor = getResources().getColor(R.color.title_bg);
            StatusBarCompat.setStatusBarColor(getActivity(), appColor);
            int statusBarHeight = SystemUtil.getStatusBarHeight(getActivity());
            statusBar = rootView.findViewById(R.id.statusBarView);
            statusBar.setBackgroundColor(appColor);
            // A bar height of 0 or less skips both the translucency and the resizing.
            if (statusBar != null && statusBarHeight > 0) {
                //android版本4.4及以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    StatusBarCompat.translucentStatusBar(getActivity(), true);
                    setStatusBarHeight(statusBarHeight);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setStatusBarHeight(int statusBarHeight) {
        try {
            // Only LinearLayout and RelativeLayout parents get new full-width params of the bar's
            // height. Views under other parents keep their params but are still made visible.
            if (statusBar.getParent() instanceof LinearLayout) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
                statusBar.setLayoutParams(params);
            } else if (statusBar.getParent() instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
                statusBar.setLayoutParams(params);
            }
            statusBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
