/*
 * Immutable value that pairs a library name with a version string. Both parts must be non-null
 * when the object is built, and equality, hashing and the text form are all derived from those two
 * fields.
 */
package app.libinfo;

import strings.StringBuilders;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * Checks libraryName before version, so if both are null the exception message names
     * libraryName.
     */
    public LibraryVersion(String libraryName, String version) {
        if (libraryName != null) {
            this.libraryName = libraryName;
            if (version != null) {
                this.version = version;
                return;
            }
            throw new NullPointerException("Null version");
        }
        throw new NullPointerException("Null libraryName");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) obj;
        return this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version);
    }

    @Override
    public final int hashCode() {
        // Mixes the two field hashes with the multiplier 1000003: the name hash is XORed with it
        // and multiplied by it, then the result is XORed with the version hash.
        return (((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode());
    }

    @Override
    public final String toString() {
        return StringBuilders.appendToString(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}
