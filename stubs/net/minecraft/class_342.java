package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for Minecraft's TextFieldWidget: text (at most 32 characters unless set), a cursor, and a listener
 * called with the text after each change.
 */
public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private int cursor;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
    }

    public void method_1852(String text) {
        this.text = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
        this.cursor = this.text.length();
        onChanged();
    }

    /** Inserts at the cursor, as much as the max length leaves room for. */
    public void method_1867(String text) {
        int room = this.maxLength - this.text.length();
        if (room > 0) {
            String inserted = text.length() > room ? text.substring(0, room) : text;
            this.text = this.text.substring(0, this.cursor) + inserted + this.text.substring(this.cursor);
            this.cursor += inserted.length();
            onChanged();
        }
    }

    public void method_1878(int characterOffset) {
        erase(this.cursor + characterOffset);
    }

    public void method_55506(int position) {
        erase(position);
    }

    private void erase(int position) {
        int from = Math.max(0, Math.min(position, this.cursor));
        int to = Math.min(this.text.length(), Math.max(position, this.cursor));
        if (from < to) {
            this.text = this.text.substring(0, from) + this.text.substring(to);
            this.cursor = from;
            onChanged();
        }
    }

    public String method_1882() {
        return this.text;
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (this.text.length() > maxLength) {
            this.text = this.text.substring(0, maxLength);
            this.cursor = Math.min(this.cursor, maxLength);
            onChanged();
        }
    }

    /**
     * The shift flag is ignored because no selection is kept, unlike Minecraft, where shift keeps
     * the selection's other end.
     */
    public void method_1870(boolean shiftKeyPressed) {
        this.cursor = 0;
    }

    /** Backspace erases the character before the cursor; other keys do nothing here. */
    public boolean method_25404(class_11908 input) {
        if (input.comp_4795() == GLFW.GLFW_KEY_BACKSPACE) {
            this.method_1878(-1);
            return true;
        }
        return false;
    }

    /**
     * Any character is inserted and true returned, unlike Minecraft, which rejects characters not
     * valid in chat.
     */
    public boolean method_25400(class_11905 input) {
        this.method_1867(Character.toString(input.comp_4793()));
        return true;
    }

    private void onChanged() {
        if (this.changedListener != null) {
            this.changedListener.accept(this.text);
        }
    }
}
