/*
 * Saves every video with the fixed .mp4 ending through DownloadUtils.download, whatever the
 * address or file type.
 */
package snap.all.video.download.app.utils;

import android.content.Context;

/** Saves videos. */
public final class VideoDownloader {
    /** Has DownloadManager save the video at url as name.mp4 in the public Downloads folder. */
    public static void download(Context context, String url, String name) {
        DownloadUtils.download(context, url, name, ".mp4");
    }
}
