// Stand-in for Waystones' WaystoneSelectionMenu: the waystones a player may pick, with the warp mode and origin.
package net.blay09.mods.waystones.menu;

import java.util.List;

import net.blay09.mods.waystones.api.IWaystone;
import net.blay09.mods.waystones.client.gui.screen.WaystoneSelectionScreenBase;
import net.blay09.mods.waystones.core.PlayerWaystoneManager;
import net.blay09.mods.waystones.core.WarpMode;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class WaystoneSelectionMenu extends AbstractContainerMenu {
    private final WarpMode warpMode;
    private final IWaystone fromWaystone;
    private final List<IWaystone> waystones;

    public WaystoneSelectionMenu(WarpMode warpMode, IWaystone fromWaystone, List<IWaystone> waystones) {
        this.warpMode = warpMode;
        this.fromWaystone = fromWaystone;
        this.waystones = waystones;
    }

    public static WaystoneSelectionMenu open(ServerPlayer player, WarpMode warpMode, IWaystone fromWaystone) {
        // The menu and its screen are set up directly on the single game instance, while Waystones
        // opens the menu on the server and the client builds the screen from a network message.
        WaystoneSelectionMenu menu = new WaystoneSelectionMenu(warpMode, fromWaystone,
            PlayerWaystoneManager.getActivatedWaystones(player).stream().filter(waystone -> waystone != fromWaystone).toList());
        player.f_36096_ = menu;
        Minecraft.m_91087_().m_91152_(new WaystoneSelectionScreenBase(menu));
        return menu;
    }

    public List<IWaystone> getWaystones() {
        return waystones;
    }

    public WarpMode getWarpMode() {
        return warpMode;
    }

    public IWaystone getWaystoneFrom() {
        return fromWaystone;
    }
}
