/*
 * Helpers for the download jobs. download() queues one file with the system DownloadManager.
 * imageName and videoName build a name from an address's last path segment, without extension,
 * since the extension is passed to download() separately. findUrls pulls every address out of a
 * text.
 */
package snap.all.video.download.app.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Saves files into the public Downloads folder and finds the addresses in a text. */
public final class DownloadUtils {
    private static final Pattern ADDRESS = Pattern.compile("https?://[^\\s\"'<>\\\\]+");

    /** Has DownloadManager save the file at url as name + ext in the public Downloads folder. */
    public static void download(Context context, String url, String name, String ext) {
        // The title and the saved file share one name, e.g. VID_clip + .mp4 gives VID_clip.mp4;
        // enqueue returns at once and the transfer happens later in the system service.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(name + ext)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name + ext);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /** A file name for the image at url. */
    public static String imageName(String url) {
        return "IMG_" + stem(url);
    }

    /** A file name for the video at url. */
    public static String videoName(String url) {
        return "VID_" + stem(url);
    }

    /** The last path segment of url, without its extension. */
    private static String stem(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that only starts with a dot whole: clip.mp4 gives clip, .mp4 stays
        // .mp4, and a name with no dot is returned unchanged.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Every http(s) address in text, in order. */
    public static ArrayList<String> findUrls(String text) {
        ArrayList<String> addresses = new ArrayList<>();
        Matcher matcher = ADDRESS.matcher(text);
        while (matcher.find()) {
            // Matches are added in text order with repeats kept; text without an address gives an
            // empty list.
            addresses.add(matcher.group());
        }
        return addresses;
    }
}
