// Stand-in for a reader of counted entries.
package entryreaders;

public interface EntryReader {
    int getCount(Object block);

    boolean isEnabled(Object block);
}
