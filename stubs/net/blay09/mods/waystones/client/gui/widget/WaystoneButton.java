// Stand-in for Waystones' WaystoneButton: pressing it is Waystones' own selection, a teleport with the menu's warp mode.
package net.blay09.mods.waystones.client.gui.widget;

import net.blay09.mods.waystones.api.IWaystone;
import net.blay09.mods.waystones.api.WaystonesAPI;
import net.blay09.mods.waystones.menu.WaystoneSelectionMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class WaystoneButton extends AbstractButton {
    private final IWaystone waystone;
    private final WaystoneSelectionMenu menu;

    public WaystoneButton(int x, int y, IWaystone waystone, WaystoneSelectionMenu menu) {
        super(x, y, 200, 20, Component.m_237113_(waystone.getName()));
        this.waystone = waystone;
        this.menu = menu;
    }

    @Override
    public void m_5691_() {
        Minecraft minecraft = Minecraft.m_91087_();
        // Pressing teleports at once through the singleplayer server's own player object, so this
        // needs an integrated server; in Waystones the client only sends the choice to the server,
        // which teleports.
        ServerPlayer player = minecraft.getSingleplayerServer().getPlayer(minecraft.f_91074_.m_20148_());
        WaystonesAPI.createDefaultTeleportContext(player, waystone, menu.getWarpMode(), menu.getWaystoneFrom())
            .ifLeft(WaystonesAPI::tryTeleport);
        player.m_6915_();
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, m_198029_() ? -1 : -8355712);
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
    }
}
