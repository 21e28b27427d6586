// Stand-in for Minecraft's MatrixStack, here collecting what one frame draws.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_4587 {
    public final List<String> drawn = new ArrayList<>();

    public void draw(int x, int y, String text) {
        drawn.add(String.format("y=%3d x=%3d  %s", y, x, text));
    }

    /** The frame read top to bottom, then left to right. */
    @Override
    public String toString() {
        return String.join("\n", drawn.stream().sorted().toList());
    }
}
