// Stand-in for Firebase's common registrar: makes a value safe for the "name/version" list, whose
// separators are '/' and ' '.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
