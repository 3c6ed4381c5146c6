// Stand-in for the performance-monitoring module that provides its configuration.
package perfmodule;

import perfconfig.PerfConfig;

public class PerfModule {
    public PerfConfig config;
}
