// Stand-in for Minecraft's GuiEventListener: a part of a screen that takes clicks and keys.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean keyPressed(int keyCode) {
        return false;
    }
}
