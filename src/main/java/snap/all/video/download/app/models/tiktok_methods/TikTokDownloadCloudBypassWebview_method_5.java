package snap.all.video.download.app.models.tiktok_methods;

/** The method 5 screen: the same WebView download as TikTokDownloadCloudBypassWebview. */
public class TikTokDownloadCloudBypassWebview_method_5 extends TikTokDownloadCloudBypassWebview {
}
