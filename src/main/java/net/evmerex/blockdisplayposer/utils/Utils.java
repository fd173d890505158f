/*
 * Helpers for display entities. One gives a brightness value with a fallback, and two write and
 * read it as two ints on a packet buffer. Another picks the display that the player's look ray
 * hits first within a range of 50.
 */
package net.evmerex.blockdisplayposer.utils;

import java.util.Optional;

import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_8104;
import net.minecraft.class_8113;
import net.evmerex.blockdisplayposer.mixin.DisplayEntityMixin;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class Utils
{
    public static class_8104 safeGetBrightnessUnpacked(class_8113 display)
    {
        // When method_48868 returns null, a new class_8104(0, 15) is returned, so callers never
        // get null.
        var brightness = display.method_48868();

        if (brightness != null)
            return brightness;

        return new class_8104(0, 15);
    }

    public static void writeBrightness(class_2540 packetByteBuf, class_8104 brightness)
    {
        // comp_1240 is written before comp_1241. readBrightness reads them in the same order, and
        // Java evaluates its two readInt calls left to right, so the pair round-trips.
        packetByteBuf
                .method_53002(brightness.comp_1240())
                .method_53002(brightness.comp_1241());
    }

    public static class_8104 readBrightness(class_2540 packetByteBuf)
    {
        return new class_8104(packetByteBuf.readInt(), packetByteBuf.readInt());
    }

    @Nullable
    public static class_8113 rayCastDisplayEntities(class_1657 player)
    {
        // Candidates come from a cube reaching 50 in each direction from playerPos. The ray runs
        // from start along method_5828(1.0f), scaled to the same 50.
        var playerPos = player.method_73189();
        final double range = 50;
        var searchBox = new class_238(
                playerPos.method_1031(-range, -range, -range),
                playerPos.method_1031(range, range, range)
        );

        var totalDisplays = player
                .method_73183()
                .method_8390(class_8113.class, searchBox, displayEntity -> true);

        if (!totalDisplays.isEmpty())
        {
            var start = player.method_33571();
            var end = start.method_1019(player.method_5828(1.0f).method_1021(range));

            class_8113 selectedDisplay = null;

            double closestDistanceSq = Double.MAX_VALUE;

            for (var display : totalDisplays)
            {
                // Each hit box has one corner at the entity's coordinates and the opposite corner
                // offset by the transformation's method_35866 vector. No other part of the
                // transformation is used.
                var transformation = DisplayEntityMixin.invokeGetTransformation(display.method_5841());
                Vector3f scale = transformation.method_35866();

                var displayBox = new class_238(
                        display.method_23317(), display.method_23318(), display.method_23321(),
                        display.method_23317() + scale.x,
                        display.method_23318() + scale.y,
                        display.method_23321() + scale.z
                );

                Optional<class_243> hit = displayBox.method_992(start, end);

                if (hit.isPresent())
                {
                    // Squared distances keep the same order as distances, so no square root is
                    // needed. Strict < keeps the first of equally close hits, and null is returned
                    // when nothing is hit.
                    double distanceSq = start.method_1025(hit.get());

                    if (distanceSq < closestDistanceSq)
                    {
                        closestDistanceSq = distanceSq;
                        selectedDisplay = display;
                    }
                }
            }

            return selectedDisplay;
        }
        return null;
    }
}
