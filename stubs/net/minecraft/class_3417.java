// Stand-in for Minecraft's SoundEvents: the door sounds.
package net.minecraft;

/**
 * Only six door sounds; Minecraft's SoundEvents has every vanilla one.
 */
public class class_3417 {
    public static final class_3414 field_14567 = of("block.iron_door.open");
    public static final class_3414 field_14819 = of("block.iron_door.close");
    public static final class_3414 field_40063 = of("block.bamboo_wood_door.open");
    public static final class_3414 field_40062 = of("block.bamboo_wood_door.close");
    public static final class_3414 field_14664 = of("block.wooden_door.open");
    public static final class_3414 field_14541 = of("block.wooden_door.close");

    private static class_3414 of(String path) {
        return new class_3414(new class_2960(path));
    }
}
