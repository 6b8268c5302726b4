/*
 * Covers cool travel, where a marker click makes the player a spectator, flies them up, across and
 * down, then puts them back in survival. With each phase at one second, 20 ticks reach 400, 20
 * more reach the destination and 20 more land. Meanwhile the view stays locked and mouse and
 * hotbar input are held back. Other tests cover trips that skip the flight, refuse it or end early
 * and restore the start.
 */
package dev.evbevel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import journeymap.client.ui.fullscreen.Fullscreen;
import net.blay09.mods.waystones.core.Waystone;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

class CoolTravelTest {
    /**
     * Starts a game with cool travel on and clicks a new waystone at the given x, so the returned
     * player is already in flight.
     */
    private static ServerPlayer startFlight(ResourceKey<Level> dimension, int x) {
        ServerPlayer player = TestGame.start();
        EvbeVelConfig.COOL_TRAVEL.set(true);
        TestGame.click(TestGame.activate(player, dimension, x, 0, "There"));
        return player;
    }

    /**
     * The bus returns true when a subscriber cancelled the event, which is how held-back input
     * shows here.
     */
    private static boolean cancelled(InputEvent event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    @Test
    void aMapClickFliesUpAcrossAndDownWithTheViewLocked() {
        ServerPlayer player = TestGame.start();
        EvbeVelConfig.COOL_TRAVEL.set(true);
        EvbeVelConfig.COOL_TRAVEL_FACING.set(EvbeVelConfig.TravelFacing.EAST);
        // This starting view of 45 and 10 is what the landing must give back.
        player.moveTo(0.0D, 64.0D, 0.0D, 45.0F, 10.0F);
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer local = minecraft.f_91074_;
        minecraft.m_91152_(new Fullscreen());
        TestGame.click(TestGame.activate(player, Level.f_46428_, 300, 0, "There"));
        assertNull(minecraft.f_91080_);
        assertSame(GameType.SPECTATOR, player.f_8941_.m_9290_());
        TestGame.tick(player, 20);
        // After the 20-tick ascent the player is still over the start at 400, and EAST shows as
        // 270 and 90 on both the server and client players.
        assertEquals(List.of(0.0D, 400.0D, 270.0F, 270.0F, 90.0F), List.of(player.m_20185_(), player.m_20186_(), player.m_146908_(),
            local.m_146908_(), local.m_146909_()));
        // The camera hook overwrites the angles it is given: 0, 0 and a roll of 5 come out as the
        // locked 270, 90 and 0.
        ViewportEvent.ComputeCameraAngles camera = new ViewportEvent.ComputeCameraAngles(0.0F, 0.0F, 5.0F);
        MinecraftForge.EVENT_BUS.post(camera);
        assertEquals(List.of(270.0F, 90.0F, 0.0F), List.of(camera.getYaw(), camera.getPitch(), camera.getRoll()));
        assertTrue(cancelled(new InputEvent.MouseButton.Pre(0)) && cancelled(new InputEvent.MouseScrollingEvent()));
        KeyMapping hotbar = minecraft.f_91066_.f_92056_[0];
        // The hotbar key is triggered in flight, and 20 ticks on its check is false, so the flight
        // swallowed it.
        KeyMapping.m_90835_(hotbar.getKey());
        TestGame.tick(player, 20);
        assertFalse(hotbar.m_90859_());
        assertEquals(List.of(300.5D, 400.0D), List.of(player.m_20185_(), player.m_20186_()));
        // With a screen open, mouse input is no longer held back, so menus stay usable in flight.
        minecraft.m_91152_(new Screen());
        assertFalse(cancelled(new InputEvent.MouseButton.Pre(0)));
        TestGame.tick(player, 20);
        // Landing at 60 ticks gives back the starting view on both sides, charges one level, 30 to
        // 29, and closes the open screen.
        assertEquals(List.of(300.5D, 64.0D, 45.0F, 10.0F, 45.0F, 10.0F, 29), List.of(player.m_20185_(), player.m_20186_(),
            player.m_146908_(), player.m_146909_(), local.m_146908_(), local.m_146909_(), player.f_36078_));
        assertSame(GameType.SURVIVAL, player.f_8941_.m_9290_());
        assertFalse(player.m_150110_().f_35935_ || player.m_150110_().f_35936_);
        assertNull(minecraft.f_91080_);
        assertFalse(cancelled(new InputEvent.MouseButton.Pre(0)));
    }

    @Test
    void otherDimensionsLongTripsAndARefusedLanding() {
        ServerPlayer player = startFlight(Level.NETHER, 100);
        // One tick past the ascent the player is already in the Nether at 100.5, and by tick 40 is
        // down at 64 having paid 3 levels.
        TestGame.tick(player, 21);
        assertEquals(List.of(Level.NETHER, 100.5D), List.of(player.m_9236_().m_46472_(), player.m_20185_()));
        TestGame.tick(player, 19);
        assertEquals(List.of(Level.NETHER, 64.0D, 27), List.of(player.m_9236_().m_46472_(), player.m_20186_(), player.f_36078_));

        player = startFlight(Level.f_46428_, 1000);
        // The 1000-block trip skips its middle: ten ticks into the move 192 blocks are covered,
        // and one tick later the player is within 192 of 1000.5.
        TestGame.tick(player, 30);
        assertEquals(192.0D, player.m_20185_(), 0.01D);
        TestGame.tick(player, 1);
        assertTrue(player.m_20185_() > 808.5D);

        player = startFlight(Level.f_46428_, 600);
        // With one level the landing is refused after the full 60 ticks, and the player is put
        // back at 0, 64 in survival.
        player.f_36078_ = 1;
        TestGame.tick(player, 60);
        assertEquals(List.of(0.0D, 64.0D, GameType.SURVIVAL), List.of(player.m_20185_(), player.m_20186_(), player.f_8941_.m_9290_()));
        assertTrue(player.messages.get(0).startsWith("You need "));
    }

    @Test
    void gatesGiveInstantTravelOrARefusal() {
        ServerPlayer player = TestGame.start();
        // With the game rule off, the config switch alone starts no flight and the trip is
        // instant.
        player.m_20194_().getGameRules().getRule(ModGameRules.COOL_TRAVEL).set(false);
        EvbeVelConfig.COOL_TRAVEL.set(true);
        TestGame.click(TestGame.activate(player, Level.f_46428_, 300, 0, "Rule"));
        assertEquals(300.5D, player.m_20185_());

        player = TestGame.start();
        EvbeVelConfig.COOL_TRAVEL.set(true);
        EvbeVelConfig.COOL_TRAVEL_OVERWORLD_ONLY.set(true);
        TestGame.click(TestGame.activate(player, Level.NETHER, 300, 0, "Nether"));
        assertSame(Level.NETHER, player.m_9236_().m_46472_());

        player = startFlight(Level.f_46428_, 300);
        // A second click in flight is refused with a message; stopping the server ends that flight
        // before the next game.
        TestGame.click(TestGame.activate(player, Level.f_46428_, 900, 0, "Second"));
        player.m_20194_().stop();
        ServerPlayer spectator = TestGame.start();
        // A player who is already a spectator gets the unavailable message and is not moved.
        spectator.m_143403_(GameType.SPECTATOR);
        EvbeVelConfig.COOL_TRAVEL.set(true);
        TestGame.click(TestGame.activate(spectator, Level.f_46428_, 300, 0, "There"));
        assertEquals(List.of("A Waystone cool travel is already in progress."), player.messages);
        assertEquals(List.of("Cool travel could not start because spectator mode is unavailable."), spectator.messages);
        assertEquals(0.0D, spectator.m_20185_());
    }

    @Test
    void deathLogoutAndServerStopRestoreTheOrigin() {
        ServerPlayer dying = startFlight(Level.f_46428_, 300);
        TestGame.tick(dying, 30);
        // Death, logout and a server stop each come 30 ticks in, mid-move, and each must restore
        // the start, survival and the cleared flag.
        dying.setHealth(0.0F);
        TestGame.tick(dying, 1);
        ServerPlayer leaving = startFlight(Level.f_46428_, 300);
        TestGame.tick(leaving, 30);
        leaving.m_20194_().logout(leaving);
        ServerPlayer stopped = startFlight(Level.f_46428_, 300);
        TestGame.tick(stopped, 30);
        stopped.m_20194_().stop();
        for (ServerPlayer player : List.of(dying, leaving, stopped)) {
            assertEquals(List.of(0.0D, 64.0D, GameType.SURVIVAL, false), List.of(player.m_20185_(), player.m_20186_(),
                player.f_8941_.m_9290_(), player.m_150110_().f_35935_));
        }
        // One more tick after the stop leaves the player at 64, so no flight carries on.
        TestGame.tick(stopped, 1);
        assertEquals(64.0D, stopped.m_20186_());

        ServerPlayer player = startFlight(Level.f_46428_, 300);
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer local = minecraft.f_91074_;
        // A client tick with no local player must not fail, and afterwards mouse input is not held
        // back although the server flight still runs.
        minecraft.f_91074_ = null;
        minecraft.tick();
        minecraft.f_91074_ = local;
        assertFalse(cancelled(new InputEvent.MouseButton.Pre(0)));
        player.m_20194_().stop();
    }
}
