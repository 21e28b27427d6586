// The example: plays the host's part (Fabric Loader, a server, Mod Menu) on the stand-ins and prints what the mod does.
package host;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_4587;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class Example {
    /** Creates the classes that fabric.mod.json names for an entrypoint, as Fabric Loader does. */
    public static List<Object> entrypoints(String key) throws Exception {
        try (Reader reader = new InputStreamReader(Example.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            List<Object> created = new ArrayList<>();
            // Each entry is read as a plain class name and made with its no-argument constructor.
            // Fabric Loader also accepts entries written as objects with a value and an adapter,
            // and those fail here.
            for (JsonElement name : new Gson().fromJson(reader, JsonObject.class).getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            }
            return created;
        }
    }

    public static void main(String[] args) throws Exception {
        // A fresh game each run, so the mod starts from its defaults
        Path config = Path.of("config", "jwautodoors.json");
        Files.deleteIfExists(config);
        for (Object main : entrypoints("main")) ((ModInitializer) main).onInitialize();
        for (Object client : entrypoints("client")) ((ClientModInitializer) client).onInitializeClient();

        MinecraftServer server = new MinecraftServer();
        class_3218 world = new class_3218();
        List<class_2338> doors = new ArrayList<>();
        for (class_2323 door : List.of(class_2246.OAK_DOOR, class_2246.IRON_DOOR, class_2246.BAMBOO_DOOR, class_2246.CHERRY_DOOR)) {
            class_2338 pos = new class_2338(3 * doors.size(), 64, 4);
            doors.add(pos);
            world.method_8501(pos, new class_2680(door, false));
        }
        world.method_8501(new class_2338(5, 64, 2), new class_2680(class_2246.STONE, false));
        class_3222 walker = new class_3222(server, world, 0, 64, 2.5);
        new class_3222(server, world, 30.5, 64, 30.5);

        System.out.println("Doors at z=4, x=0, 3, 6, 9; one player walks along z=2.5, the other stands at 30.5, 30.5.");
        for (double x = -4.5; x <= 14; x += 1.5) {
            walker.x = x;
            server.tick();
            StringBuilder line = new StringBuilder(String.format("x=%5.1f:", x));
            for (class_2338 pos : doors) {
                class_2680 state = world.method_8320(pos);
                line.append(String.format(" %s %-6s", class_7923.field_41175.method_10221(state.method_26204()).method_12832(), state.open() ? "open" : "closed"));
            }
            System.out.println(line);
            for (String sound : world.sounds) System.out.println("    sound " + sound);
            world.sounds.clear();
        }

        // Mod Menu's Configure button: the factory makes the screen over the mod list
        class_310 client = new class_310(640, 360);
        client.method_1507(((ModMenuApi) entrypoints("modmenu").get(0)).getModConfigScreenFactory().create(null));
        System.out.println(frame(client));
        press(client, "Enabled");
        press(client, "Next");
        press(client, "Active");
        type(client, "4.5");
        System.out.println("Pressed the global switch, Next and the first door's status; typed 4.5 into the first distance box.");
        System.out.println(frame(client));
        press(client, "Done");
        System.out.println("Screen after Done: " + client.field_1755);
        System.out.println(config + ":\n" + Files.readString(config));
    }

    private static class_339 widget(class_310 client, Predicate<class_339> which) {
        return client.field_1755.method_25396().stream().filter(which).findFirst().orElseThrow();
    }

    /** Presses the first button on the shown screen whose label reads so. */
    public static void press(class_310 client, String label) {
        ((class_4185) widget(client, w -> w.method_25369().getString().equals(label))).method_25306();
    }

    /** Types into the first distance box on the shown screen. */
    public static void type(class_310 client, String text) {
        ((class_342) widget(client, w -> w instanceof class_342)).method_1852(text);
    }

    public static String frame(class_310 client) {
        class_4587 frame = new class_4587();
        client.field_1755.method_25394(frame, 0, 0, 0);
        return "--- frame ---\n" + frame + "\n-------------";
    }
}
