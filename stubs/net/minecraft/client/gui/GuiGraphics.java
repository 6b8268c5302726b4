// Stand-in for Minecraft's GuiGraphics: draws into an image; an item is a plain 16x16 square, as no renderer is rebuilt.
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;

import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final BufferedImage image;

    public GuiGraphics(BufferedImage image) {
        this.image = image;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        for (int x = x1; x < x2; x++) {
            for (int y = y1; y < y2; y++) {
                image.setRGB(x, y, argb);
            }
        }
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        m_280509_(x, y, x + 16, y + 16, stack.m_41619_() ? 0 : 0xFFFFFFFF);
    }
}
