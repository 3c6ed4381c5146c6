// Stand-in for a holder that gives back its value.
package holders;

public interface ValueHolder {
    Object getValue();
}
