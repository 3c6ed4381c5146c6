// Stand-in for the window-insets builder of API 30 and up.
package insets;

public class InsetsBuilder30 extends InsetsBuilder29 {
    public InsetsBuilder30() {
    }

    public InsetsBuilder30(InsetsState state) {
        super(state);
    }
}
