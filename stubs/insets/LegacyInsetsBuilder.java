// Stand-in for the window-insets builder below API 29: holds the state it starts from.
package insets;

public class LegacyInsetsBuilder {
    public final InsetsState state;

    public LegacyInsetsBuilder() {
        this(new InsetsState());
    }

    public LegacyInsetsBuilder(InsetsState state) {
        this.state = state;
    }
}
