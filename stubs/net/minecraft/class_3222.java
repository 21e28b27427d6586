// Stand-in for Minecraft's ServerPlayerEntity: a position, a spectator flag and the world it is in.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 {
    private final UUID uuid = UUID.randomUUID();
    private final class_3218 world;
    public double x, y, z;
    public boolean spectator;

    /** Joins the server and enters the world at x, y, z. */
    public class_3222(MinecraftServer server, class_3218 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        server.method_3760().method_14571().add(this);
        world.method_18456().add(this);
    }

    public boolean method_7325() {
        return spectator;
    }

    public class_3218 method_14220() {
        return world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
