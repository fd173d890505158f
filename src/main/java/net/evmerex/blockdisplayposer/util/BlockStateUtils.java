/*
 * Converts block states to and from text. parseBlockState takes the id between the first '{' and
 * '}' and the key=value pairs between the first '[' and ']'. It starts from the block's default
 * state and applies each pair through applyProperty. separateBlockStateParts splits a state's text
 * at its first '['.
 */
package net.evmerex.blockdisplayposer.util;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.evmerex.blockdisplayposer.BlockDisplayPoser;

import org.jetbrains.annotations.Nullable;

public class BlockStateUtils {
    // Parses the text form of a block state; blank input gives null, malformed input gives stone
    public static class_2680 parseBlockState(String blockStateStr) {
        class_2680 blockState = null;
        if (!blockStateStr.isBlank()) {
            try {
                // For example, "Block{ns:lamp}[lit=true]" gives blockId "ns:lamp" and
                // propertiesPart "lit=true". With no '}', indexOf returns -1, substring throws and
                // the catch falls back to stone.
                String blockId = blockStateStr.substring(blockStateStr.indexOf("{") + 1, blockStateStr.indexOf("}"));
                String propertiesPart = blockStateStr.contains("[") ? blockStateStr.substring(blockStateStr.indexOf("[") + 1, blockStateStr.indexOf("]")) : "";
                class_2248 block = class_7923.field_41175.method_63535(class_2960.method_60654(blockId));
                blockState = block.method_9564();
                if (!propertiesPart.isEmpty()) {
                    String[] properties = propertiesPart.split(",");
                    for (String property : properties) {
                        String[] keyValue = property.split("=");
                        String key = keyValue[0].trim();
                        // A pair without '=' leaves keyValue with one element, so this throws and
                        // the whole parse falls back to stone.
                        String value = keyValue[1].trim();
                        // A key that matches none of the block's properties is skipped silently,
                        // and a later duplicate key overrides an earlier one.
                        for (class_2769<?> prop : blockState.method_28501()) {
                            if (prop.method_11899().equals(key)) {
                                blockState = applyProperty(blockState, prop, value);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                BlockDisplayPoser.LOGGER.error(e.getMessage());
                blockState = class_2246.field_10340.method_9564();
            }
        }
        return blockState;
    }

    private static <T extends Comparable<T>> class_2680 applyProperty(class_2680 state, class_2769<T> property, String value) {
        // An empty result from method_11900 leaves the state unchanged, so an unrecognised value
        // is ignored instead of failing the parse.
        return property.method_11900(value)
                .map(v -> state.method_11657(property, v))
                .orElse(state);
    }

    // Splits the text form of a block state at the first '[' into the block part and the properties part
    public static String[] separateBlockStateParts(@Nullable class_2680 blockState) {
        if (blockState != null) {
            String blockStateText = blockState.toString();

            StringBuilder essentialPart = new StringBuilder();
            StringBuilder unessentialPart = new StringBuilder();

            boolean isEssential = true;

            // The '[' itself goes into the second part, so "Block{ns:lamp}[lit=true]" splits into
            // "Block{ns:lamp}" and "[lit=true]". With no '[', the second part is empty.
            for (char c : blockStateText.toCharArray()) {
                if (c == '[')
                    isEssential = false;
                if (isEssential)
                    essentialPart.append(c);
                else
                    unessentialPart.append(c);
            }
            return new String[]{essentialPart.toString(), unessentialPart.toString()};
        } else return new String[]{"", ""};
    }
}
