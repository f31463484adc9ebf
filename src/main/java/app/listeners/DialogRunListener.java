/*
 * Click listener that dismisses its dialog and then starts a new Thread running PinterestFetchTask
 * with type 0 for the stored url, so the blocking network work stays off the UI thread.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import snap.all.video.download.app.activity.MainActivity;

public final class DialogRunListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final String url;

    public DialogRunListener(MainActivity mainActivity, Dialog dialog2, String str) {
        this.activity = mainActivity;
        this.dialog = dialog2;
        this.url = str;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        new Thread(new PinterestFetchTask(activity, url, 0)).start();
    }
}
