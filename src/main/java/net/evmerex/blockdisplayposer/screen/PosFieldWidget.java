package net.evmerex.blockdisplayposer.screen;

import java.math.BigDecimal;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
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
* <p>
* This is meant to only be used for the XYZ position fields since it has odd up/down key behavior.
*/
@Environment(EnvType.CLIENT)
public class PosFieldWidget extends class_342 {
    /**
     * The absolute coordinate when the screen opened. It is fixed, and the field only edits delta.
     */
    private final BigDecimal value;
    /**
     * The offset the user has typed from value. This is what the field's text shows.
     */
    private BigDecimal delta;

    public PosFieldWidget(class_327 textRenderer, int x, int y, int width, int height, class_2561 text, String absolutePosStr) {
        super(textRenderer, x, y, width, height, text);
        this.value = ClientUtils.safeParseBigDecimal(absolutePosStr);
        this.delta = BigDecimal.ZERO;
    }

    @Override
    public void method_1867(String text) {
        this.delta = processInput(text.replace(',', '.'), super::method_1867);
    }

    @Override
    public void method_1852(String text) {
        this.delta = processInput(text.replace(',', '.'), super::method_1852);
    }

    @Override
    public void method_1878(int characterOffset) {
        this.delta = processInput(characterOffset, super::method_1878);
    }

    @Override
    public void method_55506(int position) {
        this.delta = processInput(position, super::method_55506);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        return switch(input.comp_4795()) {
            case GLFW.GLFW_KEY_DOWN -> {
                // Arrow keys always step by the key scalar; there is no step-by-1 mode here.
                this.subtractValue(KeyScalarManager.getCurrentScalar());
                yield true;
            }
            case GLFW.GLFW_KEY_UP -> {
                this.addValue(KeyScalarManager.getCurrentScalar());
                yield true;
            }
            default -> super.method_25404(input);
        };
    }

    public void addValue(BigDecimal addend) {
        this.delta = this.delta.add(addend);
        // Sets the text through super so the new delta is not parsed again.
        super.method_1852(ClientUtils.formatNum(this.delta.toString()));
    }

    public void subtractValue(BigDecimal subtrahend) {
        this.delta = this.delta.subtract(subtrahend);
        super.method_1852(ClientUtils.formatNum(this.delta.toString()));
    }

    protected <T> BigDecimal processInput(T input, Consumer<T> processor) {
        // Kept before the edit so text that does not parse can be put back to the last good delta.
        BigDecimal prevDelta = delta;
        try {
            processor.accept(input);
            String newText = this.method_1882();
            // An empty field resets the offset to 0, which means the original position.
            if (newText.isEmpty()) {
                super.method_1852("0");
                return BigDecimal.ZERO;
            }
            return new BigDecimal(newText);
        }
        catch (NumberFormatException e) {
            super.method_1852(prevDelta.toString());
            return prevDelta;
        }
    }

    public float getValue() {
        try {
            // The result is value plus the offset in the text, read from the text because the change
            // listener runs before an edit has stored delta. For example, a base of 10.5 and an offset
            // of -0.25 give 10.25.
            return Float.parseFloat(this.value.add(ClientUtils.safeParseBigDecimal(this.method_1882())).toString());
        }
        catch (NumberFormatException e) {
            return 0f;
        }
    }
}
