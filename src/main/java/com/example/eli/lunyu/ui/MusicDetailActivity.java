/*
 * Shows one chapter's name and text and streams its recording with a play/pause button and a seek
 * bar. initData reads the "id" extra and both chapter arrays, and initView needs those already
 * set, since it indexes name with id. The first tap loads the recording on a background thread,
 * and later taps pause or resume the same Player. The seek bar moves playback only when a drag
 * ends, and onDestroy stops the player.
 */
package com.example.eli.lunyu.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.eli.lunyu.R;
import com.example.eli.lunyu.data.Player;
import com.example.eli.lunyu.utils.Constants;

import java.net.URLEncoder;

public class MusicDetailActivity extends BaseActivity {
    int id;
    Toolbar toolbar;

    private TextView txtMusicName, txtMusicContent;
    private ImageView playBtn;
    private SeekBar musicProgress;
    private Player player;

    /**
     * Set on the first tap and never reset in this class, so the URL is loaded at most once per
     * activity instance; every later tap only pauses or resumes.
     */
    private boolean isPlay = false;

    private String[] name,content;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_music_detail;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        // An id at or past the end of the array leaves the default title and the text fields unset
        // instead of throwing.
        if(id<name.length){
            toolbar.setTitle(name[id]);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Keeps the display from sleeping while this window is shown, so listening isn't cut off
        // by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        playBtn = findViewById(R.id.img_play);
        musicProgress = findViewById(R.id.seekbar_music);
        txtMusicContent = findViewById(R.id.txt_music);
        txtMusicName = findViewById(R.id.txt_music_name);
        if(id<name.length) {
            txtMusicName.setText(name[id]);
            txtMusicContent.setText(content[id]);
            toolbar.setTitle(name[id]);
        }
        playBtn.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           if (!isPlay) {
                                               isPlay = true;
                                               new Thread(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                       // Runs off the main thread; the chapter name is
                                                       // URL-encoded before being joined to the base URL
                                                       // and the ".mp3" suffix, so non-ASCII characters
                                                       // become escapes.
                                                       player.playUrl(Constants.MP3_URL+ URLEncoder.encode(name[id])+".mp3");
                                                   }
                                               }).start();

                                               playBtn.setImageResource(R.mipmap.ic_pause);
                                               // playUrl starts playback; toggling now would race it.
                                               return;
                                           }
                                           // After the first tap, the button image follows the
                                           // player's own state rather than isPlay.
                                           if (player.isPlaying()) {
                                               playBtn.setImageResource(R.mipmap.ic_play);
                                               player.pause();
                                           } else {
                                               player.play();
                                               playBtn.setImageResource(R.mipmap.ic_pause);
                                           }
                                       }
                                   }
        );
        // Created after the click listener is attached, which works because the listener reads
        // player only when tapped; the Player is also handed the seek bar.
        player = new Player(musicProgress, MusicDetailActivity.this);
        musicProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        Intent i = getIntent();
        // A missing extra defaults to 1, the second entry of each array.
        id = i.getIntExtra("id",1);
        Resources res = getResources();
        name = res.getStringArray(R.array.chapter_name);
        content = res.getStringArray(R.array.chapter_content);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the latest target position between callbacks so that only one seek is issued, when the
     * drag ends.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        /**
         * Fires for every change, including ones not made by the user; for example, a duration of
         * 180000 with progress 25 and max 100 gives a target of 45000.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Map the seek bar position to a position in the track
            this.progress = player.mediaPlayer.getDuration() * progress / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        /**
         * Seeking only on release avoids a seek for every intermediate position during a drag.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            player.mediaPlayer.seekTo(progress);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping here halts playback when the screen closes, and nulling the field drops the
        // reference to the player.
        if (player != null) {
            player.stop();
            player = null;
        }
    }



}
