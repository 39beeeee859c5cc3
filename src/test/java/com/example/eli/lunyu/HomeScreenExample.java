/*
 * Nothing is asserted: the test fails only if setup throws or a view is missing, and its output is
 * the toolbar title and nine button labels in the order of BUTTONS. The server is stopped in
 * finally, so a failed lookup still shuts it down.
 */
package com.example.eli.lunyu;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.example.eli.lunyu.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lunyuapi.ChapterApiServer;

/**
 * The start: HomeActivity under Robolectric, with the chapter API stand-in running and the app
 * pointed at it; prints what the home screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenExample {
    private static final int[] BUTTONS = {R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_small_one,
            R.id.btn_small_two, R.id.btn_small_three, R.id.btn_small_four, R.id.btn_small_five, R.id.btn_small_six};

    @Test
    public void start() throws Exception {
        ChapterApiServer server = ChapterApiServer.start(0);
        // Set before the activity is built, so anything HomeActivity reads during setup already
        // sees this server's address.
        System.setProperty("lunyu.api", server.baseUrl());
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            Toolbar toolbar = home.findViewById(R.id.toolbar);
            System.out.println("Toolbar: " + toolbar.getTitle());
            for (int id : BUTTONS) {
                // Each id names a button container, and its label is the txt_big_title view inside
                // it, so the same inner id is found under all nine.
                TextView title = home.findViewById(id).findViewById(R.id.txt_big_title);
                System.out.println("Button: " + title.getText());
            }
        } finally {
            server.stop();
        }
    }
}
