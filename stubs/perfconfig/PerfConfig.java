// Stand-in for the performance-monitoring configuration.
package perfconfig;

public class PerfConfig {
}
