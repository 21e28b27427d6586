// Stand-in for Fabric Loader: only the game's config folder, config/ under the working directory.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        Path dir = Path.of("config");
        dir.toFile().mkdirs();
        return dir;
    }
}
