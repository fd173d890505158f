package net.evmerex.blockdisplayposer.screen;

import java.math.BigDecimal;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.evmerex.blockdisplayposer.utils.ClientUtils;

@Environment(EnvType.CLIENT)
public class ScaleFieldWidget extends NumericFieldWidget {
    protected BigDecimal cumulativeDelta = BigDecimal.ZERO;
    /**
     * The first update after construction only sets this flag, so filling in the starting value is
     * never counted as a delta.
     */
    private boolean isInitialized = false;

    public ScaleFieldWidget(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(textRenderer, x, y, width, height, text, true);
    }

    @Override
    public void method_1867(String text) {
        super.method_1867(text);
        this.validateBounds(ClientUtils.POINT_ZERO_SIX_TWO_FIVE, ClientUtils.SIXTEEN);
        this.storeDelta();
    }

    @Override
    public void method_1852(String text) {
        super.method_1852(text);
        this.validateBounds(ClientUtils.POINT_ZERO_SIX_TWO_FIVE, ClientUtils.SIXTEEN);
        this.storeDelta();
    }

    @Override
    public void method_1878(int characterOffset) {
        super.method_1878(characterOffset);
        this.validateBounds(ClientUtils.POINT_ZERO_SIX_TWO_FIVE, ClientUtils.SIXTEEN);
        this.storeDelta();
    }

    @Override
    public void method_55506(int position) {
        super.method_55506(position);
        this.validateBounds(ClientUtils.POINT_ZERO_SIX_TWO_FIVE, ClientUtils.SIXTEEN);
        this.storeDelta();
    }

    @Override
    public void addValue(BigDecimal addend) {
        super.addValue(addend);
        this.validateBounds(ClientUtils.POINT_ZERO_SIX_TWO_FIVE, ClientUtils.SIXTEEN);
        this.storeDelta();
    }

    @Override
    public void subtractValue(BigDecimal subtrahend) {
        super.subtractValue(subtrahend);
        this.validateBounds(ClientUtils.POINT_ZERO_SIX_TWO_FIVE, ClientUtils.SIXTEEN);
        this.storeDelta();
    }

    /**
     * Version of addValue() that doesn't store a delta
     * @param addend value to add (may be negative)
     */
    public void addValueWithoutStoringDelta(BigDecimal addend) {
        super.addValue(addend);
        // Clamps like every other edit, but the change is left out of cumulativeDelta.
        this.validateBounds(ClientUtils.POINT_ZERO_SIX_TWO_FIVE, ClientUtils.SIXTEEN);
    }

    /**
     * Out-of-range values are rewritten through super.method_1852 so the clamp neither recurses
     * into this override nor stores an extra delta. That write sets prevValue to the unclamped
     * value, so the value before the edit is put back for storeDelta.
     */
    private void validateBounds(BigDecimal minBound, BigDecimal maxBound) {
        BigDecimal valueBeforeEdit = this.prevValue;
        if (this.value.compareTo(minBound) < 0) {
            super.method_1852(ClientUtils.formatNum(minBound.toString()));
        } else if (this.value.compareTo(maxBound) > 0) {
            super.method_1852(ClientUtils.formatNum(maxBound.toString()));
        }
        this.prevValue = valueBeforeEdit;
    }

    /**
     * Returns the summed change since the last call and restarts from zero; calling twice in a row
     * gives zero the second time.
     */
    public BigDecimal getAndResetCumulativeDelta() {
        BigDecimal delta = this.cumulativeDelta;
        this.cumulativeDelta = BigDecimal.ZERO;
        return delta;
    }

    private void storeDelta() {
        if (this.isInitialized) {
            // Uses prevValue, the value before the edit (validateBounds keeps it), so a clamped edit
            // counts only the distance actually moved.
            BigDecimal currentDelta = this.value.subtract(this.prevValue);    // How much the value has changed since the last update
            this.cumulativeDelta = this.cumulativeDelta.add(currentDelta);    // Accumulate that delta
        } else this.isInitialized = true;
    }
}
