// Stand-in for an activity result (ActivityResult): the result code and the returned intent.
package activityresult;

import android.content.Intent;

public class ActivityOutcome {
    public int resultCode;
    public Intent data;
}
