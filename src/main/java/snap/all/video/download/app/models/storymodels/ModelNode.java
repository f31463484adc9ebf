/*
 * One media item as Gson reads it by field name: is_video, video_url and display_resources come
 * from keys of the same names, and keys absent from the JSON leave false or null.
 */
package snap.all.video.download.app.models.storymodels;

import java.util.List;

/** One media item: a video, or an image in its display sizes, smallest first. */
public class ModelNode {
    private boolean is_video;
    private String video_url;
    private List<ModelDispRes> display_resources;

    public boolean isIs_video() {
        return is_video;
    }

    public String getVideo_url() {
        return video_url;
    }

    public List<ModelDispRes> getDisplay_resources() {
        return display_resources;
    }
}
