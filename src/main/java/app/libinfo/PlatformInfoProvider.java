/*
 * Component factory that produces a LibraryVersion pairing a fixed name with a platform fact read
 * from the Context that the container supplies. The fact depends on the index of the IndexedLambda
 * given at construction: the target SDK, the minimum SDK, the device form factor, or by default
 * the installer package name. A value that cannot be found becomes an empty string.
 */
package app.libinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.google.firebase.FirebaseCommonRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;

import lambdas.IndexedLambda;

public final class PlatformInfoProvider implements ComponentFactory {
    public final String name;
    public final VersionExtractor source;

    public PlatformInfoProvider(String name, IndexedLambda extractor) {
        this.name = name;
        this.source = extractor;
    }

    @Override // components.ComponentFactory
    public final Object create(ComponentContainer container) {
        String str;
        Context context = (Context) container.get(Context.class);
        // Indexes 18 to 20 select specific facts; any other index falls through to the installer
        // lookup.
        switch (((IndexedLambda) source).index) {
            case 18:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null) {
                    str = String.valueOf(applicationInfo.targetSdkVersion);
                } else {
                    str = "";
                }
                break;
            case 19:
                ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                // ApplicationInfo.minSdkVersion exists only from API 24, so older devices report
                // an empty string.
                if (applicationInfo2 == null || Build.VERSION.SDK_INT < 24) {
                    str = "";
                } else {
                    str = String.valueOf(applicationInfo2.minSdkVersion);
                }
                break;
            case 20:
                int i = Build.VERSION.SDK_INT;
                // The checks run in a fixed order and the first match wins. Automotive is tested
                // only from API 23 and embedded only from API 26, so an automotive device on API
                // 22 yields an empty string.
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    str = "tv";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    str = "watch";
                } else if (i >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    str = "auto";
                } else if (i >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    str = "embedded";
                } else {
                    str = "";
                }
                break;
            default:
                // A null installer name gives an empty string; otherwise the name is passed
                // through FirebaseCommonRegistrar.safeValue.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                if (installerPackageName != null) {
                    str = FirebaseCommonRegistrar.safeValue(installerPackageName);
                } else {
                    str = "";
                }
                break;
        }
        // LibraryVersion throws on a null version, so the branches here substitute an empty string
        // wherever no value is found.
        return new LibraryVersion(this.name, str);
    }
}
