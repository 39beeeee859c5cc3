/*
 * Runs MainActivity and DetailActivity under Robolectric against a ChapterApiServer and the local
 * chapter and section managers. setUp empties the BmobObject store and all three managers' tables
 * and starts a fresh server named by the lunyu.api property; tearDown stops it and clears the
 * property. Answers arrive asynchronously, so the tests poll through await. Stopping the server
 * partway through checks that a second screen can be filled from what the first one stored.
 */
package com.example.eli.lunyu.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.eli.lunyu.R;
import com.example.eli.lunyu.data.AllChapterData;
import com.example.eli.lunyu.data.DetailData;
import com.example.eli.lunyu.gen.DetailEntity;
import com.example.eli.lunyu.manager.AllChapterManager;
import com.example.eli.lunyu.manager.ChapterManager;
import com.example.eli.lunyu.manager.DetailManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.bmob.v3.BmobObject;
import lunyuapi.ChapterApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity and DetailActivity against the chapter API stand-in and the local store. */
@RunWith(RobolectricTestRunner.class)
public class ChapterApiTest {
    /**
     * Exact texts of sections 1 and 3 of chapter 1, compared character by character, full-width
     * punctuation included.
     */
    private static final String S1 = "子曰：“学而时习之，不亦说乎？有朋自远方来，不亦乐乎？人不知而不愠，不亦君子乎？”";
    private static final String S3 = "子曰：“巧言令色，鲜矣仁！”";
    /**
     * Set to null by stopServer, so a mid-test stop followed by tearDown's stop does nothing the
     * second time.
     */
    private ChapterApiServer server;

    @Before
    public void setUp() throws Exception {
        // Every store is emptied before the server starts, so the first MainActivity has to fetch
        // from the server rather than read leftovers.
        BmobObject.clearStore();
        AllChapterManager.getInstance().deleteAllChapterData();
        DetailManager.getInstance().deleteAllDetailData();
        ChapterManager.getInstance().deleteAllDetailData();
        server = ChapterApiServer.start(0);
        // Set per test because each newly started server has its own address.
        System.setProperty("lunyu.api", server.baseUrl());
    }

    @After
    public void tearDown() {
        stopServer();
        // Cleared so later tests in the same JVM do not reach a stopped server.
        System.clearProperty("lunyu.api");
    }

    @Test
    public void chaptersAreFetchedStoredAndListedFromStore() throws Exception {
        // Each row is a chapter's name and its second line joined by one space, in the server's
        // order.
        List<String> expected = Arrays.asList("学而篇 讲学习、孝悌与做人的根本", "为政篇 讲为政以德和求学的方法",
                "八佾篇 讲礼乐制度与守礼之心");
        assertEquals(expected, rows(openMain()));
        assertEquals(3, AllChapterManager.getInstance().loadAllChapterData().size());
        List<String> sections = new ArrayList<>();
        for (DetailEntity e : DetailManager.getInstance().queryDetailDataLists("2")) {
            // Joining id, name and parent name checks all three fields at once, for example 4 with
            // 为政以德 and 为政篇 gives 4为政以德为政篇.
            sections.add(e.getId() + e.getName() + e.getParentname());
        }
        assertEquals(Arrays.asList("4为政以德为政篇", "5诗三百为政篇", "6吾十有五而志于学为政篇"), sections);
        // With the server gone, a second MainActivity can only list from the store, so equal rows
        // show the stored copy is used.
        stopServer();
        assertEquals(expected, rows(openMain()));
    }

