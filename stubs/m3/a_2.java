// Stand-in for the image loader's strategy for uncaught errors.
package m3;

public interface a_2 {
    void l(Throwable error);
}
