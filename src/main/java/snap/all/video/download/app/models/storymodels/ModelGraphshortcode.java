/*
 * Holds the post object, which Gson reads from the key named like the field.
 */
package snap.all.video.download.app.models.storymodels;

/** "graphql": the post under "shortcode_media". */
public class ModelGraphshortcode {
    private ModelInstagramshortMediacode shortcode_media;

    public ModelInstagramshortMediacode getShortcode_media() {
        return shortcode_media;
    }
}
