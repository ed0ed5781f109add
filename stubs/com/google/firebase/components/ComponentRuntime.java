package com.google.firebase.components;

/** Stand-in for Firebase's ComponentRuntime: the components of an app, by class. */
public class ComponentRuntime {
    private final Object[] components;

    public ComponentRuntime(Object... components) {
        this.components = components;
    }

    public <T> T get(Class<T> type) {
        for (Object component : components) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
        }
        return null;
    }
}
