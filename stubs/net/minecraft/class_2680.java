// Stand-in for Minecraft's BlockState: a block and its OPEN value, the one property the mod reads.
package net.minecraft;

public record class_2680(class_2248 block, boolean open) {
    public class_2248 method_26204() {
        return block;
    }

    public boolean method_11654(class_2746 property) {
        return open;
    }
}
