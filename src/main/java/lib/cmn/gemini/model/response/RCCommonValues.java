/*
 * Groups a secret key string with lists of plan credit counts and plan orderings.
 */
package lib.cmn.gemini.model.response;

import java.util.ArrayList;

public class RCCommonValues {

    public String secret_key;
    public ArrayList<PlanCreditCountData> planCreditCount;
    public ArrayList<PlanOrderingData> app_ai_caption;
}
