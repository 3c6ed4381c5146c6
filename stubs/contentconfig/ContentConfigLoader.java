// Stand-in for a config loader backed by a content provider of key/value rows.
package contentconfig;

import android.content.ContentResolver;
import android.net.Uri;

public class ContentConfigLoader {
    public static final String[] COLUMNS = {"key", "value"};
    public final ContentResolver contentResolver;
    public final Uri uri;

    public ContentConfigLoader(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }
}
