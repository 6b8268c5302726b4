// Stand-in for Waystones' WaystonesAPI: finds waystones, builds teleport contexts and teleports.
package net.blay09.mods.waystones.api;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import com.mojang.datafixers.util.Either;
import net.blay09.mods.waystones.core.PlayerWaystoneManager;
import net.blay09.mods.waystones.core.WarpMode;
import net.blay09.mods.waystones.core.Waystone;
import net.blay09.mods.waystones.core.WaystoneTeleportContext;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public final class WaystonesAPI {
    public static Optional<IWaystone> getWaystone(MinecraftServer server, UUID uid) {
        return Waystone.find(server, uid);
    }

    public static boolean isWaystoneActivated(Player player, IWaystone waystone) {
        return PlayerWaystoneManager.isWaystoneActivated(player, waystone);
    }

    public static Either<IWaystoneTeleportContext, WaystoneTeleportError> createDefaultTeleportContext(
        Entity player, IWaystone waystone, WarpMode warpMode, IWaystone from) {
        ServerLevel level = player.m_20194_().getLevel(waystone.getDimension());
        if (level == null) {
            return Either.right(new WaystoneTeleportError("chat.waystones.cannot_teleport_to_dimension"));
        }
        Vec3 beside = new Vec3(waystone.getPos().getX() + 0.5D, waystone.getPos().getY(), waystone.getPos().getZ() + 1.5D);
        // The cast makes this stub throw ClassCastException for any entity but a server player,
        // unlike Waystones, whose teleport context takes any Entity.
        return Either.left(new WaystoneTeleportContext((ServerPlayer) player, waystone, warpMode, new TeleportDestination(level, beside)));
    }

    public static Either<List<Entity>, WaystoneTeleportError> tryTeleport(IWaystoneTeleportContext context) {
        return WaystoneTeleportContext.teleport((WaystoneTeleportContext) context);
    }
}
