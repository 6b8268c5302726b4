// Stand-in for Minecraft's Screen: its size and widgets; clicks and keys pass through Forge's screen events first.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Screen {
    private final List<GuiEventListener> children = new ArrayList<>();
    public int f_96543_;
    public int f_96544_;

    public List<GuiEventListener> m_6702_() {
        return children;
    }

    /**
     * Only Init.Post is posted here, while Forge also posts Init.Pre before the widgets are built.
     */
    public void init(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        children.clear();
        init();
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this));
    }

    protected void init() {
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (GuiEventListener child : children) {
            // Only buttons are drawn here, while Minecraft draws its separate renderables list.
            if (child instanceof AbstractButton button) {
                button.render(graphics, mouseX, mouseY, partialTick);
            }
        }
    }

    public void mouseClicked(double mouseX, double mouseY, int button) {
        if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(this, mouseX, mouseY, button))) {
            children.stream().anyMatch(child -> child.mouseClicked(mouseX, mouseY, button));
        }
    }

    public void keyPressed(int keyCode) {
        if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(this, keyCode))) {
            children.stream().anyMatch(child -> child.keyPressed(keyCode));
        }
    }
}
