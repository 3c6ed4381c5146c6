// Stand-in for the window-insets builder of API 29.
package insets;

public class InsetsBuilder29 extends LegacyInsetsBuilder {
    public InsetsBuilder29() {
    }

    public InsetsBuilder29(InsetsState state) {
        super(state);
    }
}
