package e0;

import android.content.Context;

/** Saves videos. */
public final class e_2 {
    /** Has DownloadManager save the video at url as name.mp4 in the public Downloads folder. */
    public static void i(Context context, String url, String name) {
        f4.s_2.a(context, url, name, ".mp4");
    }
}
