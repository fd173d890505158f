/*
 * Small client helpers: they turn a JOML quaternion into degrees, trim decimal text, read the
 * facing value from a property string and parse BigDecimal leniently. They also hold fixed decimal
 * steps and bounds, of which 0.0625 and 16 are ScaleFieldWidget's clamp limits.
 */
package net.evmerex.blockdisplayposer.utils;

import java.math.BigDecimal;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2350;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public class ClientUtils
{
    public static Vector3f quaternionToEulerDeg(Quaternionf rotation)
    {
        // getEulerAnglesXYZ writes radians into the fresh vector, which is converted to degrees in
        // place and returned.
        var rotationVec = rotation.getEulerAnglesXYZ(new Vector3f());

        rotationVec.x = (float)Math.toDegrees(rotationVec.x);
        rotationVec.y = (float)Math.toDegrees(rotationVec.y);
        rotationVec.z = (float)Math.toDegrees(rotationVec.z);

        return rotationVec;
    }

    /**
     * Locale.ROOT keeps '.' as the separator so the string overload can trim. For example, 1.5f
     * becomes "1.5000" and then "1.5", while 2.0f becomes "2".
     */
    public static String formatNum(float num) { return formatNum(String.format(Locale.ROOT, "%.4f", num)); }

    public static String formatNum(String str)
    {
        // Only text containing '.' is trimmed, so "10" keeps its zero. "3.100" becomes "3.1" and
        // "0.0" becomes "0".
        if (str.contains("."))
        {
            var cursor = str.length() - 1;

            while (cursor >= 0 && str.charAt(cursor) == '0')
                --cursor;

            if (cursor >= 0 && str.charAt(cursor) == '.')
                --cursor;

            return str.substring(0, cursor + 1);
        }
        return str;
    }

    public static class_2350 getDirectionFromAttributes(String attributes)
    {
        // Seven is the length of "facing=", so "facing=east,half=top" yields "east". Without the
        // key the result is class_2350.field_11043.
        var start = attributes.indexOf("facing=");

        if (start != -1)
        {
            var end = attributes.indexOf(",", start);
            var facingValue = end != -1
                    ? attributes.substring(start + 7, end)
                    : attributes.substring(start + 7);

            return class_2350.method_10168(facingValue.trim());
        }

        return class_2350.field_11043;
    }

    public static BigDecimal safeParseBigDecimal(String str)
    {
        // Blank or unparseable text yields zero instead of throwing.
        try { return str.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(str); }
        catch (NumberFormatException ignored) { return BigDecimal.ZERO; }
    }

    public static final BigDecimal POINT_ZERO_ONE = new BigDecimal("0.01");

    public static final BigDecimal POINT_ZERO_TWO_FIVE = new BigDecimal("0.025");

    public static final BigDecimal POINT_ZERO_SIX_TWO_FIVE = new BigDecimal("0.0625");

    public static final BigDecimal POINT_ONE = new BigDecimal("0.1");

    public static final BigDecimal SIXTEEN = new BigDecimal("16");
}
