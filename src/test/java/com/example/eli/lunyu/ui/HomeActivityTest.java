/*
 * Robolectric tests that drive HomeActivity as a user would and check which screen each action
 * opens. The arrays pair by index: BUTTONS[i] shows TITLES[i] and opens SCREENS[i], and NAV[i]
 * opens NAV_SCREENS[i], so reordering one array without the others breaks the asserts. Every test
 * builds a fresh activity through start(), acts on it, then takes the started intents from the
 * activity's shadow in the order they were started. Beyond the tiles, the tests cover the drawer's
 * share chooser, Back closing the drawer before it finishes the activity, the settings item
 * opening About with its version, and WebActivity loading the url it is given.
 */
package com.example.eli.lunyu.ui;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.eli.lunyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Nine tiles, three large then six small; the loops run to BUTTONS.length, so TITLES and
     * SCREENS must hold at least as many entries.
     */
    private static final int[] BUTTONS = {R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_small_one,
            R.id.btn_small_two, R.id.btn_small_three, R.id.btn_small_four, R.id.btn_small_five, R.id.btn_small_six};
    private static final String[] TITLES = {"论语简介", "论语全文", "论语译文", "孔子名言", "全文朗读", "论语心得",
            "论语感悟", "论语别裁", "传播智慧"};
    /**
     * The first and the last tile both open ReadActivity, and the test tells them apart only by
     * the "title" extra each one passes.
     */
    private static final Class<?>[] SCREENS = {ReadActivity.class, MainActivity.class, TranslationActivity.class,
            WisdomActivity.class, MusicActivity.class, ExperienceActivity.class, FeelingActivity.class,
            BiecaiActivity.class, ReadActivity.class};
    /**
     * nav_share is left out because it starts a chooser rather than a screen, and it is checked on
     * its own.
     */
    private static final int[] NAV = {R.id.nav_jianjie, R.id.nav_all, R.id.nav_yiwen, R.id.nav_mingyan,
            R.id.nav_langdu, R.id.nav_xinde, R.id.nav_about};
    private static final Class<?>[] NAV_SCREENS = {ReadActivity.class, MainActivity.class, TranslationActivity.class,
            WisdomActivity.class, MusicActivity.class, ExperienceActivity.class, AboutActivity.class};

    private static HomeActivity start() {
        // setup() takes the activity through create, start, resume and visible, and idling the
        // looper afterwards runs work posted during those calls, so the views are filled before a
        // test reads them.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return home;
    }

    @Test
    public void opensWithNineButtonsAndFabSnackbar() {
        HomeActivity home = start();
        for (int i = 0; i < BUTTONS.length; i++) {
            // The tile is looked up first, so the title found is the one inside that tile and not
            // the first txt_big_title in the layout.
            TextView title = home.findViewById(BUTTONS[i]).findViewById(R.id.txt_big_title);
            assertEquals(TITLES[i], title.getText().toString());
        }
        ImageView big = home.findViewById(R.id.btn_one).findViewById(R.id.img_big_button);
        // getCreatedFromResId compares the resource the drawable was loaded from, because
        // Robolectric has no pixels to compare.
        assertEquals(R.drawable.home_one, shadowOf(big.getDrawable()).getCreatedFromResId());
        TextView smallTitle = home.findViewById(R.id.btn_small_six).findViewById(R.id.txt_small_title);
        assertEquals("传世之道", smallTitle.getText().toString());
        ImageView small = home.findViewById(R.id.btn_small_six).findViewById(R.id.img_small_button);
        assertEquals(R.drawable.home_small_six, shadowOf(small.getDrawable()).getCreatedFromResId());
        home.findViewById(R.id.fab).performClick();
        // The Snackbar appears through the main looper, so it is not in the activity's view tree
        // until the looper has run.
        shadowOf(getMainLooper()).idle();
        TextView bar = home.findViewById(R.id.snackbar_text);
        assertEquals("Replace with your own action", bar.getText().toString());
    }

    @Test
    public void shortPressOpensEachScreenLongPressNothing() throws InterruptedException {
        HomeActivity home = start();
        // A 300 ms hold must start nothing, while the 20 ms holds below must start a screen, so
        // HomeActivity's long-press limit has to lie between the two.
        press(home.findViewById(R.id.btn_two), 300);
        assertNull(shadowOf(home).getNextStartedActivity());
        for (int i = 0; i < BUTTONS.length; i++) {
            press(home.findViewById(BUTTONS[i]), 20);
            // Each call removes the oldest started intent, so iteration i reads button i's intent
            // only while every press starts exactly one activity.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(SCREENS[i].getName(), next.getComponent().getClassName());
            if (i == 0) assertEquals("论语简介", next.getStringExtra("title"));
            if (i == 8) assertEquals("论语的传播智慧", next.getStringExtra("title"));
        }
    }

    @Test
    public void drawerItemsOpenScreensShareAndBack() {
        HomeActivity home = start();
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < NAV.length; i++) {
            // Fires the item as a tap would, reaching the navigation listener without opening the
            // drawer.
            menu.performIdentifierAction(NAV[i], 0);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(NAV_SCREENS[i].getName(), next.getComponent().getClassName());
        }
        menu.performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the SEND intent in EXTRA_INTENT, so the shared text is read from
        // that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://www.pgyer.com/ugCl", send.getStringExtra(Intent.EXTRA_TEXT));

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // false opens the drawer at once, with no animation, so it is fully open before Back is
        // pressed.
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        // Robolectric does not draw, so run the close animation's steps as the draw pass would.
        for (int k = 0; k < 30; k++) {
            // Each call advances the drawer's settle by one step; 30 rounds of 20 ms give it 600
            // ms of looper time to finish.
            drawer.computeScroll();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // With the drawer shut, the second Back falls through to the default handling and finishes
        // the activity.
        assertTrue(home.isFinishing());
    }

    @Test
    public void settingsAndAboutOpenAboutWithVersion() {
        HomeActivity home = start();
        shadowOf(home).clickMenuItem(R.id.action_settings);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records started intents, so AboutActivity is built by hand from the
        // captured intent to check what it shows.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        TextView version = about.findViewById(R.id.txt_about_version);
        assertEquals("版本 1.1.5", version.getText().toString());
    }

    @Test
    public void webActivityLoadsGivenUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "https://example.com/a");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        // getLastLoadedUrl reports what was passed to loadUrl; no page is fetched.
        assertEquals("https://example.com/a", shadowOf(view).getLastLoadedUrl());
    }

    /** Down, held ms (HomeActivity reads the real clock), up, then the animation and the posted click. */
    private void press(View view, long ms) throws InterruptedException {
        // Down time and event time 0, at point (1, 1), with no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // idleFor advances only the looper's fake clock and runs what was posted with a delay
        // during the hold; the sleep is what moves the wall clock by the same ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(ms);
        // The event time of ms keeps the up event's timestamp consistent with the length of the
        // hold.
        view.dispatchTouchEvent(MotionEvent.obtain(0, ms, MotionEvent.ACTION_UP, 1, 1, 0));
        // 200 ms is the whole budget for the release animation; if it ran longer, the caller would
        // find no started intent.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
