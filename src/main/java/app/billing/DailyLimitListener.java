package app.billing;

/**
 * The listener a plans.PlanProvider is built with. It declares no callbacks.
 */
public interface DailyLimitListener {
}
