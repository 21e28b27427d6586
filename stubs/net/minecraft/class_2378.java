// Stand-in for Minecraft's Registry: the id each entry was registered under.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<T, class_2960> ids = new HashMap<>();

    public <V extends T> V register(String path, V entry) {
        ids.put(entry, new class_2960(path));
        return entry;
    }

    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }
}
