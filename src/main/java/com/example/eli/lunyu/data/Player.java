/*
 * Wraps one MediaPlayer for streaming audio, plus a main-thread Handler that refreshes a SeekBar
 * once a second. playUrl resets and prepares the player synchronously, starts it and begins the
 * refresh loop; play and pause only resume or halt playback; stop ends the loop and releases the
 * player for good.
 */
package com.example.eli.lunyu.data;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import java.io.IOException;

/**
 * Plays one audio url and moves the seek bar with the position while it plays.
 */
public class Player {
    public MediaPlayer mediaPlayer;
    private SeekBar seekBar;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reschedules itself every 1000 ms until stop removes it, and returns without rescheduling
     * once mediaPlayer is null.
     */
    private Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null) {
                return;
            }
            int duration = mediaPlayer.getDuration();
            if (mediaPlayer.isPlaying() && duration > 0) {
                // Multiplies before dividing to keep integer precision: max 100 and position 30000
                // ms of 120000 ms gives 100*30000/120000 = 25.
                seekBar.setProgress(seekBar.getMax() * mediaPlayer.getCurrentPosition() / duration);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public Player(SeekBar seekBar, Context context) {
        this.seekBar = seekBar;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * Sets the source, prepares and starts. Synchronized with play so the two never interleave.
     */
    public synchronized void playUrl(String url) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // prepare blocks the calling thread until the source is ready, so a slow url holds up
            // the caller.
            mediaPlayer.prepare();
            mediaPlayer.start();
            handler.post(updateProgress);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized void play() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    /**
     * Stops and releases; the player can't be used afterwards.
     */
    public void stop() {
        handler.removeCallbacks(updateProgress);
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }
}
