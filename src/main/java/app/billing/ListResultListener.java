/*
 * Single-method callback that takes an untyped List as its only argument.
 */
package app.billing;

import java.util.List;

public interface ListResultListener {
    void onListReady(List list);
}
