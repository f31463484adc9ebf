/*
 * Click listener that passes the com.pinterest package and the Pinterest home page to
 * MainActivity.openAppOrWebsite, which decides what to open.
 */
package app.listeners;

import android.view.View;

import snap.all.video.download.app.activity.MainActivity;

public final class PinterestLinkListener implements View.OnClickListener {
    public final MainActivity activity;

    public PinterestLinkListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openAppOrWebsite("com.pinterest", "https://www.pinterest.com/");
    }
}
