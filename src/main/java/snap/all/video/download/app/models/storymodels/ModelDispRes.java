/*
 * One image size's src address, filled from the JSON key "src".
 */
package snap.all.video.download.app.models.storymodels;

/** One display size of an image. */
public class ModelDispRes {
    private String src;

    public String getSrc() {
        return src;
    }
}
