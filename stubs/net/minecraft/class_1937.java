package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Stand-in for Minecraft's World: the blocks that are not air, and the entities by id. */
public class class_1937 {
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();

    public class_2680 method_8320(class_2338 pos) {
        return this.blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (state.method_26204() == class_2246.field_10124) {
            this.blocks.remove(pos);
        } else {
            this.blocks.put(pos, state);
        }
        // Always true, where Minecraft returns false when the state is left unchanged.
        return true;
    }

    /** The first block on the segment, as a block hit, or a miss. */
    public class_3965 method_17742(class_3959 context) {
        class_2338 nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (class_2338 pos : this.blocks.keySet()) {
            var hit = new class_238(pos.method_10263(), pos.method_10264(), pos.method_10260(),
                    pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1).method_992(context.start, context.end);
            if (hit.isPresent() && context.start.method_1025(hit.get()) < nearestDistance) {
                nearestDistance = context.start.method_1025(hit.get());
                nearest = pos;
            }
        }
        return new class_3965(nearest == null ? class_239.class_240.field_1333 : class_239.class_240.field_1332, nearest);
    }

    public boolean method_8649(class_1297 entity) {
        this.entities.put(entity.method_5628(), entity);
        return true;
    }

    void remove(class_1297 entity) {
        this.entities.remove(entity.method_5628());
    }

    public class_1297 method_8469(int id) {
        return this.entities.get(id);
    }

    public Iterable<class_1297> method_27909() {
        return List.copyOf(this.entities.values());
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : this.entities.values()) {
            // Only the entity's position has to lie in the box, where Minecraft tests whether the
            // entity's own bounding box meets it.
            if (type.isInstance(entity) && box.method_1006(entity.method_73189()) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }
}
