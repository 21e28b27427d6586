/*
 * Gives Mod Menu a settings screen that edits ModConfig directly. The 11 door kinds are split over
 * two pages, with six rows on the first and five on the second. Each row has a distance field and
 * an on/off button, and each change is saved at once. method_25426 builds the widgets when the
 * screen opens and again on each page change. method_25394 draws the labels at the same row
 * positions every frame, so the row math in the two methods must stay the same. The page number is
 * static, so reopening the screen shows the last page viewed.
 */
package ru.jw.autodoors;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_2561;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;

public class ModMenuIntegration implements ModMenuApi, ClientModInitializer {
    /**
     * Holds only 0 or 1. The next button stops at 1 and the back button at 0, and the header shows
     * it plus one, out of 2.
     */
    public static int currentPage = 0;
    /**
     * Kept in the same order as jwAutoDoors.DOORS, so a row index here is the same ModConfig slot
     * the tick handler reads. Each name also builds a label key of the form jwautodoors.door.<id>.
     */
    public static final String[] DOOR_SHORT_IDS = {
            "oak", "spruce", "birch", "jungle", "acacia", "dark_oak",
            "mangrove", "bamboo", "crimson", "warped", "iron"
    };

    @Override
    public void onInitializeClient() {}

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return AutoDoorsScreen::new;
    }

    public static class AutoDoorsScreen extends class_437 {
        private final class_437 parent;

        protected AutoDoorsScreen(class_437 parent) {
            super(class_2561.method_43470("AutoDoors Settings"));
            this.parent = parent;
        }

        @Override
        protected void method_25426() {
            // While field_22787 is null, it returns without adding any widgets. The done button
            // later calls method_1507 on this same field.
            if (this.field_22787 == null) return;
            // Rebuilt on page change, so drop the previous widgets first
            this.method_37067();
            int centerX = this.field_22789 / 2;

            // The global toggle changes its own label and saves at once, without rebuilding the
            // screen.
            this.method_37063(class_4185.method_46430(
                            class_2561.method_43471(ModConfig.enabled ? "jwautodoors.menu.enabled" : "jwautodoors.menu.disabled"),
                            b -> {
                                ModConfig.enabled = !ModConfig.enabled;
                                b.method_25355(class_2561.method_43471(ModConfig.enabled ? "jwautodoors.menu.enabled" : "jwautodoors.menu.disabled"));
                                ModConfig.save();
                            })
                    .method_46434(centerX + 75, 35, 95, 20).method_46431());

            // Back and next call method_25426 again, which clears all widgets and adds them for
            // the new page. At either end, a click does nothing.
            this.method_37063(class_4185.method_46430(class_2561.method_43471("jwautodoors.menu.back"), b -> {
                        if (currentPage > 0) { currentPage--; this.method_25426(); }
                    }).method_46434(centerX - 140, 91, 70, 20).method_46431());

            this.method_37063(class_4185.method_46430(class_2561.method_43471("jwautodoors.menu.next"), b -> {
                        if (currentPage < 1) { currentPage++; this.method_25426(); }
                    }).method_46434(centerX + 70, 91, 70, 20).method_46431());

            // Page 0 covers indices 0–5. Page 1 covers 6 up to min(12, 11) = 11, exclusive, which
            // is five rows ending at iron.
            int startIdx = currentPage * 6;
            int endIdx = Math.min(startIdx + 6, DOOR_SHORT_IDS.length);

            int startY = 146;
            int spacing = 22;

            for (int i = startIdx; i < endIdx; i++) {
                final int idx = i;
                // Rows are 22 pixels apart from y 146. Index 8 on page 1 is row 2, so y = 146 + 2
                // * 22 = 190. The text box sits 1 pixel lower than the button.
                int currentY = startY + (i - startIdx) * spacing;

                class_342 distanceBox = new class_342(
                        this.field_22793, centerX - 5, currentY + 1, 45, 18, class_2561.method_43471("jwautodoors.menu.distance_hint")
                );
                distanceBox.method_1852(String.valueOf(ModConfig.getDoorDistance(idx)));
                // This runs on each edit of the text. Only text that parses to a number from 1.0
                // to 5.0 inclusive is stored and saved. Empty or unparsable text, or a value out
                // of range, keeps the last stored value, while the box still shows what was typed.
                distanceBox.method_1863(text -> {
                    try {
                        double val = Double.parseDouble(text);
                        if (val >= 1.0 && val <= 5.0) {
                            ModConfig.doorDistances[idx] = val;
                            ModConfig.save();
                        }
                    } catch (NumberFormatException ignored) {}
                });
                this.method_37063(distanceBox);

                // This reads and flips doorStatus directly. idx is always within 0–10 here because
                // endIdx is capped at the list length.
                this.method_37063(class_4185.method_46430(class_2561.method_43471(ModConfig.isDoorEnabled(idx) ? "jwautodoors.menu.active" : "jwautodoors.menu.inactive"), b -> {
                            ModConfig.doorStatus[idx] = !ModConfig.doorStatus[idx];
                            b.method_25355(class_2561.method_43471(ModConfig.doorStatus[idx] ? "jwautodoors.menu.active" : "jwautodoors.menu.inactive"));
                            ModConfig.save();
                        }).method_46434(centerX + 75, currentY, 95, 20).method_46431());
            }

            // Done goes back to the screen that opened this one, which the constructor stored.
            this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), b -> this.field_22787.method_1507(parent))
                    .method_46434(centerX - 100, this.field_22790 - 26, 200, 20).method_46431());
        }

        @Override
        public void method_25394(class_4587 matrixStack, int mouseX, int mouseY, float delta) {
            // The background is drawn first, then the widgets through super, and the text labels
            // last so they sit on top.
            this.method_25420(matrixStack);
            super.method_25394(matrixStack, mouseX, mouseY, delta);
            int centerX = this.field_22789 / 2;

            class_2561 title = class_2561.method_43470("§f").method_10852(class_2561.method_43471("jwautodoors.menu.settings_prefix")).method_27693(" AutoDoors");
            method_27534(matrixStack, this.field_22793, title, centerX, 14, 0xFFFFFF);
            method_27535(matrixStack, this.field_22793, class_2561.method_43471("jwautodoors.menu.global_toggle"), centerX - 190, 41, 0xFFFFFF);

            // The formatting codes strike through the run of spaces, which draws a line between
            // the global toggle and the door list.
            class_2561 separator = class_2561.method_43470("§f◀§m                                                              §r§f▶");
            method_27534(matrixStack, this.field_22793, separator, centerX, 68, 0xFFFFFF);

            // The page is shown counting from one, so page 0 appears as "1/2".
            class_2561 navTitle = class_2561.method_43470("§f").method_10852(class_2561.method_43471("jwautodoors.menu.door_settings")).method_27693(" | " + (currentPage + 1) + "/2");
            method_27534(matrixStack, this.field_22793, navTitle, centerX, 98, 0xFFFFFF);

            method_27535(matrixStack, this.field_22793, class_2561.method_43471("jwautodoors.menu.col.type"), centerX - 190, 129, 0xFFFFFF);
            method_27535(matrixStack, this.field_22793, class_2561.method_43471("jwautodoors.menu.col.distance"), centerX - 75, 129, 0xFFFFFF);
            method_27535(matrixStack, this.field_22793, class_2561.method_43471("jwautodoors.menu.col.status"), centerX + 60, 129, 0xFFFFFF);

            // This must use the same row math as the widget loop in method_25426, so each door
            // name lines up with its field and button. The +6 places the text inside the 20-pixel
            // row.
            int startIdx = currentPage * 6;
            int endIdx = Math.min(startIdx + 6, DOOR_SHORT_IDS.length);

            int startY = 146;
            int spacing = 22;

            for (int i = startIdx; i < endIdx; i++) {
                int currentY = startY + (i - startIdx) * spacing;
                method_27535(matrixStack, this.field_22793, class_2561.method_43471("jwautodoors.door." + DOOR_SHORT_IDS[i]), centerX - 190, currentY + 6, 0xFFFFFF);
            }
        }
    }
}
