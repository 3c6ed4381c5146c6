// Stand-in for a task completion source: completes its pending outcome.
package outcomes;

public class OutcomeSource {
    public final Outcome pending = new Outcome();

    public void setResult(Object result) {
        pending.setResult(result);
    }
}
