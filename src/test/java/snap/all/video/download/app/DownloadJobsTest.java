/*
 * Drives MainActivity the way a user would, typing a link and tapping Download, with every site
 * address pointed at a local HttpServer that serves files from a data folder. The jobs finish on
 * other threads and post back to the main looper. Each check therefore goes through await, which
 * idles the looper until a DownloadManager request or a toast appears. saved() turns the shadow
 * DownloadManager's requests into "address -> file name" lines, and the expected names show how
 * each job names its files.
 */
package snap.all.video.download.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import sites.SiteStandIn;
import snap.all.video.download.app.activity.MainActivity;
import snap.all.video.download.app.models.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;

/** A link pasted in MainActivity and Download tapped, against the site stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
    /**
     * Started fresh in start() and stopped in stop(), so no test sees another test's server.
     */
    private HttpServer sites;
    private String site;
    private MainActivity activity;

    @Before
    public void start() throws IOException {
        // The port is read back from the server on the next line instead of being fixed here.
        sites = SiteStandIn.start(0, new File("stubs/sites/data"));
        site = "http://localhost:" + sites.getAddress().getPort();
        // Both properties are set before the activity exists, so every job a test starts calls the
        // local server.
        System.setProperty("pinterest.pin.page", site + "/pin/");
        System.setProperty("video.info.api", site + "/api?url=");
        // Granted first so the storage check in MainActivity.onCreate does not open Dexter's
        // permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        sites.stop(0);
    }

    private void download(String link) {
        ((EditText) activity.findViewById(R.id.link)).setText(link);
        activity.findViewById(R.id.download).performClick();
    }

    /** Runs the main looper until done holds: the jobs work on other threads. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds of an idle plus a 25 ms sleep, about five seconds; each idle
        // runs what other threads posted to the main thread, such as the JSON listener calls.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A timeout ends in this failed assertion instead of a hang.
        assertTrue(done.getAsBoolean());
    }

    /** Waits for count DownloadManager requests and gives each as "address -> saved file name". */
    private List<String> saved(int count) throws InterruptedException {
        ShadowDownloadManager manager = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        await(() -> manager.getRequestCount() >= count);
        List<String> saved = new ArrayList<>();
        // Walks request ids upward from 0, skipping ids with no request, until every request is
        // listed. The result holds all requests so far, not just count: after two saves,
        // saved(3).get(2) is the third.
        for (long id = 0; saved.size() < manager.getRequestCount(); id++) {
            DownloadManager.Request request = manager.getRequest(id);
            if (request != null) {
                // Example line: <site>/media/album/clip.mp4 -> VID_clip.mp4.
                saved.add(shadowOf(request).getUri() + " -> " + shadowOf(request).getDestination().getLastPathSegment());
            }
        }
        return saved;
    }

    /** Taps a button of the dialog that Download opened: each of them closes it. */
    private static void tapInDialog(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    private void awaitToast(String start) throws InterruptedException {
        // The null check is needed because no toast at all gives null.
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(start));
    }

    @Test
    public void instagramSavesTheVideoAndEveryChildOfAPost() throws InterruptedException {
        // Set before Download, which reads the cookie at tap time.
        CookieManager.getInstance().setCookie("https://www.instagram.com", "sessionid=signed-in");
        // The site name sits in the path, which is enough because MainActivity matches by
        // substring; the ?igsh=shared query is dropped before the fixed query is added.
        download(site + "/instagram.com/p/album/?igsh=shared");
        List<String> saved = saved(2);
        // The video keeps its stem behind VID_, while photo.jpg is saved as IMG_photo.png, so the
        // image extension comes from the job, not the address.
        assertEquals(site + "/media/album/clip.mp4 -> VID_clip.mp4", saved.get(0));
        assertEquals(site + "/media/album/photo.jpg -> IMG_photo.png", saved.get(1));

        download(site + "/instagram.com/p/reel/");
        assertEquals(site + "/media/reel/clip.mp4 -> VID_clip.mp4", saved(3).get(2));
    }

    @Test
    public void instagramWithoutSignInAsksToLogIn() throws InterruptedException {
        // With no cookie MainActivity passes an empty string, and the job is expected to end in
        // this toast.
        CookieManager.getInstance().removeAllCookies(null);
        download(site + "/instagram.com/p/album/");
        awaitToast("Failed , Login and try again");
    }

    @Test
    public void pinterestDownloadSavesThePinsVideo() throws InterruptedException {
        download(site + "/pin.it/album");
        // Tapping the dialog's download starts the job; the file is expected as Pinterest_ plus
        // digits with .mp4.
        tapInDialog(R.id.download);
        String saved = saved(1).get(0);
        assertTrue(saved, saved.matches(site + "/media/album/clip.mp4 -> Pinterest_\\d+\\.mp4"));
    }

    @Test
    public void pinterestCancelOnlyClosesAndEachFailedLinkShowsTheError() throws InterruptedException {
        download(site + "/pin.it/album");
        // Cancel only closes the dialog; the final check of no requests shows that nothing was
        // started.
        tapInDialog(R.id.cancel);

        // Unreachable, answered without a redirect, and a pin with no video.
        for (String link : new String[] {"http://localhost:1/pin.it/album", site + "/pinterest.com/pin/album/", site + "/pin.it/photo"}) {
            // Clears the earlier toast so awaitToast cannot pass on the previous link's error.
            ShadowToast.reset();
            download(link);
            tapInDialog(R.id.download);
            awaitToast("Error ");
        }
        // saved(0) returns at once with every request made so far, and none are expected.
        assertEquals(0, saved(0).size());
    }

    @Test
    public void vimeoAndFacebookSaveTheFirstVideo() throws InterruptedException {
        download(site + "/vimeo.com/reel");
        // Names come from the site, Vimeo_ or Facebook_ plus digits, not from the file's own name
        // clip.
        assertTrue(saved(1).get(0).matches(site + "/media/reel/clip.mp4 -> Vimeo_\\d+\\.mp4"));
        download(site + "/facebook.com/album");
        // The Facebook request is the second one, at index 1.
        assertTrue(saved(2).get(1).matches(site + "/media/album/clip.mp4 -> Facebook_\\d+\\.mp4"));
    }

    @Test
    public void videoInfoWithoutVideosShowsTheSitesToast() throws InterruptedException {
        download(site + "/vimeo.com/missing");
        // The two sites fail with different toasts, so the second wait passes only on the new one.
        awaitToast("Use Online Video Downloader");
        download(site + "/facebook.com/missing");
        awaitToast("Error");
    }

    @Test
    public void tiktokMethodOpensItsScreenWhichSavesThePagesDownload() throws InterruptedException {
        // This address is never fetched; the WebView only records it as loaded.
        String link = "https://www.tiktok.com/@someone/video/1";
        download(link);
        tapInDialog(R.id.method_3);
        // The method 3 button starts its screen through an intent, which is caught here instead of
        // run.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TikTokDownloadCloudBypassWebview_method_3.class.getName(), started.getComponent().getClassName());

        // Built with that intent, so the screen gets the link from its extra.
        TikTokDownloadCloudBypassWebview_method_3 screen = Robolectric.buildActivity(TikTokDownloadCloudBypassWebview_method_3.class, started).setup().get();
        // The screen's content view is the WebView itself, so it is the first child of the content
        // frame.
        WebView page = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(link, shadowOf(page).getLastLoadedUrl());
        // Plays a download started by the page; the screen uses only the address and ignores the
        // other arguments.
        shadowOf(page).getDownloadListener().onDownloadStart(site + "/media/reel/clip.mp4", "", "", "video/mp4", 18);
        assertTrue(saved(1).get(0).matches(site + "/media/reel/clip.mp4 -> TikTok_\\d+\\.mp4"));
    }
}
