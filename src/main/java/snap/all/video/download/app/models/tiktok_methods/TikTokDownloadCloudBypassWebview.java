/*
 * Has no layout of its own: socialmedia.webView builds and loads the page, and the screen only
 * adds a download listener and makes the WebView its content view.
 */
package snap.all.video.download.app.models.tiktok_methods;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import snap.all.video.download.app.socialmedia;
import snap.all.video.download.app.utils.VideoDownloader;

/**
 * Shows the link under "myvidurl" in a WebView and saves any download that the page starts as
 * TikTok_<time>.mp4. The other methods' screens behave the same.
 */
public class TikTokDownloadCloudBypassWebview extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = socialmedia.webView(this, getIntent().getStringExtra("myvidurl"));
        // The page's MIME type, size and suggested name are ignored; every file is saved as
        // TikTok_ followed by the current milliseconds, with .mp4 added.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
                VideoDownloader.download(this, url, "TikTok_" + System.currentTimeMillis()));
        setContentView(webView);
    }
}
