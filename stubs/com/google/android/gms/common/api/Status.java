// Stand-in for Play services' Status: a status code (b_4), a message and the connection result (e) it may carry.
package com.google.android.gms.common.api;

import feature.FeatureStatus;

public class Status {
    public final int b_4;
    public final String message;
    public FeatureStatus e;

    public Status(int statusCode, String message) {
        this.b_4 = statusCode;
        this.message = message;
    }
}
