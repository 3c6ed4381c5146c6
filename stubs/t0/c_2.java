// Stand-in for a JSON library's object constructor.
package t0;

public interface c_2 {
    Object z();
}
