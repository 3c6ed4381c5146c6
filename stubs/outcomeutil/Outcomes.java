// Stand-in for the task utilities: an outcome already completed with a value.
package outcomeutil;

import java.util.List;

import outcomes.Outcome;

public final class Outcomes {
    public static Outcome forValue(List value) {
        Outcome outcome = new Outcome();
        outcome.setResult(value);
        return outcome;
    }
}
