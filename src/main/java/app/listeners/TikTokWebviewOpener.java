/*
 * Click listener that dismisses its dialog, prints the url, and starts
 * TikTokDownloadCloudBypassWebview from MainActivity, handing over the url.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import snap.all.video.download.app.activity.MainActivity;
import snap.all.video.download.app.models.tiktok_methods.TikTokDownloadCloudBypassWebview;

public final class TikTokWebviewOpener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final String url;

    public TikTokWebviewOpener(MainActivity mainActivity, Dialog dialog, String str) {
        this.activity = mainActivity;
        this.dialog = dialog;
        this.url = str;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        System.out.println("wojfdjhfdjh myfgsdyfsfus=" + this.url);
        Context activity = this.activity;
        // The extra key myvidurl must match what the started activity reads; a different key would
        // leave it with no url.
        activity.startActivity(new Intent(activity, TikTokDownloadCloudBypassWebview.class).putExtra("myvidurl" , this.url));
    }
}
