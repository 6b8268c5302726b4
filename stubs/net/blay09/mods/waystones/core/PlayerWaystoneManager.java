// Stand-in for Waystones' PlayerWaystoneManager: activated waystones, cooldowns and experience cost per player.
package net.blay09.mods.waystones.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.blay09.mods.balm.api.Balm;
import net.blay09.mods.waystones.api.IWaystone;
import net.blay09.mods.waystones.api.KnownWaystonesEvent;
import net.blay09.mods.waystones.api.WaystoneUpdateReceivedEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public final class PlayerWaystoneManager {
    private static final Map<UUID, List<IWaystone>> ACTIVATED = new HashMap<>();
    private static final Map<String, Long> COOLDOWN_UNTIL = new HashMap<>();

    public static List<IWaystone> getActivatedWaystones(Player player) {
        return ACTIVATED.computeIfAbsent(player.m_20148_(), id -> new ArrayList<>());
    }

    public static void activateWaystone(Player player, IWaystone waystone) {
        getActivatedWaystones(player).add(waystone);
        Balm.getEvents().fireEvent(new KnownWaystonesEvent(List.copyOf(getActivatedWaystones(player))));
    }

    public static void deactivateWaystone(Player player, IWaystone waystone) {
        getActivatedWaystones(player).remove(waystone);
        Balm.getEvents().fireEvent(new WaystoneUpdateReceivedEvent(waystone));
    }

    public static boolean isWaystoneActivated(Player player, IWaystone waystone) {
        return getActivatedWaystones(player).contains(waystone);
    }

    static long getCooldownLeft(Player player, WarpMode warpMode) {
        return Math.max(0L, COOLDOWN_UNTIL.getOrDefault(player.m_20148_() + "/" + warpMode, 0L) - System.currentTimeMillis());
    }

    static void startCooldown(Player player, WarpMode warpMode, int seconds) {
        COOLDOWN_UNTIL.put(player.m_20148_() + "/" + warpMode, System.currentTimeMillis() + seconds * 1000L);
    }

    public static long getWarpStoneCooldownLeft(Player player) {
        return getCooldownLeft(player, WarpMode.WARP_STONE);
    }

    public static long getInventoryButtonCooldownLeft(Player player) {
        return getCooldownLeft(player, WarpMode.INVENTORY_BUTTON);
    }

    /**
     * The costs are fixed numbers here: 3 levels across dimensions, otherwise one level per
     * started 500 blocks (1200 blocks gives 3). Waystones reads these figures from its
     * configuration.
     */
    public static int predictExperienceLevelCost(Entity player, IWaystone waystone, WarpMode warpMode, IWaystone from) {
        if (warpMode == WarpMode.CUSTOM) {
            return 0;
        }
        if (player.m_9236_().m_46472_() != waystone.getDimension()) {
            return 3;
        }
        double distance = Math.hypot(waystone.getPos().getX() - player.m_20185_(), waystone.getPos().getZ() - player.m_20189_());
        return (int) Math.ceil(distance / 500.0D);
    }
}
