/*
 * The child list of a multi-item post, read from its "edges" array, one ModelEdNode per child in
 * JSON order.
 */
package snap.all.video.download.app.models.storymodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** "edge_sidecar_to_children": the children of a multi-item post. */
public class ModelGetEdgetoNode {
    @SerializedName("edges")
    private List<ModelEdNode> modelEdNodes;

    public List<ModelEdNode> getModelEdNodes() {
        return modelEdNodes;
    }
}
