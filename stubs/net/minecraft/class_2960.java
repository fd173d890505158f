package net.minecraft;

import java.util.regex.Pattern;

/** Stand-in for Minecraft's Identifier: namespace and path, printed as "ns:path". */
public record class_2960(String method_12836, String method_12832) {
    private static final Pattern NAMESPACE = Pattern.compile("[a-z0-9_.-]*");
    private static final Pattern PATH = Pattern.compile("[a-z0-9_./-]*");

    public class_2960 {
        if (!NAMESPACE.matcher(method_12836).matches() || !PATH.matcher(method_12832).matches()) {
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + method_12836 + ":" + method_12832);
        }
    }

    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** "ns:path", or "path" in the minecraft namespace. */
    public static class_2960 method_60654(String id) {
        // A leading colon gives an empty namespace here, unlike Minecraft, where ":path" reads as
        // minecraft:path.
        int colon = id.indexOf(':');
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return this.method_12836 + ":" + this.method_12832;
    }
}
