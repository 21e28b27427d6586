package ru.jw.autodoors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.terraformersmc.modmenu.api.ModMenuApi;

import host.Example;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

class AutoDoorsTest {
    static final Path CONFIG = Path.of("config", "jwautodoors.json");

    @BeforeAll
    static void startMod() throws Exception {
        for (Object main : Example.entrypoints("main")) ((ModInitializer) main).onInitialize();
    }

    @BeforeEach
    void defaults() {
        ModConfig.enabled = true;
        Arrays.fill(ModConfig.doorStatus, true);
        Arrays.fill(ModConfig.doorDistances, 3.0);
    }

    /**
     * Reads the file from disk, proving that a change was saved and not just held in memory.
     */
    static JsonObject saved() throws Exception {
        return new Gson().fromJson(Files.readString(CONFIG), JsonObject.class);
    }

    @Nested
    class Doors {
        /**
         * JUnit builds a new instance for each test, so each test gets an empty server and world.
         */
        final MinecraftServer server = new MinecraftServer();
        final class_3218 world = new class_3218();

        /** A door at z=4, its centre at x + 0.5, 4.5. */
        class_2338 door(class_2323 type, int x, boolean open) {
            class_2338 pos = new class_2338(x, 64, 4);
            world.method_8501(pos, new class_2680(type, open));
            return pos;
        }

        boolean open(class_2338 pos) {
            return world.method_8320(pos).open();
        }

        class_3222 player(double z) {
            return new class_3222(server, world, 0.5, 64, z);
        }

        void assertSounds(String... ids) {
            // Log lines begin with ids like minecraft:block.wooden_door.open. Dropping the 16
            // characters of minecraft:block. and then sorting means callers must list the ids
            // alphabetically. Clearing the log keeps earlier sounds out of the next check.
            assertEquals(List.of(ids), world.sounds.stream().map(s -> s.split(" ")[0].substring(16)).sorted().toList());
            world.sounds.clear();
        }

        @Test
        void nearDoorsOpenWithTheirTypesSound() {
            // From (0.5, 2.5) the iron door's centre is 2.0 away and the other two are about 2.83
            // away, all within 3.0.
            class_2338 oak = door(class_2246.OAK_DOOR, -2, false), iron = door(class_2246.IRON_DOOR, 0, false), bamboo = door(class_2246.BAMBOO_DOOR, 2, false);
            player(2.5);
            server.tick();
            assertTrue(open(oak) && open(iron) && open(bamboo));
            assertSounds("bamboo_wood_door.open", "iron_door.open", "wooden_door.open");
        }

        @Test
        void openDoorClosesOnceNobodyIsWithinDistancePlusHalf() {
            class_2338 oak = door(class_2246.OAK_DOOR, 0, false);
            class_3222 walker = player(2.0);
            server.tick();
            // From 2.0 the door was 2.5 away and opened; at 1.25 it is 3.25 away, past 3.0 but
            // within 3.5, so it stays open.
            walker.z = 1.25;
            server.tick();
            assertTrue(open(oak));
            assertSounds("wooden_door.open");
            walker.z = 0.9;
            server.tick();
            assertFalse(open(oak));
            assertSounds("wooden_door.close");
            walker.z = 2.0;
            server.tick();
            // Jumping 44.5 away in a single tick still closes the door.
            walker.z = -40;
            server.tick();
            assertFalse(open(oak), "closed behind a teleport");
        }

        @Test
        void spectatorsNeitherOpenNorHoldDoors() {
            class_2338 oak = door(class_2246.OAK_DOOR, 0, false);
            // The walker, 3.6 away, can neither open nor hold the door, so only the watcher, 2.0
            // away, decides its state.
            class_3222 walker = player(0.9), watcher = player(2.5);
            watcher.spectator = true;
            server.tick();
            assertFalse(open(oak));
            watcher.spectator = false;
            server.tick();
            // At 3.2 the watcher holds the door that is already open, though it could not open it
            // from there.
            watcher.z = 1.3;
            server.tick();
            assertTrue(open(oak));
            watcher.spectator = true;
            server.tick();
            assertFalse(open(oak));
        }

        @Test
        void switchedOffDoorsAreNeitherOpenedNorClosed() {
            // The far door starts open about 4.47 away (4 along x, 2 along z), past 3.5; oak's
            // entry covers both doors.
            class_2338 near = door(class_2246.OAK_DOOR, 0, false), far = door(class_2246.OAK_DOOR, 4, true);
            player(2.5);
            ModConfig.enabled = false;
            server.tick();
            ModConfig.enabled = true;
            ModConfig.doorStatus[0] = false;
            server.tick();
            assertTrue(!open(near) && open(far));
            ModConfig.doorStatus[0] = true;
            server.tick();
            // The far door is closed even though the mod never opened it.
            assertTrue(open(near) && !open(far));
        }

        @Test
        void largerDistanceOpensFromFartherAndStillClosesBehind() {
            ModConfig.doorDistances[0] = 5.0;
            class_2338 oak = door(class_2246.OAK_DOOR, 0, false), iron = door(class_2246.IRON_DOOR, 4, false);
            // The oak door is 4.8 away, inside its 5.0; the iron door, about 6.25 away, keeps the
            // default 3.0.
            class_3222 walker = player(-0.3);
            server.tick();
            assertTrue(open(oak) && !open(iron));
            // At z=-0.8 the door is 5.3 away and still held under 5.5; at -1.2 it is 5.7 away and
            // closes.
            for (double z = -0.8; z >= -2.0; z -= 0.4) {
                walker.z = z;
                server.tick();
            }
            assertFalse(open(oak));
        }

