// Stand-in for the GIF drawable: its state holds the frame loader, which holds the decoder.
package l3;

public class c_2 {
    public final State a;

    public c_2(y2.e_2 decoder) {
        a = new State(new FrameLoader(decoder));
    }

    public static class State {
        public final FrameLoader a;

        State(FrameLoader loader) {
            a = loader;
        }
    }

    public static class FrameLoader {
        public final y2.e_2 a;

        FrameLoader(y2.e_2 decoder) {
            a = decoder;
        }
    }
}
