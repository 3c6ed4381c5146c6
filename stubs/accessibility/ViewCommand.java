// Stand-in for the accessibility view command (AccessibilityViewCommand): an action on a view.
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean perform(View view, CommandArgs args);
}