        @Test
        void doorTypeMissingFromTheListUsesThreeBlocks() {
            Arrays.fill(ModConfig.doorDistances, 5.0);
            class_2338 cherry = door(class_2246.CHERRY_DOOR, 0, false);
            class_3222 walker = player(0.7);
            // The door at 3.8 is within 5.0 but not within 3.0, so the cherry door is not covered
            // by the list; at 2.8 it opens.
            server.tick();
            assertFalse(open(cherry));
            walker.z = 1.7;
            server.tick();
            assertTrue(open(cherry));
            assertSounds("wooden_door.open");
        }
    }

    @Nested
    class Config {
        @Test
        void missingFileIsWrittenWithDefaultsAndSavedValuesComeBack() throws Exception {
            Files.deleteIfExists(CONFIG);
            // Index 10 shows that both arrays have at least eleven entries, all written with their
            // defaults.
            ModConfig.load();
            JsonObject json = saved();
            assertTrue(json.get("enabled").getAsBoolean() && json.getAsJsonArray("doorStatus").get(10).getAsBoolean());
            assertEquals(3.0, json.getAsJsonArray("doorDistances").get(10).getAsDouble());

            ModConfig.enabled = false;
            ModConfig.doorStatus[3] = false;
            ModConfig.doorDistances[10] = 4.5;
            ModConfig.save();
            // Only memory is reset here, so the values seen after load must come from the file.
            defaults();
            ModConfig.load();
            assertTrue(!ModConfig.enabled && !ModConfig.doorStatus[3] && ModConfig.doorDistances[10] == 4.5);
        }

        @Test
        void shortOrMalformedFilesKeepWhatTheyDoNotReach() throws Exception {
            // Missing fields, and entries past an array's end, keep their current values.
            Files.writeString(CONFIG, "{\"doorStatus\": [false, false], \"doorDistances\": [2.0]}");
            ModConfig.load();
            assertTrue(ModConfig.enabled && ModConfig.doorStatus[2] && ModConfig.doorDistances[1] == 3.0);
            assertTrue(!ModConfig.doorStatus[1] && ModConfig.doorDistances[0] == 2.0);

            defaults();
            // The test needs enabled and doorStatus[0] applied, while doorStatus[2] after the {}
            // element, and doorDistances, stay at their defaults.
            Files.writeString(CONFIG, "{\"enabled\": false, \"doorStatus\": [false, {}, false], \"doorDistances\": [2.0]}");
            ModConfig.load();
            assertTrue(!ModConfig.enabled && !ModConfig.doorStatus[0]);
            assertTrue(ModConfig.doorStatus[2] && ModConfig.doorDistances[0] == 3.0);
        }
    }

    @Nested
    class Screen {
        final class_310 client = new class_310(640, 360);

        @BeforeEach
        void openFromModMenu() throws Exception {
            // currentPage is static, so a page left by an earlier test is reset here; with a null
            // parent, Done is expected to leave no screen shown.
            ModMenuIntegration.currentPage = 0;
            client.method_1507(((ModMenuApi) Example.entrypoints("modmenu").get(0)).getModConfigScreenFactory().create(null));
        }

        @Test
        void switchesAndDistanceBoxChangeTheConfigAndFile() throws Exception {
            // The file is read with no Done pressed, so each press and each edit must save at
            // once.
            Example.press(client, "Enabled");
            Example.press(client, "Active");
            Example.type(client, "4.5");
            JsonObject json = saved();
            assertTrue(!json.get("enabled").getAsBoolean() && !json.getAsJsonArray("doorStatus").get(0).getAsBoolean());
            assertEquals(4.5, json.getAsJsonArray("doorDistances").get(0).getAsDouble());
            assertTrue(Example.frame(client).contains("[Disabled]"));
        }

        @Test
        void pagesShowTheirDoorsAndStayWithinTwo() {
            // Back on the first page and Next on the last leave the page as it is.
            Example.press(client, "Back");
            String first = Example.frame(client);
            assertTrue(first.contains("Door settings | 1/2") && first.contains("Dark Oak Door") && !first.contains("Mangrove"));
            Example.press(client, "Next");
            Example.press(client, "Next");
            String second = Example.frame(client);
            assertTrue(second.contains("Door settings | 2/2") && second.contains("Mangrove Door") && second.contains("Iron Door"));
            assertFalse(second.contains("jwautodoors."), "every key has its words");
            Example.press(client, "Back");
            assertTrue(Example.frame(client).contains("Oak Door"));
            Example.press(client, "Done");
            assertNull(client.field_1755);
        }

        @Test
        void boxKeepsOnlyNumbersFromOneToFive() {
            // Non-numbers, and values below 1 or above 5, leave the distance at 3.0; 5.0 itself is
            // accepted.
            for (String text : List.of("abc", "0.99", "5.01")) Example.type(client, text);
            assertEquals(3.0, ModConfig.doorDistances[0]);
            Example.type(client, "5.0");
            assertEquals(5.0, ModConfig.doorDistances[0]);
        }
    }
}
