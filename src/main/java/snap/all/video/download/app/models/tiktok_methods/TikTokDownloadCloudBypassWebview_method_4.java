package snap.all.video.download.app.models.tiktok_methods;

/** The method 4 screen: the same WebView download as TikTokDownloadCloudBypassWebview. */
public class TikTokDownloadCloudBypassWebview_method_4 extends TikTokDownloadCloudBypassWebview {
}
