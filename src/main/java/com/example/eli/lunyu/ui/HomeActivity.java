package com.example.eli.lunyu.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

import com.example.eli.lunyu.R;
import com.example.eli.lunyu.constant.Constans;
import com.example.eli.lunyu.data.BannerBean;
import com.example.eli.lunyu.data.CommentBackBean;
import com.example.eli.lunyu.ui.view.CustomBigButton;
import com.example.eli.lunyu.ui.view.CustomSmallButton;
import com.example.eli.lunyu.utils.CopyUtil;
import com.example.eli.lunyu.utils.GlideImageLoader;
import com.example.eli.lunyu.utils.NetUtil;
import com.example.eli.lunyu.utils.SPUtil;
import com.mikepenz.actionitembadge.library.ActionItemBadge;
import com.readystatesoftware.viewbadger.BadgeView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Home screen with a drawer, a banner fed from Bmob and nine animated buttons; unread reply counts
 * are shown as a badge on the message action.
 */
public class HomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,
        View.OnTouchListener, View.OnClickListener {


    MenuItem item;

    Toolbar toolbar;
    Banner banner;
    FloatingActionButton fab;
    NavigationView navigationView;
    DrawerLayout drawer;
    CustomBigButton btnOne;
    CustomBigButton btnTwo;
    CustomBigButton btnThree;
    CustomSmallButton btnSmallOne;
    CustomSmallButton btnSmallTwo;
    CustomSmallButton btnSmallThree;
    CustomSmallButton btnSmallFour;
    CustomSmallButton btnSmallFive;
    CustomSmallButton btnSmallSix;
    BadgeView badgeview;

    String userName;

    private List<String> imageUrls = new ArrayList<>();
    private List<String> titleBanner = new ArrayList<>();
    private List<String> bannerUrl = new ArrayList<>();
    private List<BannerBean> bannerList = new ArrayList<>();
    int badgeCount = 0;
    long downTime;



    @Override
    protected int initLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
            }
        });

        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();


        btnOne = findViewById(R.id.btn_one);
        btnTwo = findViewById(R.id.btn_two);
        btnThree = findViewById(R.id.btn_three);
        btnSmallOne = findViewById(R.id.btn_small_one);
        btnSmallTwo = findViewById(R.id.btn_small_two);
        btnSmallThree = findViewById(R.id.btn_small_three);
        btnSmallFour = findViewById(R.id.btn_small_four);
        btnSmallFive = findViewById(R.id.btn_small_five);
        btnSmallSix = findViewById(R.id.btn_small_six);

        // The buttons get only a touch listener. Because onTouch returns true, the view's own
        // click handling never runs, so clicks reach onClick solely through actionUpAnimator.
        btnOne.setOnTouchListener(this);
        btnTwo.setOnTouchListener(this);
        btnThree.setOnTouchListener(this);
        btnSmallOne.setOnTouchListener(this);
        btnSmallTwo.setOnTouchListener(this);
        btnSmallThree.setOnTouchListener(this);
        btnSmallFour.setOnTouchListener(this);
        btnSmallFive.setOnTouchListener(this);
        btnSmallSix.setOnTouchListener(this);

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        banner = findViewById(R.id.banner);

        // The banner is requested once, here, and only when a connection exists; being offline at
        // creation leaves it empty for this activity.
        if (NetUtil.isConnected(this)) {
        getBannerBean(1);
        }

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position follows bannerList, which toGetData walked in the same order to build
                // the image and title lists.
                toWeb(bannerList.get(position).getUrl());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queried on every resume; a resume without a connection leaves the last badge value in
        // place.
        if (NetUtil.isConnected(this)) {
            // Both queries reset the shared badgeCount and then update the badge from their own
            // callbacks.
            getCommentBack();
            getAllCommentBack();
        }
    }


    private void toWeb(String url) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    protected void initListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        }
    }

    private void toMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_jianjie) {
            try {
                CopyUtil.toOpenBook(HomeActivity.this,"lunyu_jianjie.txt","论语简介");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.nav_all) {
            toMainActivity();

        } else if (id == R.id.nav_yiwen) {
            toTranslationActivity();

        } else if (id == R.id.nav_mingyan) {
            toWisdomActivity();
        } else if (id == R.id.nav_langdu) {
            toMusicActivity();
        } else if (id == R.id.nav_xinde) {
            toExperienceActivity();
        } else if (id == R.id.nav_share) {
            toShare("https://www.pgyer.com/ugCl");
        } else if (id == R.id.nav_about) {
            toSetting();
        }


        // The drawer closes after any selection, including ids not matched above; returning true
        // shows the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * 分享功能
     *
     * @param plainContent
     */
    public void toShare(String plainContent) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, plainContent);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "分享到:"));
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // Drawn with the current badgeCount so a count fetched before the menu existed still
        // appears.
        ActionItemBadge.update(this, menu.findItem(R.id.action_message),
                getResources().getDrawable(R.mipmap.message), ActionItemBadge.BadgeStyles.RED, badgeCount);
       // Kept so the asynchronous query callbacks can update this badge later.
       item=menu.findItem(R.id.action_message).setChecked(true);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            toSetting();
            return true;
        }
        // Opening messages marks this user's replies as seen on the server and clears the badge at
        // once, without waiting for those updates; the event still falls through to super.
        if (id == R.id.action_message) {
            toMessage();
            updateCommentBack();
            ActionItemBadge.update(item, 0);
        }
        return super.onOptionsItemSelected(item);
    }

    private void toSetting() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    private void toMessage() {
        Intent intent = new Intent(this, CommentBackAcitivity.class);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        imageUrls.clear();
        titleBanner.clear();
        bannerUrl.clear();
        // Stored user name, used as the localName filter for the reply queries.
        userName = (String) SPUtil.get(Constans.USER_NAME, "");
    }

    /**
     * 查询本地用户的评论数据
     */
    private void getCommentBack() {
        // Counts only replies for this user whose see flag is false; the createdAt ordering does
        // not affect the count.
        badgeCount = 0;
        BmobQuery<CommentBackBean> bmobQuery = new BmobQuery<CommentBackBean>();
        bmobQuery.addWhereEqualTo("localName", userName);

        bmobQuery.order("-createdAt");
        bmobQuery.findObjects(new FindListener<CommentBackBean>() {
            @Override
            public void done(List<CommentBackBean> list, BmobException e) {
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (!list.get(i).getSee()) {
                            badgeCount++;
                        }
                    }
                }
                ActionItemBadge.update(item, badgeCount);
            }
        });
    }

    /**
     * 查询发给所有用户的评论数据
     */
    private void getAllCommentBack() {
        // Every reply addressed to "all" adds one, whatever its see flag; updateCommentBack
        // filters by userName, so these are never marked seen by this screen.
        badgeCount = 0;
        BmobQuery<CommentBackBean> bmobQuery = new BmobQuery<CommentBackBean>();
        bmobQuery.addWhereEqualTo("localName", "all");

        bmobQuery.order("-createdAt");
        bmobQuery.findObjects(new FindListener<CommentBackBean>() {
            @Override
            public void done(List<CommentBackBean> list, BmobException e) {
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        badgeCount++;
                    }
                }
                ActionItemBadge.update(item, badgeCount);
            }
        });
    }

    /**
     * 更新数据
     */
    private void updateCommentBack() {
        // Sets see to true on each of this user's replies, issuing one update request per reply;
        // the log line runs on every completion.
        BmobQuery<CommentBackBean> bmobQuery = new BmobQuery<CommentBackBean>();
        bmobQuery.addWhereEqualTo("localName", userName);
        bmobQuery.order("-createdAt");
        bmobQuery.findObjects(new FindListener<CommentBackBean>() {
            @Override
            public void done(List<CommentBackBean> list, BmobException e) {
                // The query failed, nothing can be marked seen
                if (list == null) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSee(true);
                    list.get(i).update(new UpdateListener() {
                        @Override
                        public void done(BmobException e) {
                            Log.e("update-----", "更新成功！");
                        }
                    });
                }
            }
        });
    }

    /**
     * 查询banner数据
     *
     * @param id
     */
    private void getBannerBean(int id) {
        // Fetches banners whose id column equals the argument, newest first, and replaces
        // bannerList with the result before building the banner.
        BmobQuery<BannerBean> bmobQuery = new BmobQuery<BannerBean>();
        bmobQuery.addWhereEqualTo("id", id);
        bmobQuery.order("-createdAt");
        bmobQuery.findObjects(new FindListener<BannerBean>() {
            @Override
            public void done(List<BannerBean> list, BmobException e) {
                // The query failed, the banner stays empty
                if (list == null) {
                    return;
                }
                bannerList.clear();
                bannerList.addAll(list);
                toGetData();
            }
        });
    }

    /**
     * 整理好网络请求数据
     */
    private void toGetData() {
        // Appends to imageUrls, titleBanner and bannerUrl, which only initData clears, so they
        // stay parallel to bannerList only while each build starts from empty lists.
        for (int i = 0; i < bannerList.size(); i++) {
            imageUrls.add(bannerList.get(i).getImg());
            titleBanner.add(bannerList.get(i).getName());
            bannerUrl.add(bannerList.get(i).getUrl());
            Log.e("imageUrls", imageUrls.get(i));
            Log.e("titleBanner", titleBanner.get(i));

        }

        //设置banner样式
        banner.setBannerStyle(5);
        //设置标题集合
        banner.setBannerTitles(titleBanner);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageUrls);
        // Started after titles, loader and images are set, so the first page shows with all of
        // them.
        banner.start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Shrinks the view to 90% over 100 ms; a null view (an id outside the nine buttons) is
     * ignored.
     */
    private void actionDownAnimator(View view) {
        if (view != null) {
            AnimatorSet set = new AnimatorSet();
            set.play(ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 0.9f)).with(ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 0.9f));
            set.setDuration(100);
            set.setInterpolator(new DecelerateInterpolator(2.0f));
            set.start();
        }
    }

    /**
     * Restores the scale and, for a short press, calls onClickListener with the view after 100 ms,
     * the length of the animation.
     */
    private void actionUpAnimator(final View view, long startTime, long endTime, final View.OnClickListener onClickListener) {
        if (view != null) {
            AnimatorSet set = new AnimatorSet();
            set.play(ObjectAnimator.ofFloat(view, View.SCALE_X, 0.9f, 1.0f)).with(ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.9f, 1.0f));
            set.setDuration(100);
            set.setInterpolator(new DecelerateInterpolator());
            // For example, down at 1000 ms and up at 1150 ms gives 150, which counts as a click; a
            // 250 ms hold does not.
            long time = endTime - startTime;
            // A short press counts as a click once the scale-back animation has played
            if (time < 200) {
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (onClickListener != null) {
                            onClickListener.onClick(view);
                        }
                    }
                }, 100);
            }

            set.start();
        }
    }

    /**
     * Consumes every event so both down and up arrive here; a cancel scales the button back
     * without a click, and other actions such as move do nothing.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View view = null;
        switch (v.getId()) {
            case R.id.btn_one:
                view = btnOne;
                break;
            case R.id.btn_two:
                view = btnTwo;
                break;
            case R.id.btn_three:
                view = btnThree;
                break;
            case R.id.btn_small_one:
                view = btnSmallOne;
                break;
            case R.id.btn_small_two:
                view = btnSmallTwo;
                break;
            case R.id.btn_small_three:
                view = btnSmallThree;
                break;
            case R.id.btn_small_four:
                view = btnSmallFour;
                break;
            case R.id.btn_small_five:
                view = btnSmallFive;
                break;
            case R.id.btn_small_six:
                view = btnSmallSix;
                break;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                actionDownAnimator(view);
                // One field for all buttons, so the duration is measured from the most recent down
                // on any of them.
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                long currentTime = System.currentTimeMillis();
                actionUpAnimator(view, downTime, currentTime, this);
                break;
            case MotionEvent.ACTION_CANCEL:
                actionUpAnimator(view, downTime, downTime, null);
                break;
        }
        return true;
    }





    private void toBiecaiActivity() {
        Intent intent = new Intent(this, BiecaiActivity.class);
        startActivity(intent);
    }

    private void toExperienceActivity() {
        Intent intent = new Intent(this, ExperienceActivity.class);
        startActivity(intent);
    }

    private void toFeelingActivity() {
        Intent intent = new Intent(this, FeelingActivity.class);
        startActivity(intent);
    }

    private void toWisdomActivity() {
        Intent intent = new Intent(this, WisdomActivity.class);
        startActivity(intent);
    }

    private void toTranslationActivity() {
        Intent intent = new Intent(this, TranslationActivity.class);
        startActivity(intent);
    }

    private void toMusicActivity() {
        Intent intent = new Intent(this, MusicActivity.class);
        startActivity(intent);
    }



    private byte[] InputStreamToByte(InputStream is) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        while ((ch = is.read()) != -1) {
            bytestream.write(ch);
        }
        byte imgdata[] = bytestream.toByteArray();
        bytestream.close();
        return imgdata;
    }

    /**
     * Routing for the nine buttons, invoked from actionUpAnimator after a short press.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_one:
                // A failure to open the book is printed and the home screen stays.
                try {
                    CopyUtil.toOpenBook(HomeActivity.this,"lunyu_jianjie.txt","论语简介");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_two:
                toMainActivity();
                break;
            case R.id.btn_three:
                toTranslationActivity();
                break;
            case R.id.btn_small_one:
                toWisdomActivity();
                break;
            case R.id.btn_small_two:
                toMusicActivity();
                break;
            case R.id.btn_small_three:
                toExperienceActivity();
                break;
            case R.id.btn_small_four:
                toFeelingActivity();
                break;
            case R.id.btn_small_five:
                toBiecaiActivity();
                break;
            case R.id.btn_small_six:
                try {
                    CopyUtil.toOpenBook(HomeActivity.this,"lunyu_chuanbo.txt","论语的传播智慧");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    private void showToast(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

}
