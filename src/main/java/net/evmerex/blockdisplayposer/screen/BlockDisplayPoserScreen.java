/*
 * A client-side editor for one display entity, identified by entityId. The constructor keeps the
 * display's opening pose, block state, brightness and view distance, and method_25426 seeds
 * numeric fields and buttons from them. Each numeric field's change listener calls
 * updateBlockAttributes, which rebuilds the whole pose from the fields' text and submits it
 * through the UpdatePacketLimiter that init creates. The block state is sent only by Done, Cancel
 * resends the opening values, and Clone and Delete send their own payloads. Scale fields store a
 * running delta, which Center spends by shifting each position field by half of it.
 */
package net.evmerex.blockdisplayposer.screen;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7842;
import net.minecraft.class_8104;
import net.evmerex.blockdisplayposer.network.CloneDisplayPayload;
import net.evmerex.blockdisplayposer.network.DeleteDisplayPayload;
import net.evmerex.blockdisplayposer.network.DisplayBlockStatePayload;
import net.evmerex.blockdisplayposer.network.DisplayNumericDataPayload;
import net.evmerex.blockdisplayposer.utils.BlockStateUtils;
import net.evmerex.blockdisplayposer.utils.ClientUtils;
import net.evmerex.blockdisplayposer.utils.KeyScalarManager;
import net.evmerex.blockdisplayposer.utils.UpdatePacketLimiter;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public class BlockDisplayPoserScreen extends class_437 {
    /**
     * Sent in every payload so that the receiver can tell which display is being edited.
     */
    private final int entityId;
    /**
     * The opening pose. The screen never writes to these three fields, so undoChanges can send
     * them back as they were on entry.
     */
    private final Vector3f position;
    private final Quaternionf rotation;
    private final Vector3f scale;
    /**
     * These two strings come from separateBlockStateParts. Done joins them again;
     * slightlyIncreaseDisplaySize reads them to detect stairs and their facing.
     */
    private final String blockType;
    private final String blockAttributes;
    private final int blockBrightness;
    private final int skyBrightness;
    private final float viewDistance;

    /**
     * These show an offset from the opening position rather than an absolute coordinate, so each
     * one starts at "0".
     */
    private PosFieldWidget xPosField;
    private PosFieldWidget yPosField;
    private PosFieldWidget zPosField;
    /**
     * Shown in degrees. init converts them from the quaternion, and updateBlockAttributes turns
     * them back into one with rotationXYZ.
     */
    private NumericFieldWidget pitchField;
    private NumericFieldWidget yawField;
    private NumericFieldWidget rollField;
    private ScaleFieldWidget xScaleField;
    private ScaleFieldWidget yScaleField;
    private ScaleFieldWidget zScaleField;
    /**
     * Created with shouldUseKeyScalar false, so the arrow keys change them in steps of 1.
     */
    private NumericFieldWidget skyBrightnessField;
    private NumericFieldWidget blockBrightnessField;
    private NumericFieldWidget viewDistanceField;

    /**
     * Replaced on every init and ended on close and before a resize, so only one limiter is live
     * at a time.
     */
    private UpdatePacketLimiter updatePacketLimiter;

    public BlockDisplayPoserScreen(
            int entityId,
            Vector3f position,
            Quaternionf rotation,
            Vector3f scale,
            class_2680 blockState,
            class_8104 brightness,
            float viewDistance) {
        super(class_2561.method_43470("BlockDisplayPoserScreen"));
        this.entityId = entityId;
        this.position = position;
        this.rotation = rotation;
        this.scale = scale;

        // Index 0 holds the block type and index 1 the bracketed attribute list, matching the two
        // text fields that Done puts back together.
        var blockStateParts = BlockStateUtils.separateBlockStateParts(blockState);
        this.blockType = blockStateParts[0];
        this.blockAttributes = blockStateParts[1];

        // The same order is used in updateBlockAttributes, which builds class_8104 as (block,
        // sky).
        this.blockBrightness = brightness.comp_1240();
        this.skyBrightness = brightness.comp_1241();
        this.viewDistance = viewDistance;
    }

    @Override
    protected void method_25426() {
        // A new limiter each time the screen is initialised. Every field edit submits through it;
        // closing the screen ends it, and so does a resize before it initialises again.
        updatePacketLimiter = new UpdatePacketLimiter();

        // title
        createTextWidget(field_22789 / 2 - 50, 5, 100, 10, class_2561.method_43471("screen.blockdisplay.title"));

        // axis labels
        createTextWidget(field_22789 - 180, 25, 10, 10, class_2561.method_43471("screen.blockdisplay.x"));
        createTextWidget(field_22789 - 115, 25, 10, 10, class_2561.method_43471("screen.blockdisplay.y"));
        createTextWidget(field_22789 - 50, 25, 10, 10, class_2561.method_43471("screen.blockdisplay.z"));

        // position fields
        createTextWidget(field_22789 - 280, 40, 100, 10, class_2561.method_43471("screen.blockdisplay.position"));
        // The absolute coordinate is passed only as the widget's base. createPosFieldWidget sets
        // the visible text to the offset "0".
        this.xPosField = createPosFieldWidget(field_22789 - 200, 35, 60, 20, ClientUtils.formatNum(this.position.x));
        this.yPosField = createPosFieldWidget(field_22789 - 135, 35, 60, 20, ClientUtils.formatNum(this.position.y));
        this.zPosField = createPosFieldWidget(field_22789 - 70, 35, 60, 20, ClientUtils.formatNum(this.position.z));

        // scale fields
        createTextWidget(field_22789 - 280, 65, 100, 10, class_2561.method_43471("screen.blockdisplay.axisscale"));
        this.xScaleField = createScaleFieldWidget(field_22789 - 200, 60, 60, 20, ClientUtils.formatNum(this.scale.x));
        this.yScaleField = createScaleFieldWidget(field_22789 - 135, 60, 60, 20, ClientUtils.formatNum(this.scale.y));
        this.zScaleField = createScaleFieldWidget(field_22789 - 70, 60, 60, 20, ClientUtils.formatNum(this.scale.z));

        // euler rotation fields
        createTextWidget(field_22789 - 280, 100, 100, 10, class_2561.method_43471("screen.blockdisplay.rotation"));
        createTextWidget(field_22789 - 195, 85, 50, 10, class_2561.method_43471("screen.blockdisplay.pitch"));
        createTextWidget(field_22789 - 130, 85, 50, 10, class_2561.method_43471("screen.blockdisplay.yaw"));
        createTextWidget(field_22789 - 65, 85, 50, 10, class_2561.method_43471("screen.blockdisplay.roll"));
        // x, y and z feed pitch, yaw and roll, the same order that rotationXYZ reads them in
        // updateBlockAttributes.
        Vector3f eulerRotation = ClientUtils.quaternionToEulerDeg(this.rotation);
        this.pitchField = createNumericFieldWidget(field_22789 - 200, 95, 60, 20, ClientUtils.formatNum(eulerRotation.x), true);
        this.yawField = createNumericFieldWidget(field_22789 - 135, 95, 60, 20, ClientUtils.formatNum(eulerRotation.y), true);
        this.rollField = createNumericFieldWidget(field_22789 - 70, 95, 60, 20, ClientUtils.formatNum(eulerRotation.z), true);

        // block type field (ex. minecraft:stone, minecraft:polished_andesite)
        createTextWidget(field_22789 - 280, 125, 100, 10, class_2561.method_43471("screen.blockdisplay.blocktype"));
        // These text fields get no change listener, so edits to the block type or attributes take
        // effect only when Done is pressed.
        class_342 blockTypeField = createTextFieldWidget(field_22789 - 200, 120, 190, 20, this.blockType);

        // block attributes field (ex. [axis=x], [facing=south, waterlogged=false, short_age=3, etc.])
        createTextWidget(field_22789 - 290, 155, 100, 10, class_2561.method_43471("screen.blockdisplay.blockattributes"));
        class_342 blockAttributesField = createTextFieldWidget(field_22789 - 200, 150, 190, 20, this.blockAttributes);

        // brightness
        createTextWidget(5, 40, 60, 10, class_2561.method_43471("screen.blockdisplay.brightness"));
        createTextWidget(75, 25, 50, 10,class_2561.method_43471("screen.blockdisplay.skybrightness"));
        this.skyBrightnessField = createNumericFieldWidget(75, 35, 60, 20, ClientUtils.formatNum(this.skyBrightness), false);
        createTextWidget(140, 25, 50, 10,class_2561.method_43471("screen.blockdisplay.blockbrightness"));
        this.blockBrightnessField = createNumericFieldWidget(140, 35, 60, 20, ClientUtils.formatNum(this.blockBrightness), false);

        // view distance
        createTextWidget(5, 70, 70, 10, class_2561.method_43471("screen.blockdisplay.viewdistance"));
        // Unlike brightness, view distance steps by the current key scalar.
        this.viewDistanceField = createNumericFieldWidget(75, 65, 60, 20, ClientUtils.formatNum(this.viewDistance), true);

        // clone button
        createButtonWidget(10, this.field_22790 - 30, 100, 20, class_2561.method_43471("screen.blockdisplay.clone"), button -> {
            // Only the id is sent. The screen then closes without sending any further pose
            // changes.
            ClientPlayNetworking.send(new CloneDisplayPayload(this.entityId));
            this.method_25419();
        });

        // scale up/down buttons
        createButtonWidget(field_22789 - 225, this.field_22790 - 55, 13, 20, class_2561.method_43470("↑"), button -> {
            // false adds and true subtracts. Scale fields are not brightness fields, so each axis
            // moves by the current key scalar.
            scaleTextFieldValue(this.xScaleField, false);
            scaleTextFieldValue(this.yScaleField, false);
            scaleTextFieldValue(this.zScaleField, false);
        });
        createButtonWidget(field_22789 - 212, this.field_22790 - 55, 13, 20, class_2561.method_43470("↓"), button -> {
            scaleTextFieldValue(this.xScaleField, true);
            scaleTextFieldValue(this.yScaleField, true);
            scaleTextFieldValue(this.zScaleField, true);
        });

        // scale multiplier key button
        createButtonWidget(field_22789 - 195, this.field_22790 - 55, 80, 20,
                class_2561.method_43469("screen.blockdisplay.keyscale", KeyScalarManager.getCurrentScalar()), button -> {
                    // The index advances first, and then the label is rebuilt so that it shows the
                    // new scalar.
                    KeyScalarManager.advanceIndex();
                    button.method_25355(class_2561.method_43469("screen.blockdisplay.keyscale", KeyScalarManager.getCurrentScalar()));
                }
        );

        // center button
        createButtonWidget(field_22789 - 110, this.field_22790 - 55, 50, 20, class_2561.method_43471("screen.blockdisplay.center"), button -> centerDisplay());

        // unclip button
        createButtonWidget(field_22789 - 55, this.field_22790 - 55, 50, 20, class_2561.method_43471("screen.blockdisplay.unclip"),
                button -> {
                    // Enlarging first stores the 0.01 deltas, which Center then spends. For
                    // example, x scale 1 becomes 1.01, and the x offset falls by 0.005. The extra
                    // stair growth is not stored, so it is not centred.
                    slightlyIncreaseDisplaySize();
                    centerDisplay();
                }
        );

        // done button
        createButtonWidget(field_22789 - 225, this.field_22790 - 30, 70, 20, class_2561.method_43471("screen.blockdisplay.done"), button -> {
            // The type text is followed directly by the attribute text, for example "[axis=x]"
            // appended to the type. This is the only place the block state is sent.
            class_2680 blockState = BlockStateUtils.parseBlockState(blockTypeField.method_1882() + blockAttributesField.method_1882());
            ClientPlayNetworking.send(new DisplayBlockStatePayload(this.entityId, blockState));
            this.method_25419();
        });

        // cancel button
        createButtonWidget(field_22789 - 150, this.field_22790 - 30, 70, 20, class_2561.method_43471("screen.blockdisplay.cancel"), button -> {
            // Sends the opening values directly, bypassing the limiter, and then closes, which
            // ends the limiter.
            undoChanges();
            this.method_25419();
        });

        // delete button
        createButtonWidget(field_22789 - 75, this.field_22790 - 30, 70, 20, class_2561.method_43471("screen.blockdisplay.delete"), button -> {
            ClientPlayNetworking.send(new DeleteDisplayPayload(this.entityId));
            this.method_25419();
        });
    }

    /**
     * Resizing the window runs method_25426 again, which builds every field from the opening values.
     * The texts typed so far and the scale deltas that Center has not used yet are carried over to the
     * new fields, and the old limiter is ended, as init starts a new one.
     */
    @Override
    public void method_25410(class_310 client, int width, int height) {
        // The copy is taken before the resize, which rebuilds the child list. The widgets are
        // paired by index, so init must add them in the same order every time for the i-th old
        // widget to be the same kind as the i-th new one.
        var oldWidgets = List.copyOf(this.method_25396());
        // Ended before super, because super runs init again, and init replaces updatePacketLimiter
        // with a new one.
        this.updatePacketLimiter.end();
        super.method_25410(client, width, height);
        var newWidgets = this.method_25396();
        for (int i = 0; i < newWidgets.size(); i++) {
            if (newWidgets.get(i) instanceof class_342 field) {
                class_342 oldField = (class_342) oldWidgets.get(i);
                // For position fields this copies the offset text. The base comes again from the
                // opening position passed into init.
                field.method_1852(oldField.method_1882());
                if (field instanceof ScaleFieldWidget scaleField) {
                    // Assigned after the text is set, so the new field ends with the old field's
                    // delta whatever the text write did to it.
                    scaleField.cumulativeDelta = ((ScaleFieldWidget) oldField).cumulativeDelta;
                }
            }
        }
    }

    /**
     * The listener is attached after the initial value is written, so seeding the field submits no
     * payload.
     */
    private NumericFieldWidget createNumericFieldWidget(int x, int y, int w, int h, String value, boolean shouldUseKeyScalar) {
        NumericFieldWidget field = new NumericFieldWidget(this.method_64506(), x, y, w, h, class_2561.method_43473(), shouldUseKeyScalar);
        field.method_1852(value);
        field.method_1863(newText -> updateBlockAttributes());
        this.method_37063(field);
        return field;
    }

    private ScaleFieldWidget createScaleFieldWidget(int x, int y, int w, int h, String value) {
        ScaleFieldWidget field = new ScaleFieldWidget(this.method_64506(), x, y, w, h, class_2561.method_43473());
        field.method_1852(value);
        field.method_1863(newText -> updateBlockAttributes());
        this.method_37063(field);
        return field;
    }

    /**
     * absolutePos becomes the fixed base, and the editable text is the offset from it, starting at
     * "0".
     */
    private PosFieldWidget createPosFieldWidget(int x, int y, int w, int h, String absolutePos) {
        PosFieldWidget field = new PosFieldWidget(this.method_64506(), x, y, w, h, class_2561.method_43473(), absolutePos);
        field.method_1852("0");
        field.method_1863(newText -> updateBlockAttributes());
        this.method_37063(field);
        return field;
    }

    private class_342 createTextFieldWidget(int x, int y, int w, int h, String value) {
        class_342 field = new class_342(this.method_64506(), x, y, w, h, class_2561.method_43473());
        field.method_1880(Integer.MAX_VALUE);
        field.method_1852(value);
        field.method_1870(false);
        this.method_37063(field);
        return field;
    }

    private void createTextWidget(int x, int y, int w, int h, class_2561 txt) {
        method_37063(new class_7842(x, y, w, h, txt, this.method_64506()));
    }

    private void createButtonWidget(int x, int y, int w, int h, class_2561 text, class_4185.class_4241 pressAction) {
        class_4185 button = class_4185.method_46430(text, pressAction).method_46434(x, y, w, h).method_46431();
        this.method_37063(button);
    }

    /**
     * Brightness fields always step by 1. Every other field steps by the key scalar selected at
     * the time of the call.
     */
    private void scaleTextFieldValue(NumericFieldWidget field, boolean subtract) {
        BigDecimal modifierValue = (field.equals(this.blockBrightnessField) || field.equals(this.skyBrightnessField))
                ? BigDecimal.ONE
                : KeyScalarManager.getCurrentScalar();

        if (subtract) {
            field.subtractValue(modifierValue);
        } else {
            field.addValue(modifierValue);
        }
    }

    /**
     * Each delta is read and reset to zero, so it is applied only once: pressing Center twice in a
     * row moves the position only the first time.
     */
    private void centerDisplay() {
        BigDecimal xDelta = this.xScaleField.getAndResetCumulativeDelta();
        BigDecimal yDelta = this.yScaleField.getAndResetCumulativeDelta();
        BigDecimal zDelta = this.zScaleField.getAndResetCumulativeDelta();

        centerPosField(this.xPosField, xDelta);
        centerPosField(this.yPosField, yDelta);
        centerPosField(this.zPosField, zDelta);
    }

    private void centerPosField(PosFieldWidget field, BigDecimal scaleDelta) {
        // Halved to 4 decimal places with HALF_UP rounding. For example, a delta of 0.25 gives
        // 0.1250, and 0.01 gives 0.0050, which is then subtracted from the offset.
        BigDecimal deltaHalved = scaleDelta.divide(BigDecimal.TWO, 4, RoundingMode.HALF_UP);
        field.subtractValue(deltaHalved);
    }

    /**
     * Slightly enlarges the display on every axis.<br>
     * Stairs additionally grow vertically and along the axis of their "facing" attribute.
     */
    private void slightlyIncreaseDisplaySize() {
        // These additions store their deltas, so a Center that follows offsets each axis by 0.005.
        this.xScaleField.addValue(ClientUtils.POINT_ZERO_ONE);
        this.yScaleField.addValue(ClientUtils.POINT_ZERO_ONE);
        this.zScaleField.addValue(ClientUtils.POINT_ZERO_ONE);

        // A substring test on the type text, so any type whose name contains "stairs" matches.
        if (this.blockType.contains("stairs")) {
            class_2350 direction = ClientUtils.getDirectionFromAttributes(this.blockAttributes);
            // Of the four handled directions, two also move the matching position back by 0.025
            // while the scale grows by 0.025; the other two only grow. Any other direction adds
            // nothing on x or z.
            switch (direction) {
                case field_11043 -> this.zScaleField.addValueWithoutStoringDelta(ClientUtils.POINT_ZERO_TWO_FIVE);
                case field_11035 -> {
                    this.zScaleField.addValueWithoutStoringDelta(ClientUtils.POINT_ZERO_TWO_FIVE);
                    this.zPosField.subtractValue(ClientUtils.POINT_ZERO_TWO_FIVE);
                }
                case field_11034 -> {
                    this.xScaleField.addValueWithoutStoringDelta(ClientUtils.POINT_ZERO_TWO_FIVE);
                    this.xPosField.subtractValue(ClientUtils.POINT_ZERO_TWO_FIVE);
                }
                case field_11039 -> this.xScaleField.addValueWithoutStoringDelta(ClientUtils.POINT_ZERO_TWO_FIVE);
                default -> {
                }
            }
            // Applies to every stair, whatever its direction. It is not stored, so Center ignores
            // it.
            this.yScaleField.addValueWithoutStoringDelta(ClientUtils.POINT_ZERO_TWO_FIVE);
        }
    }

    /**
     * Called by every numeric field's listener. It reads each field's text through getValue rather
     * than stored values and always submits the complete pose.
     */
    public void updateBlockAttributes() {
        Vector3f newPos = new Vector3f(this.xPosField.getValue(), this.yPosField.getValue(), this.zPosField.getValue());

        // Degrees are converted to radians and applied in x, y, z order as pitch, yaw and roll.
        Quaternionf newRotation = new Quaternionf().rotationXYZ(
                (float) Math.toRadians(this.pitchField.getValue()),
                (float) Math.toRadians(this.yawField.getValue()),
                (float) Math.toRadians(this.rollField.getValue()));

        Vector3f newScale = new Vector3f(
                this.xScaleField.getValue(),
                this.yScaleField.getValue(),
                this.zScaleField.getValue());

        // The float values are truncated by the cast: for example, 7.9 becomes 7.
        class_8104 newBrightness = new class_8104((int)this.blockBrightnessField.getValue(), (int)this.skyBrightnessField.getValue());

        this.updatePacketLimiter.submitPayload(new DisplayNumericDataPayload(
                this.entityId,
                newPos,
                newRotation,
                newScale,
                newBrightness,
                this.viewDistanceField.getValue()));
    }

    private void undoChanges() {
        // Built from the opening fields, so every edit made on this screen is replaced in a single
        // payload.
        ClientPlayNetworking.send(new DisplayNumericDataPayload(
                this.entityId,
                this.position,
                this.rotation,
                this.scale,
                new class_8104(this.blockBrightness, this.skyBrightness),
                this.viewDistance));
    }

    // Allows the world to continue updating while the screen is active (ex. day/night cycle, particles, etc.)
    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25419() {
        // The limiter is ended before super closes the screen, so each close path stops it,
        // including Clone, Done and Delete.
        this.updatePacketLimiter.end();
        super.method_25419();
    }
}
