// Stand-in for Waystones' IWaystoneTeleportContext: what one teleport costs and uses.
package net.blay09.mods.waystones.api;

import net.blay09.mods.waystones.core.WarpMode;
import net.minecraft.world.item.ItemStack;

public interface IWaystoneTeleportContext {
    void setWarpItem(ItemStack warpItem);

    int getXpCost();

    void setXpCost(int xpCost);

    void setWarpMode(WarpMode warpMode);

    void setCooldown(int cooldown);

    void setConsumesWarpItem(boolean consumesWarpItem);

    TeleportDestination getDestination();
}
