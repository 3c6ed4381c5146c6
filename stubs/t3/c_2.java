// Stand-in for the byte buffer utilities; a is their copy buffer size.
package t3;

public class c_2 {
    public static int a = 16 * 1024;
}
