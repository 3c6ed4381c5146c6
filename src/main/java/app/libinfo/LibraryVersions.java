/*
 * Turns a set of LibraryVersion entries into one space-separated description string at
 * construction time, and keeps that string next to the MultiHolder it was given.
 */
package app.libinfo;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersions {
    public final MultiHolder source;
    public final String description;

    // Joins the entries as "name/version", separated by spaces.
    public static String formatLibraries(Set libraries) {
        StringBuilder sb = new StringBuilder();
        Iterator libraryIterator = libraries.iterator();
        while (libraryIterator.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) libraryIterator.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            // A separator is added only when another entry follows, so there is no trailing space.
            // For example, {a/1, b/2} gives "a/1 b/2" and an empty set gives "". Entries appear in
            // the set's own iteration order.
            if (libraryIterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public LibraryVersions(Set set, MultiHolder source) {
        this.description = formatLibraries(set);
        this.source = source;
    }
}
