// Stand-in for the state a result relay is built from.
package relays;

public class RelayState {
}