    @Test
    public void sectionTextNextPopupShareAndStore() throws Exception {
        // Tapping chapter 1 yields the intent MainActivity starts; DetailActivity built from it
        // opens section 1.
        Intent intent = tapFirstRow(openMain());
        final DetailActivity d = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        await(() -> text(d).equals(S1));
        // The header joins the chapter and section names with a hyphen, and the shown text is
        // saved under section id 1.
        assertEquals("学而篇-学而时习之", d.txtMain.getText().toString());
        assertEquals(S1, ChapterManager.getInstance().loadDetailData(1L).getContent());

        // Each next moves the section id from 1 to 2 to 3; at 3, the last section of chapter 1,
        // another next only shows a toast and chapterId stays 3.
        d.onOptionsItemSelected(d.toolbarDetail.getMenu().findItem(R.id.action_next));
        await(() -> d.txtMain.getText().toString().equals("学而篇-其为人也孝弟"));
        d.onOptionsItemSelected(d.toolbarDetail.getMenu().findItem(R.id.action_next));
        await(() -> text(d).equals(S3));
        d.onOptionsItemSelected(d.toolbarDetail.getMenu().findItem(R.id.action_next));
        assertEquals("已经本篇最后一张！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, d.chapterId);

        // The menu action opens a popup of this chapter's sections; its RecyclerView is measured
        // and laid out by hand at 480x720 so its rows exist as children.
        d.onOptionsItemSelected(d.toolbarDetail.getMenu().findItem(R.id.action_menu));
        RecyclerView list = d.popupWindow.getContentView().findViewById(R.id.list_all_chapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 720);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("学而篇-学而时习之", "学而篇-其为人也孝弟", "学而篇-巧言令色"), names);
        // Choosing row 1 jumps to section 2 and closes the popup.
        list.getChildAt(1).performClick();
        assertEquals("学而篇-其为人也孝弟", d.txtMain.getText().toString());
        assertFalse(d.popupWindow.isShowing());

        // The fab starts a chooser wrapping an ACTION_SEND whose text is the body shown at that
        // moment.
        d.fab.performClick();
        Intent chooser = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(text(d), send.getStringExtra(Intent.EXTRA_TEXT));

        // No await here: with the server stopped, section 1's text must already be in place right
        // after setup, read from ChapterManager.
        stopServer();
        DetailActivity again = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals(S1, text(again));
    }

    @Test
    public void answerForASectionLeftBeforeItArrivesIsStoredUnderItsOwnId() throws Exception {
        Intent intent = tapFirstRow(openMain());
        // Section 1 is stored beforehand, so it opens without a request; two quick nexts then
        // leave section 2's answer pending while section 3 is shown.
        ChapterManager.getInstance().saveDetailData(new DetailData(1L, "学而时习之", S1, "t", "n", "a"));
        final DetailActivity d = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // RoboMenuItem carries only the id, enough for onOptionsItemSelected without the toolbar
        // menu.
        d.onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
        d.onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
        await(() -> ChapterManager.getInstance().loadDetailData(2L) != null && text(d).equals(S3));
        // Section 2's late answer must be saved under id 2 with its own name, not under the id now
        // on screen.
        assertEquals("其为人也孝弟", ChapterManager.getInstance().loadDetailData(2L).getName());
        assertEquals(S3, ChapterManager.getInstance().loadDetailData(3L).getContent());
        assertEquals("学而篇-巧言令色", d.txtMain.getText().toString());
    }

    @Test
    public void unknownSectionShowsMessageAndFabHasNothingToShare() throws Exception {
        // A stored chapter 9 whose only section 99 the server has no detail for, so tapping the
        // first row leads to the not-found case.
        AllChapterManager.getInstance().saveChapterData(new AllChapterData(9L, "未知篇", "0"));
        DetailManager.getInstance().saveDetailData(new DetailEntity(99L, "无此节", "9", "未知篇"));
        final DetailActivity d = Robolectric.buildActivity(DetailActivity.class, tapFirstRow(openMain()))
                .setup().get();
        await(() -> "详情不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The body stays empty, and the fab then shows a toast instead of starting a share.
        assertEquals("", text(d));
        d.fab.performClick();
        assertEquals("未获取到内容，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    private void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    private static MainActivity openMain() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the chapter list has at least one row, whether it came from the server or
        // the store.
        await(() -> main.listAllChapter.getChildCount() > 0);
        return main;
    }

    private static Intent tapFirstRow(MainActivity main) {
        main.listAllChapter.getChildAt(0).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static List<String> rows(MainActivity main) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < main.listAllChapter.getChildCount(); i++) {
            View row = main.listAllChapter.getChildAt(i);
            // A row reads as its name and second line joined by one space, the form compared
            // against the expected lists.
            rows.add(((TextView) row.findViewById(R.id.item_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.item_name_text)).getText());
        }
        return rows;
    }

    private static String text(DetailActivity d) {
        return d.txtNeirong.getText().toString();
    }

    /** Idles the main looper until done holds; fails after about four seconds. */
    private static void await(BooleanSupplier done) throws Exception {
        // Each of up to 200 rounds drains the main looper, then sleeps 20 ms to let background
        // work progress; the condition is tested before each round, so one already met costs no
        // wait.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Turns a timeout into a failed test instead of a silent pass.
        assertTrue(done.getAsBoolean());
    }
}
