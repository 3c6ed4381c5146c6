// Stand-in for the loader manager's view model (LoaderManagerImpl.LoaderViewModel, which the
// loader library keeps package-private).
package androidx.loader.app;

import androidx.lifecycle.ViewModel;

public class LoaderViewModel extends ViewModel {
}
