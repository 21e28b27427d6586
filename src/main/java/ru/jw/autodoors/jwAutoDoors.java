/*
 * On every server tick, opens doors near each non-spectator player, and closes them once the
 * player is out of range and no other player is near. Door positions come from scanning a box
 * around the player, but only when the player moves to a new block; they are kept for each player
 * in playerDoorCache. The pass on every tick checks each cached door against that door kind's
 * distance from ModConfig. A door's config slot is found by trimming its registry path and looking
 * it up in DOORS, and names not in the list use the defaults. Each open or close also plays a
 * sound chosen by playDoorSound.
 */
package ru.jw.autodoors;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public class jwAutoDoors implements ModInitializer {

    /**
     * Must keep the same order as ModMenuIntegration.DOOR_SHORT_IDS and the ModConfig arrays,
     * since a position here is used as the config index.
     */
    public static final String[] DOORS = {
            "oak", "spruce", "birch", "jungle", "acacia", "dark_oak",
            "mangrove", "bamboo", "crimson", "warped", "iron"
    };

    /**
     * Per-player state keyed by UUID: the door positions found by the last scan, plus earlier ones
     * still open, and the block the player stood on at that scan.
     */
    private final Map<UUID, Set<class_2338>> playerDoorCache = new HashMap<>();
    /**
     * Each tick, this is compared with the player's current block to decide whether to rescan.
     */
    private final Map<UUID, class_2338> lastPlayerPos = new HashMap<>();

    @Override
    public void onInitialize() {
        // Settings are read once at startup. After that, the menu changes the same static fields
        // this handler reads.
        ModConfig.load();

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                // The global switch is checked for each player. While it is off, no door is opened
                // or closed, including doors left open.
                if (player.method_7325() || !ModConfig.enabled) continue;

                class_3218 world = player.method_14220();
                UUID uuid = player.method_5667();
                class_2338 pPos = player.method_24515();
                // Reaches past the largest close distance, 5.0 + 0.5, so a door is still cached
                // when the player leaves its range and can be closed behind them
                int r = 6;

                // Rescan the surrounding doors only when the player moved to another block
                if (!pPos.equals(lastPlayerPos.get(uuid))) {
                    // A player's first tick has no stored position, so get returns null, the
                    // comparison fails, and the scan runs.
                    lastPlayerPos.put(uuid, pPos.method_10062());
                    Set<class_2338> cache = playerDoorCache.computeIfAbsent(uuid, k -> new HashSet<>());
                    // Open doors stay cached until closed, so a player who teleports out of the
                    // box still closes the doors behind them
                    cache.removeIf(p -> !(world.method_8320(p).method_26204() instanceof class_2323) || !world.method_8320(p).method_11654(class_2323.field_10945));

                    // The box spans ±6 blocks in x and z and from 1 below to 2 above the player,
                    // so 13 * 4 * 13 = 676 positions are checked per move.
                    for (class_2338 targetPos : class_2338.method_10094(pPos.method_10263() - r, pPos.method_10264() - 1, pPos.method_10260() - r, pPos.method_10263() + r, pPos.method_10264() + 2, pPos.method_10260() + r)) {
                        // Every door in the box is added, whether open or closed, so a door that
                        // is later opened by hand is also handled.
                        if (world.method_8320(targetPos).method_26204() instanceof class_2323) {
                            cache.add(targetPos.method_10062());
                        }
                    }
                }

                // Without movement, the set from the last scan is reused, so distances are still
                // checked as other players come and go.
                Set<class_2338> currentCache = playerDoorCache.get(uuid);
                if (currentCache == null || currentCache.isEmpty()) continue;

                for (class_2338 targetPos : currentCache) {
                    class_2680 state = world.method_8320(targetPos);
                    // The block may have been broken or replaced since the scan, so a position
                    // that no longer holds a door is skipped.
                    if (!(state.method_26204() instanceof class_2323)) continue;

                    // The registry path "dark_oak_door" becomes "dark_oak", which matches DOORS
                    // entry 5. A trimmed name not in the list leaves idx at -1.
                    class_2960 loc = class_7923.field_41175.method_10221(state.method_26204());
                    String doorId = loc.method_12832();
                    if (doorId.endsWith("_door")) {
                        doorId = doorId.substring(0, doorId.length() - 5);
                    }

                    int idx = -1;
                    for (int i = 0; i < DOORS.length; i++) {
                        if (DOORS[i].equals(doorId)) {
                            idx = i;
                            break;
                        }
                    }

                    // Doors not in the list are always handled and use the default distance of
                    // 3.0.
                    if (idx != -1 && !ModConfig.isDoorEnabled(idx)) continue;

                    // The distance is measured from the player to the centre of the door block's
                    // bottom face. It is compared with the square of the allowed distance, so a
                    // 3.0 setting gives 9.0.
                    double distance = player.method_5649(targetPos.method_10263() + 0.5, targetPos.method_10264(), targetPos.method_10260() + 0.5);
                    double allowedDistance = idx != -1 ? ModConfig.getDoorDistance(idx) : 3.0;

                    boolean isOpened = state.method_11654(class_2323.field_10945);

                    // In range, a closed door is opened. A door that is already open is left
                    // alone.
                    if (distance <= allowedDistance * allowedDistance) {
                        if (!isOpened) {
                            ((class_2323) state.method_26204()).method_10033(player, world, state, targetPos, true);
                            playDoorSound(world, targetPos, doorId, true);
                        }
                    } else if (isOpened) {
                        // Close only when no other non-spectator player is still near the door
                        double closeDistance = allowedDistance + 0.5;
                        // Closing uses a reach 0.5 blocks wider than opening, 3.5 for a 3.0
                        // setting. A player just outside the opening range therefore still holds
                        // the door open.
                        boolean anybodyNear = false;
                        // Only players in the same world as the door are checked, and spectators
                        // are skipped.
                        for (class_3222 otherPlayer : world.method_18456()) {
                            if (!otherPlayer.method_7325() && otherPlayer.method_5649(targetPos.method_10263() + 0.5, targetPos.method_10264(), targetPos.method_10260() + 0.5) <= closeDistance * closeDistance) {
                                anybodyNear = true;
                                break;
                            }
                        }

                        // When no one is near, the door is closed and the closing sound plays.
                        if (!anybodyNear) {
                            ((class_2323) state.method_26204()).method_10033(player, world, state, targetPos, false);
                            playDoorSound(world, targetPos, doorId, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * The sound is picked by a substring of the name: any name containing "iron" gets the first
     * pair, "bamboo" the second, and every other name the third. open picks the first sound of
     * each pair.
     */
    private void playDoorSound(class_3218 world, class_2338 pos, String doorId, boolean open) {
        class_3414 sound;
        if (doorId.contains("iron")) {
            sound = open ? class_3417.field_14567 : class_3417.field_14819;
        } else if (doorId.contains("bamboo")) {
            sound = open ? class_3417.field_40063 : class_3417.field_40062;
        } else {
            sound = open ? class_3417.field_14664 : class_3417.field_14541;
        }

        double x = pos.method_10263() + 0.5;
        double y = pos.method_10264() + 0.5;
        double z = pos.method_10260() + 0.5;
        // The pitch is 0.9 plus a tenth of the random float, so 0.5 gives 0.95.
        float pitch = (world.method_8409().method_43057() * 0.1F) + 0.9F;
        // The sound plays at the centre of the door block at volume 1.0.
        world.method_43128(null, x, y, z, sound, class_3419.field_15245, 1.0F, pitch);
    }
}
