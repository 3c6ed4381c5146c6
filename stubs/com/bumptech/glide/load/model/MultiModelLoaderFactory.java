// Stand-in for Glide's MultiModelLoaderFactory: loaders by model and data class.
package com.bumptech.glide.load.model;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiModelLoaderFactory {
    private final Map<List<Class>, ModelLoader> loaders = new HashMap<>();

    /**
     * Keeps one ready loader per model and data class pair, so a later append replaces an earlier
     * one; Glide stores factories and combines every matching loader.
     */
    public void append(Class modelClass, Class dataClass, ModelLoader loader) {
        loaders.put(Arrays.asList(modelClass, dataClass), loader);
    }

    public ModelLoader build(Class modelClass, Class dataClass) {
        ModelLoader loader = loaders.get(Arrays.asList(modelClass, dataClass));
        if (loader == null) {
            // Glide throws its NoModelLoaderAvailableException here instead.
            throw new IllegalArgumentException("No loader for " + modelClass + " to " + dataClass);
        }
        return loader;
    }
}
