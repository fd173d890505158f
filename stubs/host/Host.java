/*
 * Runs the mod in one process from typed lines, with one world, one operator player and one
 * client. The mod loads once per process, and payloads reach whichever host was made last. Each
 * payload goes through its codec and is handled at once on the sending thread while LOCK is held.
 * Minecraft would instead send it over a connection and handle it on the game thread.
 */
package host;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4590;
import net.minecraft.class_7842;
import net.minecraft.class_7923;
import net.minecraft.class_8104;
import net.minecraft.class_8113;
import net.minecraft.class_8710;

import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;

/**
 * The stand-in host's own part, doing what Fabric Loader and Minecraft would: the loader (entrypoints from
 * fabric.mod.json, the mod's en_us.json), a server with one world and one connected player that registers the
 * commands when it starts, the network between that player's client and the server, and the client, which
 * opens screens. {@link #run} does one typed line of the example host (see {@link Main}).
 */
public final class Host {
    /** Held while a line runs and while a payload is handled, so the mod's sending thread waits its turn. */
    public static final Object LOCK = new Object();
    /** Long enough for the mod's UpdatePacketLimiter (50 ms) to have sent. */
    private static final long LIMITER_WAIT_MS = 120;
    private static boolean loaded;
    private static Host current;

    public final class_3218 world = new class_3218();
    public final class_3222 player = new class_3222(this.world);
    public final class_310 client = new class_310();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final PrintStream out;

    /** Starts the server and connects the player; the mod is loaded by the first host of the process. */
    public Host(PrintStream out) {
        this.out = out;
        // The one player owns the world, an operator as in single player with cheats on.
        this.player.permissionLevel = 4;
        synchronized (LOCK) {
            if (!loaded) {
                load();
                loaded = true;
            }
            current = this;
            // Fabric passes a registry access and a registration environment here, but this host
            // passes null for both. It fires the event again for each new host's fresh dispatcher.
            CommandRegistrationCallback.EVENT.invoker().register(this.dispatcher, null, null);
        }
    }

