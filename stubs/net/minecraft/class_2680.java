package net.minecraft;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Stand-in for Minecraft's BlockState: a block with a value for each of its properties. States are shared:
 * one instance a block and set of values. Prints as "Block{ns:path}[name=value,...]", properties sorted by name.
 */
public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Object> values;

    class_2680(class_2248 block, Map<class_2769<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    static Map<class_2769<?>, Object> sortedValues() {
        return new TreeMap<>(Comparator.comparing(class_2769::method_11899));
    }

    public class_2248 method_26204() {
        return this.block;
    }

    public Collection<class_2769<?>> method_28501() {
        return this.values.keySet();
    }

    public <T extends Comparable<T>> class_2680 method_11657(class_2769<T> property, T value) {
        if (!this.values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property.method_11899() + " as it does not exist in " + this.block);
        }
        // The value is not checked against the property's allowed values, unlike Minecraft, which
        // throws for a value the property does not allow.
        Map<class_2769<?>, Object> changed = sortedValues();
        changed.putAll(this.values);
        changed.put(property, value);
        return this.block.state(changed);
    }

    @Override
    public String toString() {
        if (this.values.isEmpty()) {
            return this.block.toString();
        }
        return this.block + this.values.entrySet().stream()
                .map(entry -> entry.getKey().method_11899() + "=" + entry.getValue())
                .collect(Collectors.joining(",", "[", "]"));
    }
}
