package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft's Box: an axis-aligned box, its corners given in any order. */
public class class_238 {
    private final double[] min;
    private final double[] max;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.min = new double[]{Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2)};
        this.max = new double[]{Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2)};
    }

    public class_238(class_243 from, class_243 to) {
        this(from.field_1352, from.field_1351, from.field_1350, to.field_1352, to.field_1351, to.field_1350);
    }

    public boolean method_1006(class_243 pos) {
        double[] p = {pos.field_1352, pos.field_1351, pos.field_1350};
        for (int i = 0; i < 3; i++) {
            if (p[i] < this.min[i] || p[i] >= this.max[i]) {
                return false;
            }
        }
        return true;
    }

    /** The point where the segment from 'from' to 'to' enters the box, or empty. */
    public Optional<class_243> method_992(class_243 from, class_243 to) {
        double[] start = {from.field_1352, from.field_1351, from.field_1350};
        double[] delta = {to.field_1352 - start[0], to.field_1351 - start[1], to.field_1350 - start[2]};
        double enter = Double.NEGATIVE_INFINITY;
        double exit = Double.POSITIVE_INFINITY;
        for (int i = 0; i < 3; i++) {
            if (delta[i] == 0) {
                if (start[i] < this.min[i] || start[i] > this.max[i]) {
                    return Optional.empty();
                }
            } else {
                double t1 = (this.min[i] - start[i]) / delta[i];
                double t2 = (this.max[i] - start[i]) / delta[i];
                enter = Math.max(enter, Math.min(t1, t2));
                exit = Math.min(exit, Math.max(t1, t2));
            }
        }
        if (enter < 0 || enter > 1 || enter > exit) {
            return Optional.empty();
        }
        return Optional.of(new class_243(start[0] + delta[0] * enter, start[1] + delta[1] * enter, start[2] + delta[2] * enter));
    }
}
