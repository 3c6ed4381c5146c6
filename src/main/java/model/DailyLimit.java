package model;

/**
 * A daily_limit_detail row: the limit of one order for one day.
 */
public final class DailyLimit {
    public String orderId;
    public int limit;
    public boolean exceeded;
    public String createdDate;
    public String createdTime;
    public String updatedDate;
    public String updatedTime;
}