    private static void load() {
        try {
            List<JsonObject> mods = Collections.list(ClassLoader.getSystemResources("fabric.mod.json")).stream()
                    .map(url -> json(url).getAsJsonObject()).toList();
            for (String kind : List.of("main", "client")) {
                for (JsonObject mod : mods) {
                    JsonArray entrypoints = mod.getAsJsonObject("entrypoints").getAsJsonArray(kind);
                    for (JsonElement entrypoint : entrypoints == null ? new JsonArray() : entrypoints) {
                        // Each entrypoint is made with its no-argument constructor, so entrypoints
                        // that Fabric accepts as static fields or methods would fail here.
                        Object instance = Class.forName(entrypoint.getAsString()).getConstructor().newInstance();
                        if (instance instanceof ModInitializer main) {
                            main.onInitialize();
                        } else {
                            ((ClientModInitializer) instance).onInitializeClient();
                        }
                    }
                }
            }
            for (JsonObject mod : mods) {
                URL lang = ClassLoader.getSystemResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
                if (lang != null) {
                    for (Map.Entry<String, JsonElement> entry : json(lang).getAsJsonObject().entrySet()) {
                        class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the mod", e);
        }
    }

    static JsonElement json(URL url) {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + url, e);
        }
    }

    /** Client to server: written and read back with the type's codec, then handed to the server's receiver. */
    public static void toServer(class_8710 payload) {
        synchronized (LOCK) {
            class_8710 received = PayloadTypeRegistry.playC2S().transfer(payload);
            // The receiver runs before the send returns, so a caller can check the server's change
            // straight after sending.
            ServerPlayNetworking.receiver(received).receive(received, new ServerPlayNetworking.Context(current.player));
        }
    }

    /** Server to client: written and read back with the type's codec, then handed to the client's receiver. */
    public static void toClient(class_8710 payload) {
        synchronized (LOCK) {
            class_8710 received = PayloadTypeRegistry.playS2C().transfer(payload);
            ClientPlayNetworking.receiver(received).receive(received, new ClientPlayNetworking.Context(current.client));
        }
    }

    /** Does one typed line; a line it cannot do prints why. After a line on a screen, waits for the limiter. */
    public void run(String line) {
        boolean onScreen = false;
        synchronized (LOCK) {
            try {
                onScreen = execute(line.trim());
            } catch (RuntimeException e) {
                this.out.println("cannot do \"" + line + "\": " + e.getMessage());
            }
        }
        // Minecraft's client keeps running while the limiter sends. Here the line waits, outside
        // LOCK, so the mod's thread can take the lock and send before the next line.
        if (onScreen) {
            try {
                Thread.sleep(LIMITER_WAIT_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private boolean execute(String line) {
        if (line.startsWith("/")) {
            // A command the player lacks rights for throws here, and run prints "cannot do", where
            // Minecraft would show an error in chat.
            this.dispatcher.execute(line.substring(1), new class_2168(this.player, this.world,
                    message -> this.out.println("chat: " + message.method_10851())));
            return false;
        }
        String[] words = line.split(" ");
        switch (words[0]) {
            case "" -> {
            }
            case "place" -> this.world.method_8501(new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]),
                    Integer.parseInt(words[3])), parseState(words[4]));
            case "player" -> {
                this.player.method_5814(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                this.player.lookAt(new class_243(Double.parseDouble(words[4]), Double.parseDouble(words[5]), Double.parseDouble(words[6])));
            }
            case "type" -> {
                class_342 field = field(words[1]);
                line.split(" ", 3)[2].codePoints().forEach(c -> field.method_25400(new class_11905(c)));
                return true;
            }
            case "key" -> {
                field(words[1]).method_25404(new class_11908(switch (words[2]) {
                    case "up" -> GLFW.GLFW_KEY_UP;
                    case "down" -> GLFW.GLFW_KEY_DOWN;
                    case "backspace" -> GLFW.GLFW_KEY_BACKSPACE;
                    default -> throw new IllegalArgumentException("no key " + words[2]);
                }));
                return true;
            }
            case "press" -> {
                String label = line.substring("press".length()).trim();
                widgets(class_4185.class).stream().filter(button -> button.method_25369().method_10851().startsWith(label))
                        .findFirst().orElseThrow(() -> new IllegalArgumentException("no button " + label)).method_25306();
                return true;
            }
            case "resize" -> {
                screen().method_25410(this.client, Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                return true;
            }
            case "show" -> show();
            default -> throw new IllegalArgumentException("unknown line");
        }
        return false;
    }

    /** "ns:path[name=value,...]" as a block state. */
    private static class_2680 parseState(String text) {
        int bracket = text.indexOf('[');
        class_2960 id = class_2960.method_60654(bracket < 0 ? text : text.substring(0, bracket));
        class_2248 block = class_7923.field_41175.method_63535(id);
        if (block == class_2246.field_10124 && !id.method_12832().equals("air")) {
            throw new IllegalArgumentException("unknown block " + id);
        }
        class_2680 state = block.method_9564();
        for (String pair : bracket < 0 ? new String[0] : text.substring(bracket + 1, text.length() - 1).split(",")) {
            String[] nameValue = pair.split("=", 2);
            class_2769<?> property = state.method_28501().stream().filter(p -> p.method_11899().equals(nameValue[0]))
                    .findFirst().orElseThrow(() -> new IllegalArgumentException("unknown property " + nameValue[0]));
            state = with(state, property, nameValue.length > 1 ? nameValue[1] : "");
        }
        return state;
    }

    private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String value) {
        return state.method_11657(property, property.method_11900(value)
                .orElseThrow(() -> new IllegalArgumentException("bad value " + value + " for " + property.method_11899())));
    }

    private class_437 screen() {
        if (this.client.field_1755 == null) {
            throw new IllegalArgumentException("no screen open");
        }
        return this.client.field_1755;
    }

    private <T> List<T> widgets(Class<T> type) {
        return screen().method_25396().stream().filter(type::isInstance).map(type::cast).toList();
    }

    private class_342 field(String number) {
        List<class_342> fields = widgets(class_342.class);
        int n = Integer.parseInt(number);
        if (n < 0 || n >= fields.size()) {
            throw new IllegalArgumentException("no text field " + number);
        }
        return fields.get(n);
    }

    private void show() {
        for (class_1297 entity : this.world.method_27909()) {
            if (entity instanceof class_8113 display) {
                this.out.println(describe(display));
            }
        }
        if (this.client.field_1755 != null) {
            this.out.println("screen: " + widgets(class_7842.class).stream()
                    .map(label -> label.method_25369().method_10851()).collect(Collectors.joining(" | ")));
            List<class_342> fields = widgets(class_342.class);
            for (int i = 0; i < fields.size(); i++) {
                this.out.println("  field " + i + ": " + fields.get(i).method_1882());
            }
            this.out.println("  buttons: " + widgets(class_4185.class).stream()
                    .map(button -> "[" + button.method_25369().method_10851() + "]").collect(Collectors.joining(" ")));
        }
    }

    /** One line: id, kind, position, scale, left rotation (degrees about x, y, z), brightness, view range, contents. */
    private static String describe(class_8113 display) {
        class_4590 transformation = class_8113.method_48845(display.method_5841());
        Vector3f scale = transformation.method_35866();
        Vector3f rotation = transformation.method_22937().getEulerAnglesXYZ(new Vector3f());
        class_8104 brightness = display.method_48868();
        return "#" + display.method_5628() + " " + display.method_5864()
                + " at " + numbers(display.method_23317(), display.method_23318(), display.method_23321())
                + " scale " + numbers(scale.x, scale.y, scale.z)
                + " rotation " + numbers(Math.toDegrees(rotation.x), Math.toDegrees(rotation.y), Math.toDegrees(rotation.z))
                + " brightness " + (brightness == null ? "none" : brightness.comp_1240() + "/" + brightness.comp_1241())
                + " view " + numbers(display.method_48869()) + " "
                + (display instanceof class_8113.class_8115 block ? block.method_48884() : ((class_8113.class_8122) display).method_48896());
    }

    private static String numbers(double... values) {
        return Arrays.stream(values).mapToObj(value -> new BigDecimal(value).setScale(4, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString()).collect(Collectors.joining(" "));
    }
}
