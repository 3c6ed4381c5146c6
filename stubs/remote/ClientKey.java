// Stand-in for Play services' ApiKey, the key of a client in the API manager.
package remote;

public class ClientKey {
}
