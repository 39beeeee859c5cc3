/*
 * Shows one section of a chapter: its text, translation, commentary and appreciation, plus a
 * remote comment list with replies and star ratings. initData reads the chapter key and section id
 * from the launching intent and builds lstChapter from local entries. fetchData then calls
 * toGetDataFromDbOrWeb, which either shows cached text through ChapterManager or asks
 * DetailPresenter, whose answer comes back in onSuccess and is cached. The field chapterId is the
 * shared cursor: the next action and the chapter popup move it, and comment saving and loading
 * read it. Posting needs a nickname, which is checked against remote UserBean records and kept in
 * SPUtil.
 */
package com.example.eli.lunyu.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.example.eli.lunyu.R;
import com.example.eli.lunyu.adapter.DetailChapterAdapter;
import com.example.eli.lunyu.adapter.RecyclerViewAdapter;
import com.example.eli.lunyu.constant.Constans;
import com.example.eli.lunyu.data.Chapter;
import com.example.eli.lunyu.data.CommentBackBean;
import com.example.eli.lunyu.data.CommentBean;
import com.example.eli.lunyu.data.DetailData;
import com.example.eli.lunyu.data.UserBean;
import com.example.eli.lunyu.gen.DetailEntity;
import com.example.eli.lunyu.manager.ChapterManager;
import com.example.eli.lunyu.manager.DetailManager;
import com.example.eli.lunyu.presenter.DetailPresenter;
import com.example.eli.lunyu.ui.view.DetailView;
import com.example.eli.lunyu.utils.SPUtil;
import com.example.eli.lunyu.utils.SaveStartListUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own DetailView, so DetailPresenter reports loaded section data back through
 * onSuccess and onError.
 */
public class DetailActivity extends BaseMvpActivity<DetailView, DetailPresenter> implements DetailView {
    @BindView(R.id.txt_main)
    TextView txtMain;
    @BindView(R.id.txt_shagnxi)
    TextView txtShangxi;
    @BindView(R.id.txt_zhushi)
    TextView txtZhushi;
    @BindView(R.id.txt_fanyi)
    TextView txtFanyi;
    @BindView(R.id.txt_neirong)
    TextView txtNeirong;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    /**
     * One entry per section of the current chapter, in the order DetailManager returns them. Each
     * name is prefixed with the chapter name, and detailid holds the section id as a string that
     * toNext, initData and the popup parse back to int.
     */
    List<Chapter> lstChapter = new ArrayList<>();
    String name;
    /**
     * Comments shown by recyclerViewAdapter. The click handlers treat adapter position 0 as the
     * new-comment row and map any other position p to comment p - 1.
     */
    private List<CommentBean> mRecyclerDatas;
    private RecyclerViewAdapter recyclerViewAdapter;
    PopupWindow popupWindow;
    @BindView(R.id.toolbar_detail)
    Toolbar toolbarDetail;

    List<DetailEntity> detailEntityList = new ArrayList<>();
    String userName;

