// Stand-in for a relay that passes an outcome on to its target.
package relays;

public class ResultRelay {
    public Object target;
}
