/*
 * Robolectric tests of the info lists: a RecyclerView list screen, the detail screen fed an Info
 * extra, the row layouts of the two list adapters, and the ListView fragment in
 * InfoLayoutActivity, which adds items as the list nears its end and reloads on a pull-down. Each
 * check first waits for the backend's items to arrive. The fragment tests drive the list with
 * selection changes and synthetic drags, and one stops the backend so that the refresh fails.
 */
package com.seldafen.info.pkpaochemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seldafen.info.pkpaochemi.Activity.AboutAPPActivity;
import com.seldafen.info.pkpaochemi.Activity.DetailActivity;
import com.seldafen.info.pkpaochemi.Activity.InfoLayoutActivity;
import com.seldafen.info.pkpaochemi.Activity.InfoListActivity;
import com.seldafen.info.pkpaochemi.Activity.UserCenterActivity;
import com.seldafen.info.pkpaochemi.adapter.InfoListAdapter;
import com.seldafen.info.pkpaochemi.adapter.ListAdapter;
import com.seldafen.info.pkpaochemi.model.Info;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ListsTest extends AppTestBase {

    /**
     * Footer views are subtracted so the loading footer is not counted: three items plus one
     * footer give a getCount of 4 and a result of 3.
     */
    private static int shown(ListView listView) {
        return listView.getCount() - listView.getFooterViewsCount();
    }

    private static void pullDown(PtrFrameLayout frame) {
        // Sends one drag: down at y=50, forty moves from y=60 to 450 in 10-pixel steps, then up at
        // 450, with event times rising along the way. The failing-refresh test asserts that this
        // 400-pixel pull is enough to start a refresh.
        long time = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 450; y += 10) {
            frame.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_UP, 100, 450, 0));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void infoListActivityShowsItsTitleAndListAndOpensDetail() throws Exception {
        // Tag 36 yields three items, and clicking the third row opens the detail of that item.
        InfoListActivity screen = open(InfoListActivity.class, new Intent().putExtra("title", "客房").putExtra("tagId", "36"));
        assertEquals("客房", text(screen.getWindow().getDecorView(), R.id.titleTv));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        click(row(list, 2));
        assertEquals("阁楼亲子房", detailTitle());
    }

    @Test
    public void detailShowsTheItemHandedToIt() {
        DetailActivity detail = open(DetailActivity.class, new Intent().putExtra("info", info("标题", "描述", "http://localhost/img/FF0000.png")));
        assertEquals("标题", text(detail.getWindow().getDecorView(), R.id.titleTv));
        assertEquals("描述", text(detail.getWindow().getDecorView(), R.id.desTv));
    }

    @Test
    public void listAdaptersShowAHeaderAndHideOnlyTheLastDivider() {
        Application app = RuntimeEnvironment.getApplication();
        List<Info> infos = Arrays.asList(info("a", "", "http://localhost/a.png"), info("b", "", "http://localhost/b.png"), info("c", "", "http://localhost/c.png"));
        FrameLayout parent = new FrameLayout(app);
        InfoListAdapter news = new InfoListAdapter(app, infos);
        View[] rows = new View[3];
        // Every holder is created with view type 0, so the header layout at position 0 is chosen
        // during binding, by position.
        for (int i = 0; i < 3; i++) {
            InfoListAdapter.ViewHolder holder = news.onCreateViewHolder(parent, 0);
            news.onBindViewHolder(holder, i);
            rows[i] = holder.itemView;
        }
        assertEquals(View.VISIBLE, rows[0].findViewById(R.id.imageWrapView).getVisibility());
        assertEquals(View.GONE, rows[0].findViewById(R.id.normalView).getVisibility());
        assertEquals("a", text(rows[0], R.id.titleTopTv));
        assertEquals(View.GONE, rows[1].findViewById(R.id.imageWrapView).getVisibility());
        assertEquals("b", text(rows[1], R.id.titleTv));
        // The bottom divider shows under every row except the last.
        assertEquals(View.VISIBLE, rows[1].findViewById(R.id.bottomEmetyView).getVisibility());
        assertEquals(View.GONE, rows[2].findViewById(R.id.bottomEmetyView).getVisibility());

        ListAdapter plain = new ListAdapter(app, infos);
        View last = plain.getView(2, null, parent);
        assertEquals(View.GONE, last.findViewById(R.id.bottomEmetyView).getVisibility());
        // Reusing the last row's view for position 0 checks that getView turns the divider back
        // on, not only off.
        View recycled = plain.getView(0, last, parent);
        assertEquals("a", text(recycled, R.id.titleTv));
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.bottomEmetyView).getVisibility());
    }

    @Test
    public void myFragmentRevealsHiddenItemsUpToTheEnd() throws Exception {
        InfoLayoutActivity host = open(InfoLayoutActivity.class, new Intent().putExtra("title", "资讯").putExtra("tagId", "35"));
        ListView listView = host.findViewById(R.id.listView);
        waitFor(() -> shown(listView) == 3);
        // Selecting row shown-2 (2, then 3) brings the end of the list into view and adds one item
        // on each pass. The copy into expected is needed because the lambda can only capture an
        // effectively final value.
        for (int shown = 4; shown <= 5; shown++) {
            listView.setSelection(shown - 2);
            int expected = shown;
            waitFor(() -> shown(listView) == expected);
        }
        // With a footer added, the adapter is a HeaderViewListAdapter, whose getView for the
        // footer position returns the footer view itself, so the wait below watches its live text.
        View footer = listView.getAdapter().getView(listView.getCount() - 1, null, listView);
        waitFor(() -> "没有更多了".equals(((TextView) footer).getText().toString()));
        assertEquals("五月起开通机场直达班车", ((Info) listView.getItemAtPosition(4)).getTitle());
    }

    @Test
    public void myFragmentShowsThreeLoadsMoreRefreshesAndOpensScreens() throws Exception {
        InfoLayoutActivity host = open(InfoLayoutActivity.class, new Intent().putExtra("title", "资讯").putExtra("tagId", "35"));
        assertEquals("资讯", ((TextView) host.findViewById(R.id.titleTv)).getText().toString());
        ListView listView = host.findViewById(R.id.listView);
        waitFor(() -> shown(listView) == 3);

        listView.setSelection(2);
        waitFor(() -> shown(listView) == 4);

        // The list returns to its top first, so that the drag pulls the refresh frame instead of
        // scrolling the list.
        listView.setSelection(0);
        waitFor(() -> listView.getFirstVisiblePosition() == 0);
        pullDown(host.findViewById(R.id.ptrFrameLayout));
        // A refresh replaces the loaded pages with the first page, so four items fall back to
        // three.
        waitFor(() -> shown(listView) == 3);

        listView.performItemClick(null, 1, 1);
        assertEquals("春季湖鱼上市", detailTitle());
        click(host.findViewById(R.id.userCenterIv));
        started(UserCenterActivity.class);
        click(host.findViewById(R.id.aboutTv));
        started(AboutAPPActivity.class);
    }

    @Test
    public void myFragmentClosesARefreshThatFails() throws Exception {
        InfoLayoutActivity host = open(InfoLayoutActivity.class, new Intent().putExtra("title", "资讯").putExtra("tagId", "35"));
        ListView listView = host.findViewById(R.id.listView);
        waitFor(() -> shown(listView) == 3);
        // With the backend stopped, the refresh request fails; the frame must still stop
        // refreshing, show the network toast and keep the three items it already has.
        backend.stop();
        PtrFrameLayout frame = host.findViewById(R.id.ptrFrameLayout);
        pullDown(frame);
        assertTrue(frame.isRefreshing());
        waitFor(() -> !frame.isRefreshing());
        assertEquals("请检查网络！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, shown(listView));
    }
}
