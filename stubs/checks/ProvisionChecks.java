// Stand-in for the injector's provision checks: a provided value must not be null.
package checks;

public final class ProvisionChecks {
    public static Object checkProvided(Object value) {
        if (value == null) {
            throw new NullPointerException("A provider gave null");
        }
        return value;
    }
}
