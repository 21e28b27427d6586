// Stand-in for Minecraft's TextFieldWidget: its text, drawn in place of the message, and a changed listener.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private Consumer<String> changedListener = text -> {};

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, message);
    }

    /** Typing into the box ends here too, so the listener hears every edit. */
    public void method_1852(String text) {
        this.text = text;
        changedListener.accept(text);
    }

    public void method_1863(Consumer<String> listener) {
        this.changedListener = listener;
    }

    @Override
    protected String shown() {
        return text;
    }
}
