/*
 * Keeps the mod's settings in static fields and stores them as pretty-printed JSON in
 * jwautodoors.json in the Fabric config directory. Each array has 11 slots, in the same order as
 * the door name lists in the other classes. load fills the fields from the file, or writes the
 * defaults when there is no file. save writes the current values back. The menu and the tick
 * handler read and change the fields directly or through the getters, which check the index.
 */
package ru.jw.autodoors;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Arrays;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModConfig {
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "jwautodoors.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Logger LOGGER = LoggerFactory.getLogger("AutoDoors");

    public static boolean enabled = true;
    /**
     * Both arrays have 11 slots, one for each door name. The static block sets every slot to
     * enabled and 3.0 blocks before load can overwrite them.
     */
    public static boolean[] doorStatus = new boolean[11];
    public static double[] doorDistances = new double[11];

    static {
        Arrays.fill(doorStatus, true);
        Arrays.fill(doorDistances, 3.0);
    }

    /**
     * An index outside 0–10 returns true, the same value every slot starts with.
     */
    public static boolean isDoorEnabled(int idx) {
        if (idx >= 0 && idx < doorStatus.length) return doorStatus[idx];
        return true;
    }

    /**
     * An index outside the array returns 3.0, the same value every slot starts with.
     */
    public static double getDoorDistance(int idx) {
        if (idx >= 0 && idx < doorDistances.length) return doorDistances[idx];
        return 3.0;
    }

    /**
     * When the file is missing, it is created from the current default values. Keys missing from
     * the file leave their fields as they are. A shorter array overwrites only its first entries,
     * and extra entries are ignored. A parse or type error is logged, and the fields read before
     * it keep their new values: an error at doorDistances[4] leaves entries 0–3 updated.
     */
    public static void load() {
        if (!CONFIG_FILE.exists()) {
            save();
            return;
        }
        try (FileReader reader = new FileReader(CONFIG_FILE)) {
            JsonObject json = GSON.fromJson(reader, JsonObject.class);
            // Gson returns null for an empty file, so all defaults stay.
            if (json == null) return;
            if (json.has("enabled")) enabled = json.get("enabled").getAsBoolean();
            if (json.has("doorStatus")) {
                JsonArray statusArr = json.getAsJsonArray("doorStatus");
                for (int i = 0; i < Math.min(statusArr.size(), doorStatus.length); i++) {
                    doorStatus[i] = statusArr.get(i).getAsBoolean();
                }
            }
            if (json.has("doorDistances")) {
                JsonArray distArr = json.getAsJsonArray("doorDistances");
                for (int i = 0; i < Math.min(distArr.size(), doorDistances.length); i++) {
                    doorDistances[i] = distArr.get(i).getAsDouble();
                }
            }
        } catch (Exception e) {
            LOGGER.error("Failed to load AutoDoors config!", e);
        }
    }

    /**
     * All three fields are written and the whole file is replaced. The menu calls this after each
     * change, so the file matches the last edit. A failure is only logged.
     */
    public static void save() {
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            JsonObject json = new JsonObject();
            json.addProperty("enabled", enabled);
            JsonArray statusArr = new JsonArray();
            for (boolean b : doorStatus) statusArr.add(b);
            json.add("doorStatus", statusArr);
            JsonArray distArr = new JsonArray();
            for (double d : doorDistances) distArr.add(d);
            json.add("doorDistances", distArr);
            GSON.toJson(json, writer);
        } catch (Exception e) {
            LOGGER.error("Failed to save AutoDoors config!", e);
        }
    }
}
