// Stand-in for Minecraft's ServerWorld: placed block states (air elsewhere), its players, and the sounds played.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_3218 {
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final List<class_3222> players = new ArrayList<>();
    private final class_5819 random = new class_5819();
    public final List<String> sounds = new ArrayList<>();

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, new class_2680(class_2246.AIR, false));
    }

    public void method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
    }

    public List<class_3222> method_18456() {
        return players;
    }

    public class_5819 method_8409() {
        return random;
    }

    public void method_43128(class_3222 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Only logs the sound, ignoring the excluded player, the category and the volume that the
        // game applies.
        sounds.add(String.format("%s at %.1f %.1f %.1f, pitch %.2f", sound.id(), x, y, z, pitch));
    }
}
