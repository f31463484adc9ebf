/*
 * Click listener that dismisses its dialog, prints the url to standard output, and starts
 * TikTokDownloadCloudBypassWebview_method_3 from MainActivity with that url.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.io.PrintStream;

import snap.all.video.download.app.activity.MainActivity;
import snap.all.video.download.app.models.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;

public final class TikTokWebviewMethod3Opener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final String url;

    public TikTokWebviewMethod3Opener(MainActivity mainActivity, Dialog dialog, String str) {
        this.activity = mainActivity;
        this.dialog = dialog;
        this.url = str;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        PrintStream printStream = System.out;
        printStream.println("wojfdjhfdjh myfgsdyfsfus=" + this.url);
        Context activity = this.activity;
        // The url travels under the extra key myvidurl, so the started activity must read that
        // same key or it receives no url.
        activity.startActivity(new Intent(activity, TikTokDownloadCloudBypassWebview_method_3.class).putExtra("myvidurl" , this.url));
    }
}
