package net.minecraft;

import java.util.List;
import java.util.Optional;

/** Stand-in for Minecraft's block state Property: a name and its values, the first being the default. */
public class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    @SafeVarargs
    public class_2769(String name, T... values) {
        this.name = name;
        this.values = List.of(values);
    }

    public String method_11899() {
        return this.name;
    }

    /** The value written as the text, if it is one of this property's. */
    public Optional<T> method_11900(String text) {
        return this.values.stream().filter(value -> value.toString().equals(text)).findFirst();
    }

    T defaultValue() {
        return this.values.get(0);
    }
}
