/*
 * Checks that each list screen shows one row per entry of its name array and opens the matching
 * numbered asset, that the home button and drawer open fixed assets, and that a missing asset
 * opens nothing. An open is checked by taking the next started intent, building ReadActivity from
 * it and comparing its toolbar title and text with the asset read directly. Because CopyUtil
 * copies into the files directory first, each check also covers that copy.
 */
package com.example.eli.lunyu.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.example.eli.lunyu.R;
import com.example.eli.lunyu.utils.CopyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BooksTest {

    @Test
    public void listsShowEntriesAndOpenTheirNumberedBooks() throws Exception {
        // Arguments are the screen, its row-name array, its second-line array, the small label
        // every row shows, and the asset prefix. BiecaiActivity uses its names array for both
        // lines.
        checkList(TranslationActivity.class, R.array.chapter_name, R.array.chapter_text, "论语译文", "yiwen_");
        checkList(WisdomActivity.class, R.array.name_wisdom, R.array.chapter_text, "孔子名言", "mingyan_");
        checkList(ExperienceActivity.class, R.array.name_experience, R.array.chapter_text, "论语心得", "xinde_");
        checkList(FeelingActivity.class, R.array.name_feeling, R.array.chapter_text, "论语感悟", "ganwu_");
        checkList(BiecaiActivity.class, R.array.name_biecai, R.array.name_biecai, "论语别裁", "biecai_");
    }

    @Test
    public void homeOpensIntroAndSpreadingBooks() throws Exception {
        // Cleared so HomeActivity starts with an empty BmobObject store whatever earlier tests
        // saved.
        cn.bmob.v3.BmobObject.clearStore();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // onClick and onNavigationItemSelected are called directly, reaching the handlers without
        // touch or drawer events.
        home.onClick(home.findViewById(R.id.btn_one));
        assertOpensBook(home, "论语简介", "lunyu_jianjie.txt");
        NavigationView nav = home.findViewById(R.id.nav_view);
        // The drawer entry and btn_one must lead to the same title and asset.
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_jianjie));
        assertOpensBook(home, "论语简介", "lunyu_jianjie.txt");
        home.onClick(home.findViewById(R.id.btn_small_six));
        assertOpensBook(home, "论语的传播智慧", "lunyu_chuanbo.txt");
    }

    @Test
    public void missingAssetIsAnIOExceptionAndOpensNothing() {
        try {
            // none.txt is expected to be absent from assets, so toOpenBook must throw.
            CopyUtil.toOpenBook(RuntimeEnvironment.getApplication(), "none.txt", "none");
            fail();
        } catch (IOException expected) {
        }
        // No start is queued, because the exception is raised before startActivity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Checks every row's fields and assets, then taps the second row (file _2). */
    private void checkList(Class<? extends Activity> cls, int names, int lines, String label, String prefix)
            throws Exception {
        Activity list = Robolectric.buildActivity(cls).setup().get();
        Resources res = list.getResources();
        String[] name = res.getStringArray(names);
        String[] line = res.getStringArray(lines);
        RecyclerView rv = list.findViewById(R.id.list_translation);
        // One row per name, so the adapter count must equal the array length.
        assertEquals(name.length, rv.getAdapter().getItemCount());
        for (int i = 0; i < name.length; i++) {
            // File numbers are 1-based: entries 0 to n-1 map to prefix1.txt to prefixn.txt, and
            // asset throws IOException if any is missing.
            asset(list, prefix + (i + 1) + ".txt");
        }
        // Adapter position 1 is the second row, whose asset number is 2, for example yiwen_2.txt.
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(name[1], text(row, R.id.item_name));
        assertEquals(line[1], text(row, R.id.item_name_text));
        assertEquals(label, text(row, R.id.item_name_small));
        row.performClick();
        assertOpensBook(list, name[1], prefix + "2.txt");
    }

    private void assertOpensBook(Activity from, String title, String asset) throws IOException {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call checks a
        // newer start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent runs ReadActivity's initData with the path and title
        // CopyUtil put in it.
        ReadActivity read = Robolectric.buildActivity(ReadActivity.class, next).setup().get();
        assertEquals(title, ((Toolbar) read.findViewById(R.id.toolbar)).getTitle().toString());
        // The text must equal the asset exactly, so readBook's result has to match the file's full
        // contents.
        assertEquals(asset(read, asset), text(read.findViewById(android.R.id.content), R.id.txt_read));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String asset(Activity a, String name) throws IOException {
        try (InputStream in = a.getAssets().open(name)) {
            // \A matches only at the start of input, so the single token is the whole stream
            // decoded as UTF-8; an empty asset makes next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
