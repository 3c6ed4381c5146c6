// Stand-in for the image loader's multi-model loader factory: loaders by model and data class.
package g3;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a0_2 {
    private final Map<List<Class>, u> loaders = new HashMap<>();

    public void append(Class modelClass, Class dataClass, u loader) {
        loaders.put(Arrays.asList(modelClass, dataClass), loader);
    }

    public u b(Class modelClass, Class dataClass) {
        u loader = loaders.get(Arrays.asList(modelClass, dataClass));
        if (loader == null) {
            throw new IllegalArgumentException("No loader for " + modelClass + " to " + dataClass);
        }
        return loader;
    }
}
