// Stand-in for the fragment manager's view model; it knows whether state is saved automatically.
package androidx.fragment.app;

public class o_2 extends d1.h0_2 {
    public final boolean stateAutomaticallySaved;

    public o_2(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
