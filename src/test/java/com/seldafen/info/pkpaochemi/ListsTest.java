package com.seldafen.info.pkpaochemi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.seldafen.info.pkpaochemi.Activity.AboutAPPActivity;
import com.seldafen.info.pkpaochemi.Activity.DetailActivity;
import com.seldafen.info.pkpaochemi.Activity.InfoLayoutActivity;
import com.seldafen.info.pkpaochemi.Activity.UserCenterActivity;
import com.seldafen.info.pkpaochemi.model.Info;

import org.junit.Test;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ListsTest extends AppTestBase {

    private static int shown(ListView listView) {
        return listView.getCount() - listView.getFooterViewsCount();
    }

    private static void pullDown(PtrFrameLayout frame) {
        long time = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 450; y += 10) {
            frame.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_UP, 100, 450, 0));
    }

    @Test
    public void myFragmentShowsThreeLoadsMoreRefreshesAndOpensScreens() throws Exception {
        InfoLayoutActivity host = open(InfoLayoutActivity.class, new Intent().putExtra("title", "资讯").putExtra("tagId", "35"));
        assertEquals("资讯", ((TextView) host.findViewById(R.id.titleTv)).getText().toString());
        ListView listView = host.findViewById(R.id.listView);
        waitFor(() -> shown(listView) == 3);

        listView.setSelection(2);
        waitFor(() -> shown(listView) == 4);

        listView.setSelection(0);
        waitFor(() -> listView.getFirstVisiblePosition() == 0);
        pullDown(host.findViewById(R.id.ptrFrameLayout));
        waitFor(() -> shown(listView) == 3);

        listView.performItemClick(null, 1, 1);
        assertEquals("春季湖鱼上市", ((Info) started(DetailActivity.class).getSerializableExtra("info")).getTitle());
        click(host.findViewById(R.id.userCenterIv));
        started(UserCenterActivity.class);
        click(host.findViewById(R.id.aboutTv));
        started(AboutAPPActivity.class);
    }
}
