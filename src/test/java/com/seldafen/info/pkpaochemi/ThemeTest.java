/*
 * Checks that the colour stored under app_color in the config preferences colours the title bar of
 * seven screens, and that a value which cannot be parsed falls back to the title_bg colour
 * resource. Each screen is opened with the extras it needs, and its titleView background is read
 * as a ColorDrawable.
 */
package com.seldafen.info.pkpaochemi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.seldafen.info.pkpaochemi.Activity.AboutAPPActivity;
import com.seldafen.info.pkpaochemi.Activity.AlterUserInfoActivity;
import com.seldafen.info.pkpaochemi.Activity.DetailActivity;
import com.seldafen.info.pkpaochemi.Activity.InfoLayoutActivity;
import com.seldafen.info.pkpaochemi.Activity.LoginActivity;
import com.seldafen.info.pkpaochemi.Activity.RegisterActivity;
import com.seldafen.info.pkpaochemi.Activity.UserCenterActivity;

import org.junit.Test;
import org.kymjs.kjframe.utils.PreferenceHelper;
import org.robolectric.RuntimeEnvironment;

public class ThemeTest extends AppTestBase {

    private static void assertTitleBar(Class<? extends Activity> screen, Intent intent, int color) throws InterruptedException {
        Activity activity = open(screen, intent);
        waitFor(() -> activity.findViewById(R.id.titleView) != null);
        // The failure message is the screen's simple name, so a wrong colour names the screen; a
        // background that is not a ColorDrawable throws ClassCastException instead.
        assertEquals(screen.getSimpleName(), color, ((ColorDrawable) activity.findViewById(R.id.titleView).getBackground()).getColor());
    }

    /** Opens each screen with a title bar and checks the bar's colour. */
    private static void assertTitleBars(int color) throws InterruptedException {
        assertTitleBar(LoginActivity.class, new Intent(), color);
        assertTitleBar(RegisterActivity.class, new Intent(), color);
        assertTitleBar(UserCenterActivity.class, new Intent(), color);
        assertTitleBar(AboutAPPActivity.class, new Intent(), color);
        assertTitleBar(AlterUserInfoActivity.class, new Intent().putExtra("title", "修改昵称"), color);
        assertTitleBar(DetailActivity.class, new Intent().putExtra("info", info("t", "d", "http://localhost/a.png")), color);
        assertTitleBar(InfoLayoutActivity.class, new Intent().putExtra("title", "资讯").putExtra("tagId", "35"), color);
    }

    @Test
    public void theStoredColourColoursTheTitleBarsAndAnUnparsableOneFallsBack() throws Exception {
        // The colour is written straight into the config preferences, so the screens read it as
        // the stored colour; "#FF5722" parses to the opaque 0xFFFF5722.
        PreferenceHelper.write(RuntimeEnvironment.getApplication(), "config", "app_color", "#FF5722");
        assertTitleBars(Color.parseColor("#FF5722"));
        // blau is not a colour that Color.parseColor accepts, so the bars must use the title_bg
        // resource instead.
        PreferenceHelper.write(RuntimeEnvironment.getApplication(), "config", "app_color", "blau");
        assertTitleBars(RuntimeEnvironment.getApplication().getResources().getColor(R.color.title_bg));
    }
}
