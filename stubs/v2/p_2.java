// Stand-in for the billing purchases listener.
package v2;

import java.util.List;

public interface p_2 {
    void w(h_2 billingResult, List purchases);
}
