/*
 * Robolectric tests of MainActivity's four bottom tabs, each a fragment found by its tag. A fresh
 * MainActivity is opened before every test. The list helper clicks a tab button, finds that tab's
 * RecyclerView and waits for the backend's item count, after which the tests tap rows and buttons.
 * The tests cover tab switching, a tab kept across activity recreation, and what each list's rows
 * open.
 */
package com.seldafen.info.pkpaochemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seldafen.info.pkpaochemi.Activity.AboutAPPActivity;
import com.seldafen.info.pkpaochemi.Activity.PhotoViewActivity;
import com.seldafen.info.pkpaochemi.config.ConfigPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainTabsTest extends AppTestBase {
    private MainActivity main;

    @Before
    public void openMain() {
        main = open(MainActivity.class, new Intent());
    }

    /** The list of the tab, once the backend's items are in. */
    private RecyclerView list(int tabButton, String tag, int items) throws InterruptedException {
        click(main.findViewById(tabButton));
        // A tag that has not been added yet gives null here, so the click must come first.
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == items);
        return list;
    }

    @Test
    public void tabButtonsShowTheirFragmentAndMoveTheSelection() throws Exception {
        click(main.findViewById(R.id.nav3Btn));
        FragmentManager fragments = main.getSupportFragmentManager();
        // Showing a tab hides the other three fragments rather than removing them, so all four
        // stay findable by tag.
        assertFalse(fragments.findFragmentByTag("fragment3").isHidden());
        for (String hidden : new String[]{"homeFragment", "fragment2", "picFragment"}) {
            assertTrue(fragments.findFragmentByTag(hidden).isHidden());
        }
        assertTrue(main.findViewById(R.id.nav3Btn).isSelected());
        assertFalse(main.findViewById(R.id.nav1Btn).isSelected());
    }

    @Test
    public void recreatedScreenKeepsOnePlacesTabAndHidesIt() throws Exception {
        // The activity is built through a controller rather than open so that it can be recreated;
        // recreation brings fragment3 back from saved state.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().findViewById(R.id.nav3Btn));
        controller.recreate();
        // Switching tabs after recreation must reuse the restored fragment3 and hide it, instead
        // of adding a second one. The loop counts the fragments with that tag and skips null
        // entries.
        click(controller.get().findViewById(R.id.nav1Btn));
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        int places = 0;
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment != null && "fragment3".equals(fragment.getTag())) {
                places++;
                assertTrue(fragment.isHidden());
            }
        }
        assertEquals(1, places);
        assertFalse(fragments.findFragmentByTag("homeFragment").isHidden());
    }

    @Test
    public void homeListOpensDetailAndAbout() throws Exception {
        RecyclerView list = list(R.id.nav1Btn, "homeFragment", 5);
        // Row 0 of the home list is the header row, whose title is in titleTopTv.
        assertEquals("湖畔音乐节本周六开幕", ((TextView) row(list, 0).findViewById(R.id.titleTopTv)).getText().toString());
        click(row(list, 1));
        assertEquals("春季湖鱼上市", detailTitle());
        click(main.findViewById(R.id.aboutTv));
        started(AboutAPPActivity.class);
    }

    @Test
    public void roomsListOpensDetailAndBookingDialog() throws Exception {
        // These values are stored before the tab opens so that the booking dialog can include both
        // of them in its message.
        ConfigPreferences.getInstance(main).setQqGroup("12345");
        ConfigPreferences.getInstance(main).setQqGroupKey("暗号");
        RecyclerView list = list(R.id.nav2Btn, "fragment2", 3);
        View room = row(list, 0);
        click(room);
        assertEquals("湖景大床房", detailTitle());
        // bookTv sits inside the row, and clicking it shows an alert dialog rather than opening
        // the detail.
        click(room.findViewById(R.id.bookTv));
        String message = shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
        assertTrue(message, message.contains("12345") && message.contains("暗号"));
    }

    @Test
    public void placesListCallsItsNumberAndNeedsAMapApp() throws Exception {
        View place = row(list(R.id.nav3Btn, "fragment3", 3), 1);
        click(place.findViewById(R.id.phoneView));
        confirm();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0871-65550202", call.getDataString());
        // No map app is installed under Robolectric, so navigating ends in the toast that asks for
        // one.
        click(place.findViewById(R.id.navView));
        confirm();
        assertEquals("请先百度地图客户端！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pictureOpensThePhotoPagerWhosePagesChangeTheCaption() throws Exception {
        click(row(list(R.id.nav4Btn, "picFragment", 6), 2));
        Intent photos = started(PhotoViewActivity.class);
        // The started intent is used to build the viewer, because Robolectric does not launch a
        // started activity on its own.
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, photos).setup().get();
        TextView caption = viewer.findViewById(R.id.desTv);
        assertEquals("古镇石桥", caption.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.photoViewViewPager)).setCurrentItem(4);
        // Moving the pager to page 4 must update the caption, which shows that page changes reach
        // desTv.
        assertEquals("夜市灯火", caption.getText().toString());
    }
}