    /**
     * Id of the section on display; initData replaces this default. A value of 1000 from the
     * intent means no section was chosen, and the first entry's id is used instead.
     */
    int chapterId = 1;
    /**
     * Chapter key from the launching intent, used to look up sections locally and stored with
     * reply notices.
     */
    String chapterIdBig = "";
    /**
     * 1 while writing a new comment, 2 while replying; set by the list click handler before either
     * dialog opens and read again when the comment dialog is built.
     */
    int commentIndex;
    String commentName = "";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initView() {
        // Reads name and mRecyclerDatas, both assigned in initData, so initData has to have run
        // before this method.
        collapsingToolbar.setTitle(name);
        setSupportActionBar(toolbarDetail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Strips digit runs, then parentheses and backslashes, before sharing; for example
                // "Text(12) more" becomes "Text() more" and then "Text more". An empty result only
                // shows a toast.
                String result = txtNeirong.getText().toString().replaceAll("\\d+", "").
                        replaceAll("[\\\\(\\\\)]", "");
                if (result.length() > 0) {
                    toShare(result);
                } else {
                    Toast.makeText(DetailActivity.this, "未获取到内容，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerViewAdapter = new RecyclerViewAdapter(this, mRecyclerDatas);
        recyclerViewAdapter.setOnItemClickListener(new RecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e("onItemClick", position + "---------");
                // Position 0 starts a new comment; any other position replies to comment position
                // - 1, whose author is kept in commentName. Without a nickname the user dialog
                // opens first, and the comment dialog follows only once the nickname is saved.
                if (position == 0) {
                    commentIndex = 1;
                    if (userName.length() == 0) {
                        createUserDialog();
                    } else createCommentDialog();
                } else {
                    commentIndex = 2;
                    commentName = mRecyclerDatas.get(position - 1).getName();
                    if (userName.length() == 0) {
                        createUserDialog();
                    } else createCommentDialog();
                }

            }
        });

        recyclerViewAdapter.setOnStartImgItemClickListener(new RecyclerViewAdapter.OnStartImageItemClickListener() {
            @Override
            public void onStartItemClick(View view, int position, int startNum) {
                // Uses the same position - 1 mapping as the click handler. The rating goes to the
                // remote comment, and its objectId is added to the list SaveStartListUtil keeps.
                String objectId = mRecyclerDatas.get(position - 1).getObjectId();
                updateCommentStart(objectId, startNum);
                SaveStartListUtil.saveArrayList(DetailActivity.this
                        , SaveStartListUtil.getSearchArrayList(DetailActivity.this), objectId);
            }
        });

        recyclerView.setAdapter(recyclerViewAdapter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        chapterIdBig = intent.getStringExtra("chapter");
        // An absent chapter_nei extra falls back to 1000, the value checked below.
        chapterId = intent.getIntExtra("chapter_nei", 1000);
        name = intent.getStringExtra("name");
        userName = (String) SPUtil.get(Constans.USER_NAME, "");
        Log.e("userName", userName + "-------");
        Log.e("chapterId", chapterId + "-------");
        detailEntityList = DetailManager.getInstance().queryDetailDataLists(chapterIdBig);
        // Each local entry becomes a Chapter titled "<name>-<entry name>" whose detailid is the
        // entry id as text.
        for (int i = 0; i < detailEntityList.size(); i++) {
            Chapter chapter = new Chapter();
            chapter.setName(name + "-" + detailEntityList.get(i).getName());
            chapter.setDetailid("" + detailEntityList.get(i).getId());
            lstChapter.add(chapter);
        }
        // With no section given, the first entry is chosen. If the chapter has no entries,
        // chapterId stays 1000 and fetchData loads nothing because lstChapter is empty.
        if (chapterId == 1000) {
            if (lstChapter.size() > 0) {
                chapterId = Integer.parseInt(lstChapter.get(0).getDetailid());
                txtMain.setText(lstChapter.get(0).getName());
            }
        } else {
            // Only the title is looked up here; chapterId keeps the intent's value even if no
            // entry matches.
            for (int i = 0; i < lstChapter.size(); i++) {
                if (chapterId == Integer.parseInt(lstChapter.get(i).getDetailid())) {
                    txtMain.setText(lstChapter.get(i).getName());
                }
            }
        }
        // The adapter built in initView and getComment both work on this one list object.
        mRecyclerDatas = new ArrayList<>();
    }

    @Override
    protected DetailPresenter initPresenter() {
        return new DetailPresenter();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_menu:
                showPopupWindow(new View(this));
                break;
            case R.id.action_next:
                toNext();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void toNext() {
        // Steps by one id and stops at the last entry's id, so it expects section ids to rise by
        // one through a non-empty lstChapter. With ids 10 to 14 and chapterId 14, 15 exceeds 14
        // and only the toast appears.
        if (chapterId + 1 <= Integer.parseInt(lstChapter.get(lstChapter.size() - 1).getDetailid())) {
            chapterId += 1;
            toGetDataFromDbOrWeb(chapterId);
        } else Toast.makeText(this, "已经本篇最后一张！", Toast.LENGTH_SHORT).show();
    }

    public void createCommentDialog() {

        Log.e("createCommentDialog", "createCommentDialog---------");
        final View layout = getLayoutInflater().inflate(R.layout.layout_comment, null);

        final EditText editText = layout.findViewById(R.id.edit_comment);
        Button btnCancel = layout.findViewById(R.id.btn_canel);
        Button btnOK = layout.findViewById(R.id.btn_ok);
        String title;

        if (commentIndex == 1) title = "评论";
        else title = "回复评论";

        // The dialog title depends on commentIndex, and so does what OK sends.
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setView(layout).show();
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blank or whitespace-only input keeps the dialog open and shows a toast.
                if (editText.getText().toString().trim().length() > 0) {
                    String editstr = editText.getText().toString().trim();
                    if (commentIndex == 1) updateComment(editstr);
                    else {

                        // A reply is prefixed with the target author: commentName "Li" and text
                        // "agreed" give "@Li : agreed". It is saved both as a normal comment and
                        // as a CommentBackBean notice for that author, and commentName is cleared
                        // afterwards.
                        editstr = "@" + commentName + " : " + editstr;
                        updateComment(editstr);
                        updateCommentBack(editstr, commentName);
                        commentName = "";
                    }
                    dialog.dismiss();
                } else
                    Toast.makeText(DetailActivity.this, "请输入评论", Toast.LENGTH_SHORT).show();

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
    }

    /**
     * The nickname dialog closes on cancel, or on OK once isExistUser finds the name unused; it
     * stays open when the name is taken or the query fails.
     */
    public void createUserDialog() {
        final View layout = getLayoutInflater().inflate(R.layout.layout_add_user, null);

        final EditText editText = layout.findViewById(R.id.edit_user);
        Button btnCancel = layout.findViewById(R.id.btn_cancel_user);
        Button btnOK = layout.findViewById(R.id.btn_ok_user);
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("昵称").setView(layout).show();
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (editText.getText().toString().trim().length() > 0) {

                    isExistUser(editText.getText().toString().trim(), dialog);

                } else
                    Toast.makeText(DetailActivity.this, "请输入昵称", Toast.LENGTH_SHORT).show();

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }

    /**
     * Looks up remote UserBean records with exactly this name. Any match rejects it; no match
     * saves it through updateUser.
     */
    private void isExistUser(final String name, final AlertDialog dialog) {
        BmobQuery<UserBean> query = new BmobQuery<>();
        query.addWhereEqualTo("name", name);

        query.findObjects(new FindListener<UserBean>() {
            @Override
            public void done(List<UserBean> list, BmobException e) {
                // The query failed, nothing can be decided about the name
                if (list == null) {
                    return;
                }

                Log.e("isExistUser", "---------" + list.size());
                if (list.size() > 0) {
                    Toast.makeText(DetailActivity.this, "昵称已存在,请重新设置", Toast.LENGTH_SHORT).show();
                } else {
                    // updateUser keeps the nickname locally and opens the comment dialog only if
                    // its save succeeds.
                    updateUser(name);
                    // Dismissed right away, before the save started in updateUser reports back.
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Records a reply notice addressed to localName with the sender, section and chapter, created
     * with see false and id 0. Only success is logged.
     */
    private void updateCommentBack(String content, String localName) {
        // The pattern ends in spaces, so every stored time string carries those trailing spaces.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss     ");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);

        final CommentBackBean commentBean = new CommentBackBean();
        commentBean.setContent(content);
        commentBean.setName(userName);
        commentBean.setLocalName(localName);
        commentBean.setTime(str);
        commentBean.setChapterName(name);
        commentBean.setId(0);
        commentBean.setSee(false);
        commentBean.setChapterIdBig(chapterIdBig);
        commentBean.setChapterId("" + chapterId);
        commentBean.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
                if (e == null) {
                    Log.e("updateCommentBack", "推送消息成功！");
                }
            }
        });
    }

    /**
     * Saves a comment tagged with the section id that getComment filters on, with a zero star
     * count. On success it reloads comments for chapterId as it stands when the save returns,
     * which may be a different section if the user moved on meanwhile.
     */
    private void updateComment(String content) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss     ");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);

        final CommentBean commentBean = new CommentBean();
        commentBean.setContent(content);
        commentBean.setName(userName);
        commentBean.setTime(str);
        commentBean.setStartNum("0");
        commentBean.setId(chapterId);
        commentBean.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
                if (e == null) {
                    getComment(chapterId);
                    Toast.makeText(DetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Updates the remote comment whose objectId is objectName. The new bean has only startNum and
     * id set, so the update carries those fields.
     */
    private void updateCommentStart(String objectName, int startNum) {

        final CommentBean commentBean = new CommentBean();
        commentBean.setStartNum("" + startNum);
        commentBean.setId(chapterId);
        commentBean.update(objectName, new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if (e == null) {
                    Toast.makeText(DetailActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DetailActivity.this, "点赞失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void toShare(String plainContent) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, plainContent);
        intent.setType("text/plain");
        // Hands the plain text to the system share chooser.
        startActivity(Intent.createChooser(intent, "分享到:"));
    }

    /**
     * The parameter shadows the field, hence the qualified assignment on success. Storing the name
     * in SPUtil lets initData find it later, so the nickname step is skipped; the comment dialog
     * then opens with the commentIndex chosen before.
     */
    private void updateUser(String userName) {

        final UserBean userBean = new UserBean();
        userBean.setName(userName);
        userBean.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
                if (e == null) {
                    Log.e("updateUser", "-------" + objectId);
                    DetailActivity.this.userName = userName;
                    SPUtil.save(Constans.USER_NAME, userName);
                    Toast.makeText(DetailActivity.this, "设置昵称成功", Toast.LENGTH_SHORT).show();
                    createCommentDialog();
                } else {
                    Toast.makeText(DetailActivity.this, "设置昵称失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Empties the list and refreshes the adapter at once, so the previous section's comments
     * vanish while the query runs. Results come newest first by createdAt. A failed or empty query
     * leaves the list empty.
     */
    private void getComment(int chapterId) {

        mRecyclerDatas.clear();

        BmobQuery<CommentBean> bmobQuery = new BmobQuery<>();
        bmobQuery.addWhereEqualTo("id", chapterId);
        bmobQuery.order("-createdAt");
        bmobQuery.findObjects(new FindListener<CommentBean>() {
            @Override
            public void done(List<CommentBean> list, BmobException e) {
                if (list != null && list.size() > 0) {

                    // Cleared again because another getComment call may have filled the list since
                    // the first clear.
                    mRecyclerDatas.clear();
                    mRecyclerDatas.addAll(list);
                    recyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });

        recyclerViewAdapter.notifyDataSetChanged();

    }

    private void toGetDataFromDbOrWeb(int chapterId) {
        // A cached entry is shown directly, and a missing one is requested through the presenter.
        if (ChapterManager.getInstance().loadDetailData(chapterId) != null) {

            DetailData data = ChapterManager.getInstance().loadDetailData(chapterId);
            toShowText(data);
        } else
            mPresenter.getDetailData("YOUR_API_KEY", chapterId + "", "1", DetailActivity.this);
        // Comments are reloaded whether the text came from the cache or is still pending.
        getComment(chapterId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields that initView and the rest of the class read.
        ButterKnife.bind(this);

    }

    @Override
    protected void fetchData() {
        // Nothing is fetched when the chapter has no local sections.
        if (lstChapter.size() > 0) {
            toGetDataFromDbOrWeb(chapterId);
        }
    }

    @Override
    public void onSuccess(DetailData data) {
        if (data != null) {
            // An answer for a section left before it arrived is only stored, not shown.
            if (data.getId() == chapterId) toShowText(data);
            // Cached under the section it was asked for, which lets toGetDataFromDbOrWeb find it
            // next time.
            saveToDb(data);
        }
    }

    private void toShowText(DetailData data) {

        // The stored fields are HTML, so each is converted to styled text before display.
        txtNeirong.setText(Html.fromHtml(data.getContent()));
        txtFanyi.setText(Html.fromHtml(data.getTranslation()));
        txtZhushi.setText(Html.fromHtml(data.getCommentary()));
        txtMain.setText(name + "-" + data.getName());
        txtShangxi.setText(Html.fromHtml(data.getAppreciation()));
    }

    private void saveToDb(DetailData data) {
        ChapterManager.getInstance().saveDetailData(data);
    }

    @Override
    public void onError() {

    }

    /**
     * Lists every section of the chapter in a focusable popup. Picking one moves chapterId there,
     * loads it and closes the popup.
     */
    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_chapter, null);

        RecyclerView listAllChapter = contentView.findViewById(R.id.list_all_chapter);
        DetailChapterAdapter adapter = new DetailChapterAdapter(this, lstChapter);
        listAllChapter.setLayoutManager(new LinearLayoutManager(this));
        listAllChapter.setAdapter(adapter);

        adapter.setOnItemClickListener(new DetailChapterAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                // The adapter hands back the section's detailid string.
                chapterId = Integer.parseInt(data);
                Log.e("chapterId--", chapterId + "---");

                toGetDataFromDbOrWeb(chapterId);
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // The window dims while the popup is open, and the dismiss listener undoes this however
        // the popup closes.
        setBackgroundAlpha(0.5f);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

    }

    /**
     * Sets the whole window's alpha and toggles FLAG_DIM_BEHIND. Exactly 1 clears the dim, and any
     * other value sets it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

}
