/*
 * Pairs a plan title with an integer plan order.
 */
package lib.cmn.gemini.model.response;

public class PlanOrderingData {

    public String plan_title;
    public int plan_order;
}
