// Stand-in for Minecraft's AbstractButton with its widget part: bounds, hover, focus, tooltip, press and drawing.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton implements GuiEventListener {
    private final int x;
    private final int y;
    protected int f_93618_;
    protected int f_93619_;
    private boolean hovered;
    private boolean focused;
    private Tooltip tooltip;

    protected AbstractButton(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        f_93618_ = width;
        f_93619_ = height;
    }

    public int m_252754_() {
        return x;
    }

    public int m_252907_() {
        return y;
    }

    public boolean m_198029_() {
        return hovered || focused;
    }

    public boolean m_5953_(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
    }

    public boolean m_93696_() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void m_257544_(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public Tooltip getTooltip() {
        return tooltip;
    }

    public abstract void m_5691_();

    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    protected abstract void m_168797_(NarrationElementOutput output);

    protected void m_168802_(NarrationElementOutput output) {
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        hovered = m_5953_(mouseX, mouseY);
        m_87963_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // No active or visible check and no click sound here, unlike Minecraft.
        if (button != 0 || !m_5953_(mouseX, mouseY)) {
            return false;
        }
        m_5691_();
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode) {
        // This ignores whether the button is active and visible, both of which Minecraft's button
        // checks.
        if (!focused || (keyCode != 257 && keyCode != 335 && keyCode != 32)) {
            return false;
        }
        m_5691_();
        return true;
    }
}
