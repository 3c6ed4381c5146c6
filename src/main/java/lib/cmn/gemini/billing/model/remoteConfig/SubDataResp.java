/*
 * Wraps an assistant id with one AppWiseData block held under app_ai_caption.
 */
package lib.cmn.gemini.billing.model.remoteConfig;

public class SubDataResp {

    public String assistant_id;
    public AppWiseData app_ai_caption;
}
