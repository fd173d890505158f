/*
 * Declares get and set pairs for scale, rotation, brightness and view range. Brightness is set as
 * separate block and sky values but read back as one int.
 */
package net.evmerex.blockdisplayposer.util;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public interface DisplayEntityAccessor {
    Vector3f getScale();
    void setScale(Vector3f scale);
    Quaternionf getRotation();
    void setRotation(Quaternionf rotation);
    int getBrightness();
    void setBrightness(int blockBrightness, int skyBrightness);
    float getViewRange();
    void setViewRange(float viewRange);
}
