package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for Minecraft's Block: an id, its properties (default state) and its item. */
public class class_2248 {
    final class_2960 id;
    private final Map<Map<class_2769<?>, Object>, class_2680> states = new ConcurrentHashMap<>();
    private final class_2680 defaultState;
    private final class_1792 item;

    public class_2248(String path, class_2769<?>... properties) {
        this.id = class_2960.method_60654(path);
        Map<class_2769<?>, Object> values = class_2680.sortedValues();
        for (class_2769<?> property : properties) {
            values.put(property, property.defaultValue());
        }
        this.defaultState = state(values);
        this.item = new class_1792(this.id);
    }

    /** The one state of this block with these values. */
    class_2680 state(Map<class_2769<?>, Object> values) {
        return this.states.computeIfAbsent(values, v -> new class_2680(this, v));
    }

    public class_2680 method_9564() {
        return this.defaultState;
    }

    public class_1792 method_8389() {
        return this.item;
    }

    @Override
    public String toString() {
        return "Block{" + this.id + "}";
    }
}
