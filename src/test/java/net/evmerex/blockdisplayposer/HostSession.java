package net.evmerex.blockdisplayposer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.StreamSupport;

import host.Host;
import net.evmerex.blockdisplayposer.mixin.DisplayEntityMixin;
import net.minecraft.class_342;
import net.minecraft.class_4590;
import net.minecraft.class_8113;

/** A started stand-in host for the tests: runs typed lines and keeps what it printed. */
final class HostSession {
    /** An oak stairs display facing east made at 0 64 0, and the editor opened on it from 0.5 64 -3. */
    static final String[] STAIRS_EDITOR = {"place 3 64 0 minecraft:oak_stairs[facing=east]", "player 0 64 0 3.5 64.5 0.5",
            "/createdisplay", "player 0.5 64 -3 0.5 64.5 0.5", "/editdisplay"};

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * Declared after printed so the stream exists when the host is built, because field
     * initialisers run in textual order.
     */
    final Host host = new Host(new PrintStream(this.printed, true, StandardCharsets.UTF_8));

    /**
     * Lines run in order. A failing line only prints why, so tests check printed() or the world.
     */
    HostSession(String... lines) {
        run(lines);
    }

    void run(String... lines) {
        for (String line : lines) {
            this.host.run(line);
        }
    }

    String printed() {
        return this.printed.toString(StandardCharsets.UTF_8);
    }

    List<class_8113> displays() {
        // Tests take get(0) as the first display made, so they rely on the world giving entities
        // back in the order they were added.
        return StreamSupport.stream(this.host.world.method_27909().spliterator(), false)
                .filter(class_8113.class::isInstance).map(class_8113.class::cast).toList();
    }

    /** The text fields of the open screen, in the order it added them. */
    List<class_342> fields() {
        return this.host.client.field_1755.method_25396().stream()
                .filter(class_342.class::isInstance).map(class_342.class::cast).toList();
    }

    static double[] position(class_8113 display) {
        return new double[]{display.method_23317(), display.method_23318(), display.method_23321()};
    }

    static class_4590 transformation(class_8113 display) {
        return DisplayEntityMixin.invokeGetTransformation(display.method_5841());
    }
}
