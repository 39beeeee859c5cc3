/*
 * Robolectric test of the audio path, from the chapter list to playback. MusicActivity's list is
 * checked against the chapter arrays, and the intent from tapping row 1 is built into a real
 * MusicDetailActivity. ShadowMediaPlayer is told the chapter's MP3 lasts 10 s, so the player can
 * prepare without a network, and the player the activity creates is caught through the shadow's
 * create listener. The test then toggles play and pause, drags the seek bar, and checks that
 * tearing the activity down ends the player.
 */
package com.example.eli.lunyu.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.eli.lunyu.R;
import com.example.eli.lunyu.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;
import static org.robolectric.shadows.ShadowMediaPlayer.State.PAUSED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    /**
     * Filled by the create listener set below, which is how the test reaches the player the
     * activity makes.
     */
    private MediaPlayer player;

    @Test
    public void chapterPlaysPausesSeeksAndStopsOnClose() throws Exception {
        MusicActivity list = Robolectric.buildActivity(MusicActivity.class).setup().get();
        Resources res = list.getResources();
        String[] name = res.getStringArray(R.array.chapter_name);
        RecyclerView rv = list.findViewById(R.id.list_translation);
        assertEquals(20, rv.getAdapter().getItemCount());
        // Position 1 is the second chapter; its holder exists because setup() laid out the list.
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(name[1], text(row, R.id.item_name));
        assertEquals(res.getStringArray(R.array.chapter_text)[1], text(row, R.id.item_name_text));
        assertEquals("全文朗读", text(row, R.id.item_name_small));
        row.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();

        // Must equal the data source the activity sets, character for character, with the name
        // percent-encoded as UTF-8 and spaces as '+'; otherwise the shadow has no media info for
        // it.
        String url = Constants.MP3_URL + URLEncoder.encode(name[1], "UTF-8") + ".mp3";
        // A duration of 10000 ms and a preparation delay of 0 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10000, 0));
        // Set before the activity is built, because the player is created during setup().
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = mp);
        ActivityController<MusicDetailActivity> detail = Robolectric.buildActivity(MusicDetailActivity.class, next);
        MusicDetailActivity d = detail.setup().get();
        assertEquals(name[1], ((Toolbar) d.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(name[1], text(d.getWindow().getDecorView(), R.id.txt_music_name));
        assertEquals(res.getStringArray(R.array.chapter_content)[1], text(d.getWindow().getDecorView(), R.id.txt_music));

        ShadowMediaPlayer shadow = shadowOf(player);
        View play = d.findViewById(R.id.img_play);
        play.performClick();
        // Play may prepare and start through posted or background work, so this polls up to 200
        // times, about 4 s, running the looper and sleeping 20 ms between checks.
        for (int i = 0; i < 200 && shadow.getState() != STARTED; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(STARTED, shadow.getState());
        assertEquals(DataSource.toDataSource(url), shadow.getDataSource());
        play.performClick();
        assertEquals(PAUSED, shadow.getState());

        SeekBar seekBar = d.findViewById(R.id.seekbar_music);
        // The listener is driven directly through a drag's start, a user change to 40, and the
        // stop, because no real touch reaches the bar.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        drag.onProgressChanged(seekBar, 40, true);
        drag.onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        // 40/100 of the 10000 ms duration is 4000, so this expects the activity to map a 0–100 bar
        // onto the duration.
        assertEquals(4000, shadow.getCurrentPositionRaw());

        detail.pause().stop().destroy();
        // END is the state after release(), so tearing down the activity must release the player.
        assertEquals(END, shadow.getState());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
