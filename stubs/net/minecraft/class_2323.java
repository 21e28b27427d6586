// Stand-in for Minecraft's DoorBlock, one block tall.
package net.minecraft;

public class class_2323 extends class_2248 {
    public static final class_2746 field_10945 = new class_2746();

    /**
     * Unlike Minecraft's DoorBlock, which also plays the open or close sound and emits a game
     * event, this only swaps the block state.
     */
    public void method_10033(class_3222 entity, class_3218 world, class_2680 state, class_2338 pos, boolean open) {
        if (state.method_26204() == this && state.method_11654(field_10945) != open) {
            world.method_8501(pos, new class_2680(this, open));
        }
    }
}
