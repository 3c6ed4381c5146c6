package common;

/**
 * Carries the screen that a listener acts on.
 */
public final class Holder {
    public final Object target;

    public Holder(Object target) {
        this.target = target;
    }
}
