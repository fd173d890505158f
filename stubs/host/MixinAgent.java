package host;

import java.io.IOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * Stand-in for the Mixin agent: reads the mixin configs that each fabric.mod.json names and, when a listed
 * accessor interface loads, gives each static @Invoker method a body that calls the @Mixin target's static
 * method of the invoker's name and descriptor.
 */
public final class MixinAgent {
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
    private static final String INVOKER = "Lorg/spongepowered/asm/mixin/gen/Invoker;";

    public static void premain(String args, Instrumentation instrumentation) throws IOException {
        Set<String> mixins = new HashSet<>();
        for (URL mod : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            JsonArray configs = Host.json(mod).getAsJsonObject().getAsJsonArray("mixins");
            for (JsonElement configName : configs == null ? new JsonArray() : configs) {
                JsonObject config = Host.json(ClassLoader.getSystemResource(configName.getAsString())).getAsJsonObject();
                String pkg = config.get("package").getAsString().replace('.', '/');
                // Unlike Mixin, which applies the client list only on the client and the server
                // list only on the server, both lists are taken here whatever the side.
                for (String side : List.of("mixins", "client", "server")) {
                    for (JsonElement mixin : config.has(side) ? config.getAsJsonArray(side) : new JsonArray()) {
                        mixins.add(pkg + "/" + mixin.getAsString().replace('.', '/'));
                    }
                }
            }
        }
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> cls, ProtectionDomain domain, byte[] bytes) {
                try {
                    return mixins.contains(name) ? applyInvokers(bytes) : null;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
        });
    }

    static byte[] applyInvokers(byte[] bytes) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, 0);
        // Only the first @Mixin target is used, where Mixin applies the mixin to every listed
        // target.
        Type target = (Type) ((List<?>) value(node.invisibleAnnotations, MIXIN)).get(0);
        for (MethodNode method : node.methods) {
            String name = (String) value(method.invisibleAnnotations, INVOKER);
            // Unlike Mixin, only static @Invoker methods get a new body, a direct static call on
            // the target. Instance invokers, accessors, injectors and every other mixin feature
            // are left as they are.
            if (name == null || (method.access & Opcodes.ACC_STATIC) == 0) {
                continue;
            }
            InsnList body = new InsnList();
            int slot = 0;
            for (Type argument : Type.getArgumentTypes(method.desc)) {
                body.add(new VarInsnNode(argument.getOpcode(Opcodes.ILOAD), slot));
                slot += argument.getSize();
            }
            body.add(new MethodInsnNode(Opcodes.INVOKESTATIC, target.getInternalName(), name, method.desc, false));
            body.add(new InsnNode(Type.getReturnType(method.desc).getOpcode(Opcodes.IRETURN)));
            method.instructions = body;
            method.tryCatchBlocks.clear();
            method.localVariables = null;
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        node.accept(writer);
        return writer.toByteArray();
    }

    /** The "value" of the annotation of that type, or null. */
    private static Object value(List<AnnotationNode> annotations, String type) {
        for (AnnotationNode annotation : annotations == null ? List.<AnnotationNode>of() : annotations) {
            if (annotation.desc.equals(type)) {
                return annotation.values.get(annotation.values.indexOf("value") + 1);
            }
        }
        return null;
    }
}
