package adsconfig;

/**
 * Stand-in for the Mobile Ads SDK's request configuration; -1 means a tag is unset.
 */
public final class RequestConfig {
    public int childDirectedTag = -1;
    public int underAgeTag = -1;
}
