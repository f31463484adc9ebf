package snap.all.video.download.app.models.tiktok_methods;

/** The method 3 screen: the same WebView download as TikTokDownloadCloudBypassWebview. */
public class TikTokDownloadCloudBypassWebview_method_3 extends TikTokDownloadCloudBypassWebview {
}
