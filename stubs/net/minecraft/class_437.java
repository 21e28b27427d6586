// Stand-in for Minecraft's Screen, with the text drawing of DrawableHelper.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    private final List<class_339> children = new ArrayList<>();
    protected class_310 field_22787;
    protected int field_22789, field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
    }

    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_22793 = client.field_1772;
        method_25426();
    }

    protected void method_25426() {
    }

    protected void method_37067() {
        children.clear();
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public List<class_339> method_25396() {
        return children;
    }

    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        for (class_339 widget : children) widget.method_25394(matrices, mouseX, mouseY, delta);
    }

    /**
     * Draws nothing, where the game draws the screen's background.
     */
    public void method_25420(class_4587 matrices) {
    }

    public static void method_27534(class_4587 matrices, class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        // The colour is ignored here; the game draws the text in that colour, with a shadow.
        String s = text.getString();
        matrices.draw(centerX - textRenderer.method_1727(s) / 2, y, s);
    }

    public static void method_27535(class_4587 matrices, class_327 textRenderer, class_2561 text, int x, int y, int color) {
        matrices.draw(x, y, text.getString());
    }
}
