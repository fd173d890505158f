package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's DataTracker: an entity's tracked values by name. */
public class class_2945 {
    private final Map<String, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) this.values.get(key);
    }

    public void set(String key, Object value) {
        this.values.put(key, value);
    }
}
