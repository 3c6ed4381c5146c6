/*
 * Each setter here only stores its argument in a public static field.
 */
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Audience Network's settings: the values are kept, no ads are served.
 */
public final class AdSettings {
    public static IntegrationErrorMode integrationErrorMode;
    public static boolean testMode;
    public static final List<String> testDevices = new ArrayList<>();

    public enum IntegrationErrorMode { INTEGRATION_ERROR_CALLBACK_MODE }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
        integrationErrorMode = mode;
    }

    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }

    public static void addTestDevice(String hash) {
        testDevices.add(hash);
    }
}
