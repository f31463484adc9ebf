/*
 * Click listener that dismisses its dialog and then starts
 * TikTokDownloadCloudBypassWebview_method_4 from MainActivity, handing over the stored url.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import snap.all.video.download.app.activity.MainActivity;
import snap.all.video.download.app.models.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;

public final class TikTokWebviewMethod4Opener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final String url;

    public TikTokWebviewMethod4Opener(MainActivity mainActivity, Dialog dialog, String str) {
        this.activity = mainActivity;
        this.dialog = dialog;
        this.url = str;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        Context activity = this.activity;
        // The url is passed under the extra key myvidurl; the started activity must read that
        // exact key to receive it.
        activity.startActivity(new Intent(activity, TikTokDownloadCloudBypassWebview_method_4.class).putExtra("myvidurl" , this.url));
    }
}
