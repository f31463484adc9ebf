/*
 * Fetches one Instagram JSON address on its own thread with the stored cookie, decodes it with
 * Gson into ModelInstagramResponse, and hands each media address and a generated name to
 * DownloadUtils.download with the stored context. Posts with sidecar children handle every child;
 * otherwise the single shortcode media is used. Errors reach the UI thread as LoginErrorToast:
 * type 1 when setting up or executing the request fails, type 0 for anything after the response
 * arrives.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import snap.all.video.download.app.activity.MainActivity;
import snap.all.video.download.app.models.storymodels.ModelDispRes;
import snap.all.video.download.app.models.storymodels.ModelEdNode;
import snap.all.video.download.app.models.storymodels.ModelGetEdgetoNode;
import snap.all.video.download.app.models.storymodels.ModelInstagramResponse;
import snap.all.video.download.app.models.storymodels.ModelInstagramshortMediacode;
import snap.all.video.download.app.models.storymodels.ModelNode;
import snap.all.video.download.app.utils.DownloadUtils;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSource;

public final class InstagramDownloadThread extends Thread {
    public final MainActivity activity;
    public final String url;
    public final String cookie;
    public final Context context;

    public InstagramDownloadThread(MainActivity mainActivity, String str , String str2 , Context context) {
        this.activity = mainActivity;
        this.url = str;
        this.cookie = str2;
        this.context = context;
    }

    @Override
    public final void run() {
        int size;

        // Local copy typed as Activity, used by every error path to post LoginErrorToast through
        // runOnUiThread.
        Activity activity=this.activity;

        try {
            // If run() were called directly on a thread that already has a Looper, such as the
            // main thread, prepare throws and the outer catch reports type 1; loop() is never
            // called afterwards.
            Looper.prepare();
            OkHttpClient client = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(this.url);
            requestBuilder.method("GET", null);
            requestBuilder.addHeader("Cookie", cookie);

            // Blocks until the response headers arrive; an exception from here or any earlier step
            // is reported as type 1 by the outer catch.
            Response response = client.newCall(requestBuilder.build()).execute();

            try {
                Gson parser = new Gson();
                ResponseBody body = response.body();
                BufferedSource source = body.source();

                String json="";
                try{
                    MediaType contentType = body.contentType();
                    // The charset defaults to UTF-8. An unknown or malformed charset name also
                    // keeps UTF-8, as MediaType.charset() then gives null.
                    Charset charset = StandardCharsets.UTF_8;
                    if (contentType != null) {
                        Charset charsetName = contentType.charset();
                        if (charsetName != null) {
                            charset = charsetName;
                        }
                    }
                    // bomAwareCharset lets a leading byte order mark override the chosen charset
                    // and skips that mark; for example, a body labelled charset=ISO-8859-1 with no
                    // mark is read as ISO-8859-1.
                    json=source.readString(Util.bomAwareCharset(source, charset));

                }
                catch(Throwable th) {
                    // Rethrows the read failure once the finally has closed the source, so it
                    // reaches the type-0 catch further down; a close failure is attached to it as
                    // a suppressed exception.
                    try{
                        throw th;
                    }
                    finally {
                        if (source != null) {
                            try {
                                source.close();
                            }
                            catch (Throwable th2) {
                                try{
                                    th.addSuppressed(th2);
                                }
                                catch(Exception e2){
                                    // If addSuppressed itself throws, that exception is toasted
                                    // instead, and the return inside the finally drops the
                                    // original failure.
                                    e2.printStackTrace();
                                    activity.runOnUiThread(new LoginErrorToast(this ,e2,0));
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached only after a successful read; the failure path closes the source in its
                // finally instead.
                source.close();

                // An empty body makes Gson return null, so the chained getters on the next line
                // throw and end in the type-0 catch.
                ModelInstagramResponse modelInstagramResponse = parser.fromJson(json, ModelInstagramResponse.class);
                try{
                    ModelGetEdgetoNode modelGetEdgetoNode= modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getEdge_sidecar_to_children();


                    // A non-null sidecar marks a multi-item post; it is handled entirely in this
                    // branch, which returns before the single-media code.
                    if (modelGetEdgetoNode!=null) {
                        List<ModelEdNode> nodes=modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getEdge_sidecar_to_children().getModelEdNodes();
                        size=nodes.size();
                        // Children go in list order; if one throws, the rest are skipped, while
                        // earlier ones have already been passed to DownloadUtils.download.
                        for(int i=0;i<size;++i){
                            if(!nodes.get(i).getModelNode().isIs_video()){
                                // Takes the last display resource, for example index 2 of three;
                                // an empty list throws IndexOutOfBoundsException.
                                ModelDispRes resource= nodes.get(i).getModelNode().getDisplay_resources().get(nodes.get(i).getModelNode().getDisplay_resources().size()-1);
                                // Images are saved as ".png" with a name from
                                // DownloadUtils.imageName. Videos use videoName and ".mp4".
                                DownloadUtils.download(context,resource.getSrc(), DownloadUtils.imageName(resource.getSrc()),".png");
                            }

                            else {
                                ModelNode node= nodes.get(i).getModelNode();
                                DownloadUtils.download(context,node.getVideo_url(), DownloadUtils.videoName(node.getVideo_url()),".mp4");
                            }
                        }
                        return;
                    }

                    ModelInstagramshortMediacode media = modelInstagramResponse.getModelGraphshortcode().getShortcode_media();
                    // A single video saves video_url as .mp4 and returns; an image falls through
                    // to the last display resource below.
                    if(media.isIs_video()){
                        DownloadUtils.download(context,media.getVideo_url(), DownloadUtils.videoName(media.getVideo_url()),".mp4");
                        return;
                    }
                    ModelDispRes lastResource = modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getDisplay_resources().get(modelInstagramResponse.getModelGraphshortcode().getShortcode_media().getDisplay_resources().size()-1);
                    DownloadUtils.download(context,lastResource.getSrc(),DownloadUtils.imageName(lastResource.getSrc()),".png");

                }
                catch(Exception e3){
                    // Missing model fields and an empty display list end here with type 0.
                    e3.printStackTrace();
                    activity.runOnUiThread(new LoginErrorToast(this ,e3,0));
                    return;
                }


            }
            catch(Exception innerException){
                innerException.printStackTrace();
                activity.runOnUiThread(new LoginErrorToast(this ,innerException,0));
                return;
            }

        }
        catch (Exception outerException){
            outerException.printStackTrace();
            activity.runOnUiThread(new LoginErrorToast(this ,outerException,1));
            return;
        }

    }
}
