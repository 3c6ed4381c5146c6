// Stand-in for Glide's GlideExecutor, for its strategy for uncaught throwables.
package com.bumptech.glide.load.engine.executor;

public final class GlideExecutor {
    public interface UncaughtThrowableStrategy {
        void handle(Throwable t);
    }
}
