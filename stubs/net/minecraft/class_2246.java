// Stand-in for Minecraft's Blocks: the few that the example and tests place.
package net.minecraft;

/**
 * Registers six settingless blocks only; Minecraft's Blocks registers every vanilla block.
 */
public class class_2246 {
    public static final class_2248 AIR = class_7923.field_41175.register("air", new class_2248());
    public static final class_2248 STONE = class_7923.field_41175.register("stone", new class_2248());
    public static final class_2323 OAK_DOOR = class_7923.field_41175.register("oak_door", new class_2323());
    public static final class_2323 BAMBOO_DOOR = class_7923.field_41175.register("bamboo_door", new class_2323());
    public static final class_2323 IRON_DOOR = class_7923.field_41175.register("iron_door", new class_2323());
    public static final class_2323 CHERRY_DOOR = class_7923.field_41175.register("cherry_door", new class_2323());
}
