/*
 * Each instance is built with MainActivity and an int type and registered either as a network JSON
 * listener or as a PowerMenu item listener. Network results end in a VideoDownloader.download call
 * or a short toast on the activity. Menu picks open a share chooser, open the store listing or
 * show the theme dialog, and then close mainActivity.optionsMenu.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.karumi.dexter.R;

import java.io.PrintStream;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenuItem;

import org.json.JSONObject;

import snap.all.video.download.app.activity.MainActivity;
import snap.all.video.download.app.utils.VideoDownloader;

/**
 * One object serves two roles. The error and JSON callbacks use type to choose toast text and a
 * file-name prefix. onItemClick(...) handles options-menu picks and ignores type.
 */
public final class ShareMenuHandler implements JSONObjectRequestListener, OnMenuItemClickListener<PowerMenuItem> {
    public final int type;
    public final MainActivity activity;

    public ShareMenuHandler(MainActivity mainActivity, int i) {
        this.type = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onError(ANError error) {
        int type = this.type;
        MainActivity activity = this.activity;
        // Type 0 gets its own hint text; types 1 and 2 and every other value show Error, the
        // others through the statement after the switch.
        switch (type) {
            case 0:
                Toast.makeText(activity, "Use Online Video Downloader", 0).show();
                return;
            case 1:
                Toast.makeText(activity, "Error", 0).show();
                return;
            case 2:{
                Toast.makeText(activity, "Error", 0).show();
                return;
            }
            }
            Toast.makeText(activity, "Error", 0).show();
    }

    /**
     * Maps the picked item's title to an action. The menu's setSelectedPosition(position) and dismiss() run afterwards
     * whatever the title is.
     */
    @Override
    public final void onItemClick(int position, PowerMenuItem item) {
        String title = item.getTitle().toString();
        // 65535 is the no-match value: it has no case in the switch below, so an unknown title
        // only updates and closes the menu.
        char choice = 65535;
        // The hash picks a candidate title and equals confirms it, so a different title with the
        // same hash keeps choice at 65535.
        switch (title.hashCode()) {
            case -1646911010:
                if (title.equals("Rate Us")) {
                    choice = 0;
                    break;
                }
                break;
            case 79847359:
                if (title.equals("Share")) {
                    choice = 1;
                    break;
                }
                break;
            case 92538893:
                if (title.equals("Dark Mode")) {
                    choice = 2;
                    break;
                }
                break;
            default:
                break;
        }
        MainActivity mainActivity = this.activity;
        // Cases are listed as 2, 1, 0, but every path ends in break, so exactly one action runs.
        switch (choice) {
            case 2:
                mainActivity.showThemeDialog(false);
                break;
            case 1:
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", this.activity.getResources().getString(R.string.app_name));
                    intent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=snap.all.video.download.app");
                    this.activity.startActivity(Intent.createChooser(intent, "choose one"));
                    break;
                } catch (Exception e) {
                    break;
                }
            case 0:
                Uri parse = Uri.parse("market://details?id=" + this.activity.getPackageName());
                Intent intent2 = new Intent("android.intent.action.VIEW", parse);
                try {
                    this.activity.startActivity(intent2);
                    break;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this.activity, " unable to find market app", 1).show();
                    break;
                }
        }
        // Runs for every title, after the chosen action has started.
        mainActivity.optionsMenu.setSelectedPosition(position);
        mainActivity.optionsMenu.dismiss();
    }

    /**
     * Each type takes the "url" of the first entry in the "videos" array and passes it to VideoDownloader.download
     * with a name such as "Vimeo_" followed by the current time in milliseconds. Types 0 and 2 use
     * "Vimeo_"; type 1 and all others use "Facebook_".
     */
    @Override
    public final void onResponse(JSONObject jSONObject) {
        int type = this.type;
        MainActivity activity = this.activity;
        switch (type) {
            case 0:
                System.out.println("fjhjfhjsdfsdhf " + jSONObject);
                try {
                    String string = new JSONObject(jSONObject.toString()).getJSONArray("videos").getJSONObject(0).getString("url");
                    StringBuilder sb = new StringBuilder();
                    sb.append("wojfdjhfdjh ");
                    sb.append(string);
                    PrintStream printStream = System.out;
                    printStream.println(sb.toString());
                    VideoDownloader.download(activity, string, "Vimeo_" + System.currentTimeMillis());
                    return;
                } catch (Exception e) {
                    // The catch also covers exceptions from VideoDownloader.download; type 0
                    // reports both with the same hint text used in onError.
                    Toast.makeText(activity, "Use Online Video Downloader", 0).show();
                    return;
                }
            case 1:{
                System.out.println("fjhjfhjsdfsdhf " + jSONObject);
                try {
                    String string2 = new JSONObject(jSONObject.toString()).getJSONArray("videos").getJSONObject(0).getString("url");
                    PrintStream printStream2 = System.out;
                    printStream2.println("wojfdjhfdjh " + string2);
                    VideoDownloader.download(activity, string2, "Facebook_" + System.currentTimeMillis());
                    return;
                } catch (Exception e) {
                    Toast.makeText(activity, "Error", 0).show();
                    return;
                }
            }
            case 2:{
                System.out.println("fjhjfhjsdfsdhf " + jSONObject);
                try {
                    String string22 = new JSONObject(jSONObject.toString()).getJSONArray("videos").getJSONObject(0).getString("url");
                    PrintStream printStream2 = System.out;
                    printStream2.println("wojfdjhfdjh " + string22);
                    VideoDownloader.download(activity, string22, "Vimeo_" + System.currentTimeMillis());
                    return;
                } catch (Exception e) {
                    Toast.makeText(activity, "Error", 0).show();
                    return;
                }
            }
            }
            // Reached only for types other than 0, 1 and 2.
            System.out.println("fjhjfhjsdfsdhf " + jSONObject);
            try {
                String string23 = new JSONObject(jSONObject.toString()).getJSONArray("videos").getJSONObject(0).getString("url");
                PrintStream printStream3 = System.out;
                printStream3.println("wojfdjhfdjh " + string23);
                VideoDownloader.download(activity, string23, "Facebook_" + System.currentTimeMillis());
            } catch (Exception e) {
                Toast.makeText(activity, "Error", 0).show();
            }
    }
}
