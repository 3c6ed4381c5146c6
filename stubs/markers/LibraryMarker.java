// Stand-in for a library interface of which the code calls no member (a marker).
package markers;

public interface LibraryMarker {
}
