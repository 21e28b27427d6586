// Stand-in for Mod Menu's "modmenu" entrypoint: the factory behind its Configure button.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
