package adsclient;

import adsconfig.RequestConfig;

/**
 * Stand-in for the Mobile Ads SDK's parcel of a request configuration.
 */
public final class RequestConfigParcel {
    public final int childDirectedTag;
    public final int underAgeTag;

    public RequestConfigParcel(RequestConfig config) {
        childDirectedTag = config.childDirectedTag;
        underAgeTag = config.underAgeTag;
    }
}
