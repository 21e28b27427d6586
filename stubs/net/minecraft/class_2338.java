// Stand-in for Minecraft's BlockPos.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public record class_2338(int x, int y, int z) {
    /** Every position in the box, both corners included. */
    public static Iterable<class_2338> method_10094(int x1, int y1, int z1, int x2, int y2, int z2) {
        // Each position is a new object, with z changing fastest. Minecraft's iterate reuses one
        // mutable position with x changing fastest, so callers there copy it before keeping it.
        List<class_2338> box = new ArrayList<>();
        for (int x = x1; x <= x2; x++)
            for (int y = y1; y <= y2; y++)
                for (int z = z1; z <= z2; z++) box.add(new class_2338(x, y, z));
        return box;
    }

    public class_2338 method_10062() {
        return this;
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }
}
