/*
 * Checks two things. The first is the LibraryVersion value type: equality, hash, text form, null
 * checks and joining name/version pairs into one string. The second is PlatformInfoProvider, which
 * builds a LibraryVersion whose version it reads from the app context through an indexed lambda.
 * The second test changes the shared application info and the shadow package manager, then reads
 * each value back through the value helper.
 */
package app.libinfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;

import lambdas.IndexedLambda;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class LibraryInfoTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void libraryVersionValue() {
        LibraryVersion version = new LibraryVersion("kotlin", "1.9");
        assertEquals(new LibraryVersion("kotlin", "1.9"), version);
        assertEquals(new LibraryVersion("kotlin", "1.9").hashCode(), version.hashCode());
        assertNotEquals(new LibraryVersion("kotlin", "2.0"), version);
        assertEquals("LibraryVersion{libraryName=kotlin, version=1.9}", version.toString());
        // A LinkedHashSet keeps insertion order, so kotlin comes before a, each written as
        // name/version and separated by one space.
        assertEquals("kotlin/1.9 a/1", LibraryVersions.formatLibraries(new LinkedHashSet<>(List.of(version, new LibraryVersion("a", "1")))));
        assertEquals("Null version", assertThrows(NullPointerException.class, () -> new LibraryVersion("a", null)).getMessage());
        assertEquals("Null libraryName", assertThrows(NullPointerException.class, () -> new LibraryVersion(null, "1")).getMessage());
    }

    @Test
    public void platformValuesFromTheAppContext() {
        app.getApplicationInfo().targetSdkVersion = 34;
        app.getApplicationInfo().minSdkVersion = 23;
        assertEquals("34", value(18));
        assertEquals("23", value(19));
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        assertEquals("", value(20));
        packages.setSystemFeature("android.hardware.type.automotive", true);
        assertEquals("auto", value(20));
        // With both the automotive and the television features set, the result is "tv", so
        // television takes precedence here.
        packages.setSystemFeature("android.hardware.type.television", true);
        assertEquals("tv", value(20));
        assertEquals("", value(1));
        // The space and the slash in the installer name come back as underscores, so "my
        // store/beta" gives "my_store_beta".
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "my store/beta");
        assertEquals("my_store_beta", value(1));
    }

    private String value(int index) {
        PlatformInfoProvider provider = new PlatformInfoProvider("device", new IndexedLambda(index));
        // The lambda given to create answers only a Context request, with the application, and
        // returns null for any other type.
        LibraryVersion version = (LibraryVersion) provider.create(type -> type == Context.class ? app : null);
        return version.version;
    }
}
