package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's Text: literal or translatable; a missing translation key reads as the key. */
public final class class_2561 {
    /** The loaded language: key to words. The host fills it from each mod's en_us.json. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String literal;
    private final String key;
    private final Object[] args;

    private class_2561(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null, null);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(null, key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(null, key, args);
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    /** The words the player reads. */
    public String method_10851() {
        if (this.key == null) {
            return this.literal;
        }
        String translation = LANGUAGE.get(this.key);
        return translation == null ? this.key : String.format(translation, this.args);
    }

    @Override
    public String toString() {
        return method_10851();
    }
}
