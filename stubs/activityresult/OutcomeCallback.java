// Stand-in for an activity-result callback: receives the result of a launched activity.
package activityresult;

public interface OutcomeCallback {
    void onCameraResult(Object result);
}
