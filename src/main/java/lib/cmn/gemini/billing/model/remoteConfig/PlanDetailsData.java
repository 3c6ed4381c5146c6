/*
 * Carries one plan's id, count and order, plus its most-popular, default-selected and offer flags.
 */
package lib.cmn.gemini.billing.model.remoteConfig;

public class PlanDetailsData {

    public String plan_id;
    public int plan_count;
    public int plan_order;
    public boolean is_most_popular;
    public boolean is_default_selected;
    public boolean is_offer_available;
}
