// Stand-in for the image loader's data rewinder: reset when done.
package dataflow;

public interface DataHandle {
    void reset();
}
