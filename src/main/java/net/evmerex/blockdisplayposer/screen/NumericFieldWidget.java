/*
 * A text field that keeps a BigDecimal value in step with its text. Each edit override runs the
 * base edit through processInput, which parses the result, turns empty text into "0" and, when
 * parsing fails, restores the previous value. Arrow keys, addValue and subtractValue change value
 * by a step and write the formatted result, and '-' flips the sign instead of being typed.
 * getValue reads the text as a float.
 */
package net.evmerex.blockdisplayposer.screen;

import java.math.BigDecimal;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_342;
import net.evmerex.blockdisplayposer.utils.ClientUtils;
import net.evmerex.blockdisplayposer.utils.KeyScalarManager;

import org.lwjgl.glfw.GLFW;

/**
* A text field that only accepts numbers
* <p>
* Allows up/down arrow key user input
*/
@Environment(EnvType.CLIENT)
public class NumericFieldWidget extends class_342 {
    /**
     * When true, arrow keys step by the current key scalar; when false, they step by 1.
     */
    private final boolean shouldUseKeyScalar;
    /**
     * The value before the latest change, which processInput restores when new text fails to
     * parse.
     */
    protected BigDecimal prevValue;
    protected BigDecimal value;

    public NumericFieldWidget(class_327 textRenderer, int x, int y, int width, int height, class_2561 text, boolean shouldUseKeyScalar) {
        super(textRenderer, x, y, width, height, text);
        this.shouldUseKeyScalar = shouldUseKeyScalar;
        this.prevValue = BigDecimal.ZERO;
        this.value = BigDecimal.ZERO;
    }

    @Override
    public void method_1867(String text) {
        // Commas become dots, so "1,5" is read as 1.5.
        this.value = processInput(text.replace(',', '.'), super::method_1867);
    }

    @Override
    public void method_1852(String text) {
        this.value = processInput(text.replace(',', '.'), super::method_1852);
    }

    @Override
    public void method_1878(int characterOffset) {
        // Deletions are checked too. Deleting "5" from "-5" leaves "-", which does not parse, so
        // the text returns to "-5".
        this.value = processInput(characterOffset, super::method_1878);
    }

    @Override
    public void method_55506(int position) {
        this.value = processInput(position, super::method_55506);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // The up and down keys are consumed by returning true. Every other key goes to the base
        // handler.
        return switch(input.comp_4795()) {
            case GLFW.GLFW_KEY_DOWN -> {
                this.subtractValue(this.shouldUseKeyScalar ? KeyScalarManager.getCurrentScalar() : BigDecimal.ONE);
                yield true;
            }
            case GLFW.GLFW_KEY_UP -> {
                this.addValue(this.shouldUseKeyScalar ? KeyScalarManager.getCurrentScalar() : BigDecimal.ONE);
                yield true;
            }
            default -> super.method_25404(input);
        };
    }

    @Override
    public boolean method_25400(class_11905 input) {
        if (input.comp_4793() == '-') {
            toggleNegativeValue(); // '-' toggles the sign instead of being inserted
            return true;
        }
        else {
            return super.method_25400(input);
        }
    }

    private void toggleNegativeValue() {
        String thisText = this.method_1882();
        if (thisText.startsWith("-")) {
            // Writes through this.method_1852, which sets value, so a subclass such as
            // ScaleFieldWidget still clamps the value and stores the delta.
            this.method_1852(thisText.substring(1));
        }
        else {
            this.method_1852("-" + thisText);
        }
    }

    public void addValue(BigDecimal addend) {
        this.prevValue = this.value;
        this.value = this.value.add(addend);
        // Writes through super, skipping processInput, because value has already been set here.
        super.method_1852(ClientUtils.formatNum(this.value.toString()));
    }

    public void subtractValue(BigDecimal subtrahend) {
        this.prevValue = this.value;
        this.value = this.value.subtract(subtrahend);
        super.method_1852(ClientUtils.formatNum(this.value.toString()));
    }

    /**
     * The generic input lets text edits and integer cursor or deletion offsets share the same
     * rollback logic.
     */
    protected <T> BigDecimal processInput(T input, Consumer<T> processor) {
        this.prevValue = this.value;
        try {
            processor.accept(input);
            String newText = this.method_1882();
            if (newText.isEmpty()) {
                // Writes through super so that this override does not run processInput again.
                super.method_1852("0");
                return BigDecimal.ZERO;
            }
            return new BigDecimal(newText);
        }
        catch (NumberFormatException e) {
            super.method_1852(this.prevValue.toString());
            return this.prevValue;
        }
    }

    public float getValue() {
        try {
            // Never throws. Text that cannot be parsed as a float becomes 0. Reads the text, not value,
            // because the change listener runs before an edit has stored its value.
            return Float.parseFloat(this.method_1882());
        }
        catch (NumberFormatException e) {
            return 0f;
        }
    }
}
