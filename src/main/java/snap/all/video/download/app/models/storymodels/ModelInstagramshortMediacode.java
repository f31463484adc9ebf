/*
 * The post itself: the ModelNode fields for a single item, plus edge_sidecar_to_children, which
 * stays null when the JSON lacks that key.
 */
package snap.all.video.download.app.models.storymodels;

/** "shortcode_media": one media item, or the children of a multi-item post. */
public class ModelInstagramshortMediacode extends ModelNode {
    private ModelGetEdgetoNode edge_sidecar_to_children;

    public ModelGetEdgetoNode getEdge_sidecar_to_children() {
        return edge_sidecar_to_children;
    }
}
