// Stand-in for Minecraft's ClickableWidget: a message drawn at x, y.
package net.minecraft;

/**
 * Unlike Minecraft's widget, it lacks size and visibility checks.
 */
public abstract class class_339 {
    protected int x, y;
    private class_2561 message;

    protected class_339(int x, int y, class_2561 message) {
        this.x = x;
        this.y = y;
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    protected String shown() {
        return message.getString();
    }

    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        matrices.draw(x, y, "[" + shown() + "]");
    }
}
