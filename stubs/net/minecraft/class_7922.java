package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/** Stand-in for Minecraft's DefaultedRegistry: entries by id; an unknown id gives the first entry. */
public class class_7922<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();
    private final T defaultEntry;

    @SafeVarargs
    public class_7922(Function<T, class_2960> idOf, T... entries) {
        for (T entry : entries) {
            this.entries.put(idOf.apply(entry), entry);
        }
        this.defaultEntry = entries[0];
    }

    public T method_63535(class_2960 id) {
        return this.entries.getOrDefault(id, this.defaultEntry);
    }
}
