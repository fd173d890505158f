package net.minecraft;

/** Stand-in for Minecraft's DisplayEntity: transformation, brightness and view range kept in its tracked data. */
public abstract class class_8113 extends class_1297 {
    protected class_8113(class_1299<?> type, class_1937 world) {
        super(type, world);
        method_48849(new class_4590(null, null, null, null));
        method_48861(1.0F);
    }

    public static class_4590 method_48845(class_2945 data) {
        return new class_4590(data.get("translation"), data.get("left_rotation"), data.get("scale"), data.get("right_rotation"));
    }

    public void method_48849(class_4590 transformation) {
        this.field_6011.set("translation", transformation.method_35865());
        this.field_6011.set("left_rotation", transformation.method_22937());
        this.field_6011.set("scale", transformation.method_35866());
        this.field_6011.set("right_rotation", transformation.method_35867());
    }

    /** The brightness, or null when none is set. */
    public class_8104 method_48868() {
        return this.field_6011.get("brightness");
    }

    public void method_48846(class_8104 brightness) {
        this.field_6011.set("brightness", brightness);
    }

    public float method_48869() {
        return this.field_6011.<Float>get("view_range");
    }

    public void method_48861(float viewRange) {
        this.field_6011.set("view_range", viewRange);
    }

    /** Stand-in for BlockDisplayEntity: shows a block state, air until one is set. */
    public static class class_8115 extends class_8113 {
        public class_8115(class_1299<?> type, class_1937 world) {
            super(type, world);
            method_48883(class_2246.field_10124.method_9564());
        }

        public class_2680 method_48884() {
            return this.field_6011.get("block_state");
        }

        public void method_48883(class_2680 state) {
            this.field_6011.set("block_state", state);
        }
    }

    /** Stand-in for ItemDisplayEntity: shows an item stack. */
    public static class class_8122 extends class_8113 {
        public class_8122(class_1299<?> type, class_1937 world) {
            super(type, world);
        }

        /**
         * Null until a stack is set, unlike Minecraft, where an item display starts with the empty
         * stack.
         */
        public class_1799 method_48896() {
            return this.field_6011.get("item");
        }

        public void method_48897(class_1799 stack) {
            this.field_6011.set("item", stack);
        }
    }
}
