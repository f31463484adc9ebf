/*
 * Sets the saved light or dark theme, builds the screen and wires each button to a listener from
 * app.listeners, most of them given this activity. Download trims the link field and passes it to
 * download(), which picks one job by the first site name the text contains. Instagram gets a
 * background thread carrying the WebView session cookie. Pinterest and TikTok get a dialog whose
 * buttons start the work. Vimeo or Facebook get a JSON request to a video info address.
 */
package snap.all.video.download.app.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.androidnetworking.AndroidNetworking;
import com.karumi.dexter.Dexter;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import app.listeners.DialogExitListener;
import app.listeners.DialogRunListener;
import app.listeners.DismissDialogListener;
import app.listeners.InstagramDownloadThread;
import app.listeners.PinterestLinkListener;
import app.listeners.ShareMenuHandler;
import app.listeners.SocialMediaOpener;
import app.listeners.StoragePermissionListener;
import app.listeners.ThemeToggleListener;
import app.listeners.TikTokWebviewMethod3Opener;
import app.listeners.TikTokWebviewMethod4Opener;
import app.listeners.TikTokWebviewMethod5Opener;
import app.listeners.TikTokWebviewOpener;
import app.listeners.VimeoLinkListener;
import snap.all.video.download.app.R;

/**
 * The main screen: a link field whose Download button picks the job by the site the link names,
 * the options menu, and buttons for the social media screen, Pinterest and Vimeo.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Public, like the two fields below, so MainActivityTest reads them directly; preferences is
     * the "settings" file that holds the dark-theme flag.
     */
    public SharedPreferences preferences;
    public Dialog themeDialog;
    public PowerMenu optionsMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because the theme must be chosen before the window and views
        // are made; "User_theme_dark" defaults to false, so a first start is light.
        preferences = getSharedPreferences("settings", MODE_PRIVATE);
        setTheme(preferences.getBoolean("User_theme_dark", false) ? R.style.AppTheme_Dark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Rows are added in this order and the click handler is built with 0; MainActivityTest
        // picks them as positions 0 Rate Us, 1 Share, 2 Dark Mode.
        optionsMenu = new PowerMenu.Builder(this)
                .addItem(new PowerMenuItem("Rate Us", false))
                .addItem(new PowerMenuItem("Share", false))
                .addItem(new PowerMenuItem("Dark Mode", false))
                .setOnMenuItemClickListener(new ShareMenuHandler(this, 0))
                .build();
        findViewById(R.id.menu).setOnClickListener(view -> optionsMenu.showAsDropDown(view));
        EditText link = findViewById(R.id.link);
        // The text is read at tap time, not when the listener is made, so the current field
        // contents are used with surrounding spaces trimmed.
        findViewById(R.id.download).setOnClickListener(view -> download(link.getText().toString().trim()));
        findViewById(R.id.social_media).setOnClickListener(new SocialMediaOpener(this));
        findViewById(R.id.pinterest).setOnClickListener(new PinterestLinkListener(this));
        findViewById(R.id.vimeo).setOnClickListener(new VimeoLinkListener(this));

        // Runs on every creation of the activity, the theme recreation included; the outcome goes
        // to StoragePermissionListener, and download() does not wait for it.
        Dexter.withContext(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new StoragePermissionListener(this))
                .check();
    }

    /**
     * The checks are plain, case-sensitive substring tests in this order, so the first match wins:
     * a link containing both instagram.com and tiktok.com goes to Instagram, and text naming none
     * of the sites does nothing and shows no message.
     */
    private void download(String url) {
        if (url.contains("instagram.com")) {
            // The Instagram sign-in on the social media screen leaves its session cookie here.
            String cookie = CookieManager.getInstance().getCookie("https://www.instagram.com");
            // The query is cut before the fixed one is added, so ".../p/album/?igsh=shared"
            // becomes ".../p/album/?__a=1&__d=dis". A missing cookie is passed as an empty string,
            // never null.
            new InstagramDownloadThread(this, url.split("\\?")[0] + "?__a=1&__d=dis", cookie == null ? "" : cookie, this).start();
        } else if (url.contains("pin.it") || url.contains("pinterest")) {
            // The dialog is already showing when its download button is wired; its cancel button
            // was wired by openDialog.
            Dialog dialog = openDialog(R.layout.dialog_pinterest);
            dialog.findViewById(R.id.download).setOnClickListener(new DialogRunListener(this, dialog, url));
        } else if (url.contains("vimeo.com") || url.contains("facebook.com") || url.contains("fb.watch")) {
            // The base address comes from the video.info.api system property, falling back to the
            // localhost default, and the whole link is encoded and appended. ShareMenuHandler, the
            // menu's handler class, also takes the JSON answer, built with 0 for a vimeo.com link
            // and 1 for Facebook.
            AndroidNetworking.get(System.getProperty("video.info.api", "http://localhost:8080/api?url=") + Uri.encode(url))
                    .build()
                    .getAsJSONObject(new ShareMenuHandler(this, url.contains("vimeo.com") ? 0 : 1));
        } else if (url.contains("tiktok.com")) {
            // Each method button gets the same link; the layout must hold the method_1, method_3,
            // method_4 and method_5 ids, or findViewById gives null here.
            Dialog dialog = openDialog(R.layout.dialog_tiktok);
            dialog.findViewById(R.id.method_1).setOnClickListener(new TikTokWebviewOpener(this, dialog, url));
            dialog.findViewById(R.id.method_3).setOnClickListener(new TikTokWebviewMethod3Opener(this, dialog, url));
            dialog.findViewById(R.id.method_4).setOnClickListener(new TikTokWebviewMethod4Opener(this, dialog, url));
            dialog.findViewById(R.id.method_5).setOnClickListener(new TikTokWebviewMethod5Opener(this, dialog, url));
        }
    }

    /**
     * Every layout passed in must contain a view with the cancel id, whose listener gets only this
     * dialog.
     */
    private Dialog openDialog(int layout) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(layout);
        dialog.findViewById(R.id.cancel).setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
        return dialog;
    }

    public void showThemeDialog(boolean cancelable) {
        // Each call makes a new dialog and replaces the field; with cancelable false, back and
        // outside taps do not close it.
        themeDialog = new Dialog(this);
        themeDialog.setContentView(R.layout.dialog_theme);
        themeDialog.setCancelable(cancelable);
        CardView darkCard = themeDialog.findViewById(R.id.dark_card);
        CardView lightCard = themeDialog.findViewById(R.id.light_card);
        // One listener instance serves both cards and is handed both of them.
        ThemeToggleListener listener = new ThemeToggleListener(this, darkCard, lightCard);
        darkCard.setOnClickListener(listener);
        lightCard.setOnClickListener(listener);
        themeDialog.show();
    }

    /** Opens the installed app of that package, else the address in a browser. */
    public void openAppOrWebsite(String packageName, String url) {
        // getLaunchIntentForPackage gives null when that package has no launch activity, and that
        // null is what selects the browser intent.
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        startActivity(intent != null ? intent : new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity here; only the dialog's buttons act, the yes listener
        // built with 1 and the no listener with 0.
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_question)
                .setPositiveButton(R.string.yes, new DialogExitListener(1))
                .setNegativeButton(R.string.no, new DialogExitListener(0))
                .show();
    }
}
