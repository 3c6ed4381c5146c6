/*
 * Extends the raw Future interface without adding methods, so it serves only as a named future
 * type.
 */
package app.future;

import java.util.concurrent.Future;

public interface ResultFuture extends Future {}
