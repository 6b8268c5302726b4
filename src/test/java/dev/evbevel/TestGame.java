/*
 * Shared setup for the tests. start loads the mod once through Example and resets every config
 * value the tests depend on, since those values outlive each test. It returns the player of a new
 * game with 30 levels to spend. activate, marker, click and tick place and unlock waystones, find
 * a waystone's marker, left-click it and advance the game.
 */
package dev.evbevel;

import example.Example;
import journeymap.api.v2.client.display.MarkerOverlay;
import net.blay09.mods.waystones.core.PlayerWaystoneManager;
import net.blay09.mods.waystones.core.Waystone;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/**
 * Starts a game as the example does, with the config values the tests rely on.
 */
final class TestGame {
    private TestGame() {
    }

    static ServerPlayer start() {
        Example.load();
        EvbeVelConfig.REQUIRE_WARPSTONE.set(false);
        EvbeVelConfig.IGNORE_ALL_COOLDOWNS.set(false);
        EvbeVelConfig.COOL_TRAVEL.set(false);
        EvbeVelConfig.COOL_TRAVEL_OVERWORLD_ONLY.set(false);
        EvbeVelConfig.COOL_TRAVEL_FACING.set(EvbeVelConfig.TravelFacing.NORTH);
        EvbeVelConfig.COOL_TRAVEL_ASCENT_SECONDS.set(1);
        EvbeVelConfig.COOL_TRAVEL_MOVE_SECONDS.set(1);
        EvbeVelConfig.COOL_TRAVEL_DESCENT_SECONDS.set(1);
        ServerPlayer player = Example.startGame();
        player.f_36078_ = 30;
        return player;
    }

    static Waystone activate(ServerPlayer player, ResourceKey<Level> dimension, int x, int z, String name) {
        Waystone waystone = Waystone.place(player.m_20194_(), dimension, new BlockPos(x, 64, z), name);
        PlayerWaystoneManager.activateWaystone(player, waystone);
        return waystone;
    }

    static MarkerOverlay marker(Waystone waystone) {
        // Matched by point, two blocks above the waystone's block, so this gives null for a
        // waystone without a marker.
        return Example.MAP.markers.stream().filter(marker -> marker.getPoint().equals(waystone.getPos().m_6630_(2)))
            .findFirst().orElse(null);
    }

    static void click(Waystone waystone) {
        MarkerOverlay marker = marker(waystone);
        // A left click, button 0, with the UI state and mouse point passed as null.
        marker.getOverlayListener().onMouseClick(null, null, marker.getPoint(), 0, false);
    }

    static void tick(ServerPlayer player, int ticks) {
        for (int i = 0; i < ticks; i++) {
            Example.tick(player);
        }
    }
}
