// Stand-in for Minecraft's ButtonWidget, its own builder here: pressing it runs its action.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4241 onPress;

    private class_4185(class_2561 message, class_4241 onPress) {
        super(0, 0, message);
        this.onPress = onPress;
    }

    public static class_4185 method_46430(class_2561 message, class_4241 onPress) {
        return new class_4185(message, onPress);
    }

    /**
     * Width and height are ignored here; the game's builder sizes the button with them.
     */
    public class_4185 method_46434(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        return this;
    }

    public class_4185 method_46431() {
        return this;
    }

    public void method_25306() {
        onPress.onPress(this);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }
}
