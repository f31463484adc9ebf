/*
 * Wraps one child of a multi-item post, which Gson reads from the "node" key.
 */
package snap.all.video.download.app.models.storymodels;

import com.google.gson.annotations.SerializedName;

/** One child of a multi-item post. */
public class ModelEdNode {
    @SerializedName("node")
    private ModelNode modelNode;

    public ModelNode getModelNode() {
        return modelNode;
    }
}
