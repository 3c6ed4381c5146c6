// Stand-in for an entry that carries a count and an enabled flag.
package entries;

public class CountedEntry {
    public int count;
    public boolean enabled;
}
