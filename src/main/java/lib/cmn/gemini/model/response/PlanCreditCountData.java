/*
 * Pairs a plan id with an integer credit count.
 */
package lib.cmn.gemini.model.response;

//********************* Plan Management **************************
public class PlanCreditCountData {

    public String plan_id;
    public int credit_count;
}
