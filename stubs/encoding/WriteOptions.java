// Stand-in for the image loader's options; the writers here read none.
package encoding;

public class WriteOptions {
}
