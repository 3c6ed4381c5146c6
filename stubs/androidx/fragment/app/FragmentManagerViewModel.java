// Stand-in for the fragment manager's view model (fragment 1.0.0 has none); it knows whether
// state is saved automatically.
package androidx.fragment.app;

import androidx.lifecycle.ViewModel;

public class FragmentManagerViewModel extends ViewModel {
    public final boolean stateAutomaticallySaved;

    public FragmentManagerViewModel(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
