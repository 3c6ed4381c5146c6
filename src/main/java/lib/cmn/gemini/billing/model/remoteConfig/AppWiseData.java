/*
 * Pairs an assistant id with its list of plan detail entries.
 */
package lib.cmn.gemini.billing.model.remoteConfig;

import java.util.ArrayList;

public class AppWiseData {

    public String assistant_id;
    public ArrayList<PlanDetailsData> plan_details;
}
