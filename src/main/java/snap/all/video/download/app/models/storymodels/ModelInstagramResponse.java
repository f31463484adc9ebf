/*
 * Top of the parsed post JSON: Gson maps "graphql" here, and the post is reached as
 * getModelGraphshortcode().getShortcode_media().
 */
package snap.all.video.download.app.models.storymodels;

import com.google.gson.annotations.SerializedName;

/** The post JSON: its "graphql" object. */
public class ModelInstagramResponse {
    @SerializedName("graphql")
    private ModelGraphshortcode modelGraphshortcode;

    public ModelGraphshortcode getModelGraphshortcode() {
        return modelGraphshortcode;
    }
}
