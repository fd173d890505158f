/*
 * Turns text into a state and a state back into text. parseBlockState reads an id between braces
 * and optional key=value pairs between brackets. It looks the id up in class_7923.field_41175 and
 * applies each pair to that entry's default state through applyProperty. separateBlockStateParts
 * splits a state's toString at its first '['.
 */
package net.evmerex.blockdisplayposer.utils;

import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.evmerex.blockdisplayposer.BlockDisplayPoser;

import org.jetbrains.annotations.Nullable;

public class BlockStateUtils {
    /**
     * Blank input gives null. Any exception while parsing is logged, and the default state of
     * class_2246.field_10340 is returned. A missing "}" makes substring throw, and a pair without
     * "=" overruns keyValue. Example: "X{a:b}[k=v, n=1]" gives blockId "a:b" and the pairs "k=v"
     * and " n=1", which are trimmed to n and 1.
     */
    public static class_2680 parseBlockState(String string) {
        if (!string.isBlank()) {
            try {
                var blockId = string.substring(string.indexOf("{") + 1, string.indexOf("}"));
                var propertiesPart = string.contains("[") ? string.substring(string.indexOf("[") + 1, string.indexOf("]")) : "";

                var block = class_7923.field_41175.method_63535(class_2960.method_60654(blockId));
                var blockState = block.method_9564();

                if (!propertiesPart.isEmpty()) {
                    var properties = propertiesPart.split(",");
                    for (var property : properties) {
                        var keyValue = property.split("=");
                        var key = keyValue[0].trim();
                        var value = keyValue[1].trim();

                        // A key that matches no property name is skipped. Otherwise the first
                        // property with that name takes the value.
                        for (var prop : blockState.method_28501()) {
                            if (prop.method_11899().equals(key)) {
                                blockState = applyProperty(blockState, prop, value);
                                break;
                            }
                        }
                    }
                }
                return blockState;
            } catch (Exception e) {
                BlockDisplayPoser.LOGGER.error(e.getMessage());
                return class_2246.field_10340.method_9564();
            }
        }
        return null;
    }

    /**
     * The type parameter ties the parsed value to its own property, so method_11657 type-checks. A
     * value that method_11900 cannot parse leaves the state unchanged.
     */
    private static <T extends Comparable<T>> class_2680 applyProperty(class_2680 state, class_2769<T> property, String value) {
        return property.method_11900(value).map(v -> state.method_11657(property, v)).orElse(state);
    }

    /**
     * Example: a toString of "X{a:b}[k=v]" gives "X{a:b}" and "[k=v]". With no '[' the second part
     * is empty, and null gives two empty strings.
     */
    public static String[] separateBlockStateParts(@Nullable class_2680 state) {
        if (state != null) {
            var blockStateText = state.toString();
            var blockPart = new StringBuilder();
            var propertiesPart = new StringBuilder();
            var firstPart = true;

            for (var c : blockStateText.toCharArray()) {
                if (c == '[') firstPart = false;
                if (firstPart) blockPart.append(c);
                else propertiesPart.append(c);
            }

            return new String[]{blockPart.toString(), propertiesPart.toString()};
        }
        return new String[]{"",""};
    }
}
