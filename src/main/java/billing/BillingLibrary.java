/*
 * Lists the billing library choices LIBRARY_V3, LIBRARY_V4 or NONE.
 */
package billing;

public enum BillingLibrary {
    LIBRARY_V3,
    LIBRARY_V4,
    NONE
}
