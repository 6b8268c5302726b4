// Stand-in for Waystones' WaystoneTeleportContext: the cost, cooldown and warp item of one teleport.
package net.blay09.mods.waystones.core;

import java.util.List;

import com.mojang.datafixers.util.Either;
import net.blay09.mods.waystones.api.IWaystone;
import net.blay09.mods.waystones.api.IWaystoneTeleportContext;
import net.blay09.mods.waystones.api.TeleportDestination;
import net.blay09.mods.waystones.api.WaystoneTeleportError;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class WaystoneTeleportContext implements IWaystoneTeleportContext {
    private final ServerPlayer player;
    private final IWaystone waystone;
    private final TeleportDestination destination;
    private WarpMode warpMode;
    private int xpCost;
    private int cooldown;
    private ItemStack warpItem = ItemStack.f_41583_;
    private boolean consumesWarpItem;

    public WaystoneTeleportContext(ServerPlayer player, IWaystone waystone, WarpMode warpMode, TeleportDestination destination) {
        this.player = player;
        this.waystone = waystone;
        this.destination = destination;
        setWarpMode(warpMode);
        // The cooldowns are fixed here at 30 seconds for a warp stone and 60 for the inventory
        // button, where Waystones takes them from its configuration.
        cooldown = warpMode == WarpMode.WARP_STONE ? 30 : warpMode == WarpMode.INVENTORY_BUTTON ? 60 : 0;
        consumesWarpItem = warpMode == WarpMode.WARP_STONE;
    }

    @Override
    public void setWarpMode(WarpMode warpMode) {
        this.warpMode = warpMode;
        xpCost = PlayerWaystoneManager.predictExperienceLevelCost(player, waystone, warpMode, null);
    }

    @Override
    public void setWarpItem(ItemStack warpItem) {
        this.warpItem = warpItem;
    }

    @Override
    public int getXpCost() {
        return xpCost;
    }

    @Override
    public void setXpCost(int xpCost) {
        this.xpCost = xpCost;
    }

    @Override
    public void setCooldown(int cooldown) {
        this.cooldown = cooldown;
    }

    @Override
    public void setConsumesWarpItem(boolean consumesWarpItem) {
        this.consumesWarpItem = consumesWarpItem;
    }

    @Override
    public TeleportDestination getDestination() {
        return destination;
    }

    public static Either<List<Entity>, WaystoneTeleportError> teleport(WaystoneTeleportContext context) {
        ServerPlayer player = context.player;
        if (PlayerWaystoneManager.getCooldownLeft(player, context.warpMode) > 0L
            || (context.warpMode == WarpMode.WARP_STONE && context.warpItem.m_41619_())) {
            return Either.right(new WaystoneTeleportError.WarpModeRejected());
        }
        if (player.f_36078_ < context.xpCost) {
            return Either.right(new WaystoneTeleportError.NotEnoughXp());
        }
        player.f_36078_ -= context.xpCost;
        if (context.cooldown > 0) {
            PlayerWaystoneManager.startCooldown(player, context.warpMode, context.cooldown);
        }
        if (context.consumesWarpItem) {
            context.warpItem.shrink(1);
        }
        Vec3 location = context.destination.getLocation();
        player.m_8999_(context.destination.getLevel(), location.f_82479_, location.f_82480_, location.f_82481_,
            player.m_146908_(), player.m_146909_());
        return Either.left(List.of(player));
    }
}
