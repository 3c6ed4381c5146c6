// Stand-in for Play services' Status: a status code, a message and the connection result it may carry.
package com.google.android.gms.common.api;

import feature.FeatureStatus;

public class Status {
    public final int statusCode;
    public final String message;
    public FeatureStatus connectionResult;

    public Status(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }
}
