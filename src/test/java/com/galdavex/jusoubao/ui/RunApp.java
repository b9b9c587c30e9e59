/*
 * Launches MainActivity under Robolectric, waits through AppTest.await for at least one game row,
 * then prints each row's name and the banner's text. It starts no server of its own, so the API
 * must already be listening on base_url.
 */
package com.galdavex.jusoubao.ui;

import android.view.ViewGroup;

import com.galdavex.jusoubao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the launcher against the running API stand-in and prints what its screen shows (see README). */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        AppTest.await(() -> AppTest.list(a) != null && AppTest.list(a).getChildCount() > 0);
        for (int i = 0; i < AppTest.list(a).getChildCount(); i++) {
            System.out.println("game: " + AppTest.text(AppTest.list(a).getChildAt(i).findViewById(R.id.name)));
        }
        System.out.println("banner: " + AppTest.text(((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0)));
    }
}
