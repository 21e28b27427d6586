// Stand-in for Minecraft's Text and MutableText: literal or translatable parts, resolved through the mod's language file.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

public class class_2561 {
    /**
     * Only gui.done and this mod's English file are known, so any other game key shows as the key
     * itself, where the game would translate it.
     */
    private static final Map<String, String> LANG = new HashMap<>(Map.of("gui.done", "Done"));

    static {
        try (InputStream in = class_2561.class.getResourceAsStream("/assets/jwautodoors/lang/en_us.json")) {
            LANG.putAll(new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private final String text;
    private final boolean translatable;
    private final List<class_2561> siblings = new ArrayList<>();

    private class_2561(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, false);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, true);
    }

    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_2561 method_27693(String text) {
        return method_10852(method_43470(text));
    }

    /** A missing key shows as itself, as in the game. */
    public String getString() {
        StringBuilder out = new StringBuilder(translatable ? LANG.getOrDefault(text, text) : text);
        for (class_2561 sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }
}
