// Stand-in for a task continuation: maps a finished outcome.
package outcomes;

public interface OutcomeMapper {
    Object onComplete(Outcome task);
}
