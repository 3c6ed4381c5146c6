// Stand-in for Play services' Task as a finished task's outcome is read.
package tasks;

public abstract class Task {
    public abstract boolean isSuccessful();

    public abstract Exception getException();
}
