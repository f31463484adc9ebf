/*
 * Click listener that passes the Vimeo app package and the Vimeo home page to
 * MainActivity.openAppOrWebsite, which decides what to open.
 */
package app.listeners;

import android.view.View;

import snap.all.video.download.app.activity.MainActivity;

public final class VimeoLinkListener implements View.OnClickListener {
    public final MainActivity activity;

    public VimeoLinkListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openAppOrWebsite("com.vimeo.android.videoapp", "https://www.vimeo.com/");
    }
}
