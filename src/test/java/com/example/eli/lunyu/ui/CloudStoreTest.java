/*
 * Drives DetailActivity, CommentBackAcitivity and HomeActivity under Robolectric with objects
 * written straight into the BmobObject store, then queries the store with equality filters to
 * check what the screens saved. setUp clears the store and gives sections 11 and 12 of chapter 1
 * local entries, so detail screens have text without a server. Saves and queries finish on the
 * main looper, which is why the helpers idle it before returning. In a detail screen's comment
 * list, row 0 starts a new comment and stored comments follow from index 1.
 */
package com.example.eli.lunyu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;

import com.example.eli.lunyu.R;
import com.example.eli.lunyu.data.BannerBean;
import com.example.eli.lunyu.data.CommentBackBean;
import com.example.eli.lunyu.data.CommentBean;
import com.example.eli.lunyu.data.DetailData;
import com.example.eli.lunyu.data.UserBean;
import com.example.eli.lunyu.gen.DetailEntity;
import com.example.eli.lunyu.manager.ChapterManager;
import com.example.eli.lunyu.manager.DetailManager;
import com.example.eli.lunyu.utils.SPUtil;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

/** Comments, replies, stars, messages, badge and banner through the cloud-store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudStoreTest {

    @Before
    public void setUp() {
        // Each test starts from an empty store and exactly sections 11 and 12, both under chapter
        // 1 named 学而.
        BmobObject.clearStore();
        DetailManager.getInstance().deleteAllDetailData();
        ChapterManager.getInstance().deleteAllDetailData();
        for (long id = 11; id <= 12; id++) {
            // Sections get the names s11 and s12, which a detail screen shows as 学而-s12.
            DetailManager.getInstance().saveDetailData(new DetailEntity(id, "s" + id, "1", "学而"));
            ChapterManager.getInstance().saveDetailData(new DetailData(id, "s" + id, "c", "t", "n", "a"));
        }
    }

    @Test
    public void newCommentAsksForAFreeNicknameAndShowsNewestFirst() {
        // Two comments on section 11 and one on 12; only the two on 11 list, the one saved later
        // above.
        save(comment("ann", "old", 11, "0"));
        save(comment("bob", "new", 11, "0"));
        save(comment("cy", "elsewhere", 12, "0"));
        // A stored user already named taken, so that nickname must be refused.
        UserBean taken = new UserBean();
        taken.setName("taken");
        save(taken);
        DetailActivity a = detail(null);
        RecyclerView rv = list(a, R.id.recycler_view);
        // Three rows: the new-comment row at 0, then new at 1 and old at 2, newest first.
        assertEquals(3, rv.getChildCount());
        assertEquals("new", text(rv.getChildAt(1), R.id.txt_content));
        assertEquals("old", text(rv.getChildAt(2), R.id.txt_content));

        // With no user_name saved yet, the new-comment row first asks for a nickname.
        rv.getChildAt(0).performClick();
        Dialog names = ShadowDialog.getLatestDialog();
        // A name of only spaces is refused like an empty one, and a taken name keeps the dialog
        // open.
        assertEquals("请输入昵称", submit(names, R.id.edit_user, " ", R.id.btn_ok_user));
        assertEquals("昵称已存在,请重新设置", submit(names, R.id.edit_user, "taken", R.id.btn_ok_user));
        assertTrue(names.isShowing());
        // A free name closes the dialog, is saved locally as user_name and stored once as a
        // UserBean, and then a second dialog for the comment opens.
        submit(names, R.id.edit_user, "me", R.id.btn_ok_user);
        assertFalse(names.isShowing());
        assertEquals("me", SPUtil.get("user_name", ""));
        assertEquals(1, find(new Found<UserBean>() { }, "name", "me").size());

        Dialog comments = ShadowDialog.getLatestDialog();
        assertNotSame(names, comments);
        // An empty comment only shows a toast and keeps the dialog open.
        assertEquals("请输入评论", submit(comments, R.id.edit_comment, "", R.id.btn_ok));
        assertTrue(comments.isShowing());
        submit(comments, R.id.edit_comment, "hello", R.id.btn_ok);
        // The comment is stored with the nickname and section 11 and, as the newest, shows at
        // index 1 of a freshly laid-out list.
        assertEquals(1, find(new Found<CommentBean>() { }, "content", "hello", "name", "me", "id", 11).size());
        assertEquals("hello", text(list(a, R.id.recycler_view).getChildAt(1), R.id.txt_content));
    }

    @Test
    public void tapOnACommentSavesAReplyAndANoticeForItsAuthor() {
        // A user name already exists, so a tap goes straight to the comment dialog.
        SPUtil.save("user_name", "me");
        save(comment("bob", "hi", 12, "0"));
        // Opens section 12 as a tapped message would, then taps bob's comment at index 1 to reply.
        list(detail(12), R.id.recycler_view).getChildAt(1).performClick();
        submit(ShadowDialog.getLatestDialog(), R.id.edit_comment, "yes", R.id.btn_ok);
        // A reply is stored as a comment prefixed with @bob : and as an unseen notice addressed to
        // bob through localName, with chapter and section ids as strings.
        assertEquals(1, find(new Found<CommentBean>() { }, "content", "@bob : yes", "id", 12).size());
        assertEquals(1, find(new Found<CommentBackBean>() { }, "content", "@bob : yes", "name", "me",
                "localName", "bob", "see", false, "chapterIdBig", "1", "chapterId", "12").size());
    }

    @Test
    public void starRaisesTheCountOnlyOnce() {
        // The star count is stored as a string, so 5 has to become "6" after one tap.
        save(comment("bob", "hi", 11, "5"));
        View row = list(detail(null), R.id.recycler_view).getChildAt(1);
        row.findViewById(R.id.layout_start).performClick();
        // Lets the store update finish before the row is read.
        idle();
        assertEquals("6", text(row, R.id.txt_start_num));
        assertEquals(R.drawable.start_yes, star(row));
        assertEquals(1, find(new Found<CommentBean>() { }, "startNum", "6").size());

        // A new screen for the same section still shows the star set, and a second tap leaves the
        // count at 6 in the row and in the store.
        row = list(detail(null), R.id.recycler_view).getChildAt(1);
        assertEquals(R.drawable.start_yes, star(row));
        row.findViewById(R.id.layout_start).performClick();
        idle();
        assertEquals("6", text(row, R.id.txt_start_num));
        assertEquals(1, find(new Found<CommentBean>() { }, "startNum", "6").size());
    }

    @Test
    public void messagesListTheUsersAndAllRepliesAndOpenTheirSection() {
        SPUtil.save("user_name", "me");
        // With no notices stored, the messages screen shows its empty notice.
        assertEquals(View.VISIBLE, messages().findViewById(R.id.txt_none).getVisibility());

        // Notices to me unseen, to all seen and to you unseen; the list keeps the one to me and
        // the one to all and drops the one to you.
        save(back("me", false));
        save(back("all", true));
        save(back("you", false));
        CommentBackAcitivity m = messages();
        assertEquals(View.GONE, m.findViewById(R.id.txt_none).getVisibility());
        RecyclerView rv = list(m, R.id.list_translation);
        assertEquals(2, rv.getChildCount());
        assertEquals("to me", text(rv.getChildAt(0), R.id.txt_content));
        assertEquals("to all", text(rv.getChildAt(1), R.id.txt_content));
        // Tapping a notice opens DetailActivity on its section 12, whose header joins chapter and
        // section names.
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(m).getNextStartedActivity();
        Activity d = Robolectric.buildActivity(DetailActivity.class, next).setup().get();
        assertEquals("学而-s12", text(d.getWindow().getDecorView(), R.id.txt_main));
    }

    @Test
    public void badgeCountsUnseenRepliesAndAllAndOpeningMessagesClearsIt() {
        SPUtil.save("user_name", "me");
        // The badge counts unseen notices to me (two) plus every notice to all, seen or not (one),
        // giving 3; the seen one to me and the one to you are left out.
        save(back("me", false));
        save(back("me", false));
        save(back("me", true));
        save(back("all", true));
        save(back("you", false));
        HomeActivity h = home();
        assertEquals("3", badge(h));

        // h.item is the menu item holding the badge; selecting it opens the messages screen, marks
        // the user's notices seen and resets the badge to 0.
        h.onOptionsItemSelected(h.item);
        idle();
        assertEquals(CommentBackAcitivity.class.getName(),
                shadowOf(h).getNextStartedActivity().getComponent().getClassName());
        // All three notices to me are now seen: the two marked here plus the one already seen.
        assertEquals(3, find(new Found<CommentBackBean>() { }, "localName", "me", "see", true).size());
        assertEquals("0", badge(h));
    }

    @Test
    public void badgeKeepsRepliesToAllThatAnswerBeforeTheUsersNone() throws Exception {
        SPUtil.save("user_name", "me");
        // Two notices to all, one seen and one not, and none to me: both count, giving 2.
        save(back("all", true));
        save(back("all", false));
        HomeActivity h = home();
        assertEquals("2", badge(h));
        // Reflection reruns the two private badge queries, all first and the user's second; the
        // user's empty answer must not wipe the count of 2 from the all query.
        for (String query : new String[] {"getAllCommentBack", "getCommentBack"}) {
            Method m = HomeActivity.class.getDeclaredMethod(query);
            m.setAccessible(true);
            m.invoke(h);
        }
        idle();
        assertEquals("2", badge(h));
    }

    @Test
    public void failedQueriesLeaveHomeBadgeBannerAndMessagesActionWorking() {
        SPUtil.save("user_name", "me");
        save(back("me", false));
        save(banner(1, "A"));
        // Every find fails from here on; the saves above are already stored.
        BmobObject.failQueries(true);
        HomeActivity h = home();
        // With failing queries the badge reads 0 and the banner has no children, yet the messages
        // action still opens its screen.
        assertEquals("0", badge(h));
        assertEquals(0, ((Banner) h.findViewById(R.id.banner)).getChildCount());
        h.onOptionsItemSelected(h.item);
        idle();
        assertEquals(CommentBackAcitivity.class.getName(),
                shadowOf(h).getNextStartedActivity().getComponent().getClassName());
        BmobObject.failQueries(false);
        // Once queries work again the notice to me is still unseen, so the failed query marked
        // nothing seen.
        assertEquals(1, find(new Found<CommentBackBean>() { }, "localName", "me", "see", false).size());
    }

    @Test
    public void bannerShowsIdOneBannersAndOpensTheTappedUrl() {
        // Two banners with id 1 and one with id 2; only id 1 shows, and B, saved later, is the
        // first page.
        save(banner(1, "A"));
        save(banner(2, "X"));
        save(banner(1, "B"));
        HomeActivity h = home();
        Banner b = h.findViewById(R.id.banner);
        // The test takes the Banner's child 0 as its pager and child 1 as its title.
        ViewPager pager = (ViewPager) b.getChildAt(0);
        TextView title = (TextView) b.getChildAt(1);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("B", title.getText().toString());
        pager.setCurrentItem(1);
        assertEquals("A", title.getText().toString());

        ((View) pager.getAdapter().instantiateItem(pager, 1)).performClick();
        Intent web = shadowOf(h).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://A", web.getStringExtra("url"));
    }

    /** A query listener that keeps what it found; subclass it anonymously to fix the type. */
    abstract static class Found<T> extends FindListener<T> {
        /**
         * Holds whatever list done received; null until done runs.
         */
        List<T> list;

        @Override
        public void done(List<T> list, BmobException e) {
            this.list = list;
        }
    }

    /**
     * where holds field and value pairs such as "name", "me"; each pair becomes one equality
     * condition, and an odd-length array throws at its last key.
     */
    private static <T> List<T> find(Found<T> found, Object... where) {
        BmobQuery<T> query = new BmobQuery<>();
        for (int i = 0; i < where.length; i += 2) {
            query.addWhereEqualTo((String) where[i], where[i + 1]);
        }
        query.findObjects(found);
        // The list is read after idling, since the store's answer is delivered on the main looper.
        idle();
        return found.list;
    }

    private static void save(BmobObject object) {
        // The result is ignored; idling afterwards lets the save land before the next step.
        object.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
            }
        });
        idle();
    }

    /**
     * section fills the comment's id field; stars is the star count as a string.
     */
    private static CommentBean comment(String name, String content, int section, String stars) {
        CommentBean c = new CommentBean();
        c.setName(name);
        c.setContent(content);
        c.setId(section);
        c.setStartNum(stars);
        return c;
    }

    /**
     * to is the addressee stored as localName; every notice points at section 12 of chapter 1, so
     * a tap opens 学而-s12.
     */
    private static CommentBackBean back(String to, boolean seen) {
        CommentBackBean c = new CommentBackBean();
        c.setLocalName(to);
        c.setContent("to " + to);
        c.setSee(seen);
        c.setChapterName("学而");
        c.setChapterIdBig("1");
        c.setChapterId("12");
        return c;
    }

    private static BannerBean banner(int id, String name) {
        BannerBean b = new BannerBean();
        b.setId(id);
        b.setName(name);
        b.setImg("http://img/" + name);
        b.setUrl("http://" + name);
        return b;
    }

    /** Started with MainActivity's extras, plus CommentBackAcitivity's section when given. */
    private static DetailActivity detail(Integer section) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("name", "学而").putExtra("chapter", "1");
        // Without chapter_nei the screen opens on its first section, which the tests passing null
        // expect to be 11.
        if (section != null) {
            // The cast unboxes the Integer, so the extra is stored as an int.
            intent.putExtra("chapter_nei", (int) section);
        }
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        idle();
        return a;
    }

    private static CommentBackAcitivity messages() {
        CommentBackAcitivity m = Robolectric.buildActivity(CommentBackAcitivity.class).setup().get();
        idle();
        return m;
    }

    private static HomeActivity home() {
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return h;
    }

    private static String badge(HomeActivity h) {
        // The badge is a text view inside h.item's action view.
        return text(h.item.getActionView(), R.id.menu_badge);
    }

    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // Measuring and laying out at 1080x4000 makes the RecyclerView create children for its
        // rows, so getChildAt works; the height leaves room for every row these tests store.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static String submit(Dialog dialog, int edit, String text, int ok) {
        ((EditText) dialog.findViewById(edit)).setText(text);
        // Returns the latest toast, which may come from an earlier step if this submit showed
        // none.
        dialog.findViewById(ok).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static int star(View row) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so the star state
        // can be compared with start_yes.
        return shadowOf(((ImageView) row.findViewById(R.id.img_start)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs only tasks already posted to the main looper; it does not wait for new ones.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
