/*
 * Covers instant travel from the map and from Waystones' selection menu. Each request either moves
 * the player to the waystone and takes the level cost, or leaves them in place with a chat message
 * saying why. From the 30 levels TestGame gives, 600 blocks cost 2 and 1200 blocks cost 3.
 */
package dev.evbevel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import journeymap.api.v2.client.display.MarkerOverlay;
import journeymap.api.v2.client.fullscreen.ModPopupMenu;
import journeymap.client.ui.fullscreen.Fullscreen;
import net.blay09.mods.waystones.client.gui.widget.WaystoneButton;
import net.blay09.mods.waystones.core.PlayerWaystoneManager;
import net.blay09.mods.waystones.core.WarpMode;
import net.blay09.mods.waystones.core.Waystone;
import net.blay09.mods.waystones.item.ModItems;
import net.blay09.mods.waystones.menu.WaystoneSelectionMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class MapTravelTest {
    @Test
    void leftClickOnAMarkerTravelsAndClosesTheMap() {
        ServerPlayer player = TestGame.start();
        Waystone far = TestGame.activate(player, Level.f_46428_, 1200, 0, "Far");
        Minecraft.m_91087_().m_91152_(new Fullscreen());
        TestGame.click(far);
        // The left click pays 3 levels for 1200 blocks, starts the inventory button's cooldown of
        // about a minute and closes the map.
        assertEquals(1200.5D, player.m_20185_());
        assertEquals(27, player.f_36078_);
        assertTrue(PlayerWaystoneManager.getInventoryButtonCooldownLeft(player) > 59000L);
        assertNull(Minecraft.m_91087_().f_91080_);
    }

    @Test
    void refusalsTellThePlayerWhy() {
        ServerPlayer player = TestGame.start();
        // This waystone was never activated, and the next one belongs to another server, so
        // neither is known to this player.
        MapTeleportNetwork.requestTravel(Waystone.place(player.m_20194_(), Level.f_46428_, new BlockPos(5, 64, 5), "Locked").getWaystoneUid());
        MapTeleportNetwork.requestTravel(Waystone.place(new MinecraftServer(), Level.f_46428_, new BlockPos(5, 64, 5), "Gone").getWaystoneUid());
        Waystone near = TestGame.activate(player, Level.f_46428_, 600, 0, "Near");
        player.f_36078_ = 1;
        TestGame.click(near);
        // Back at 30 levels, the first popup entry travels to Near and the second hits the
        // 60-second cooldown that trip started.
        player.f_36078_ = 30;
        MarkerOverlay marker = TestGame.marker(near);
        ModPopupMenu popup = new ModPopupMenu();
        marker.getOverlayListener().onOverlayMenuPopup(null, null, marker.getPoint(), popup);
        popup.items.get("Travel to Near").accept(marker.getPoint());
        popup.items.get("Travel to Near").accept(marker.getPoint());
        // With the menu opened in WARP_STONE mode, this menu request is the one Waystones rejects
        // with the general message.
        WaystoneSelectionMenu.open(player, WarpMode.WARP_STONE, null);
        MapTeleportNetwork.requestMenuTravel(near.getWaystoneUid());
        MapTeleportNetwork.requestTravel(TestGame.activate(player, Level.END, 0, 0, "End").getWaystoneUid());
        assertEquals(List.of("You have not unlocked that Waystone.", "That Waystone is no longer available.",
            "You need 2 experience levels to travel to this Waystone.", "Waystone travel is on cooldown for 60 more seconds.",
            "Waystones rejected this travel request. Check that the destination is an activated Waystone and that Waystone travel is available.",
            "chat.waystones.cannot_teleport_to_dimension"), player.messages);
        // Only the popup trip moved the player.
        assertEquals(600.5D, player.m_20185_());
    }

    @Test
    void requireWarpstoneUsesTheFirstStoneAndItsCooldown() {
        ServerPlayer player = TestGame.start();
        EvbeVelConfig.REQUIRE_WARPSTONE.set(true);
        Waystone far = TestGame.activate(player, Level.f_46428_, 1200, 0, "Far");
        // With no Warp Stone this click is refused.
        TestGame.click(far);
        ItemStack mainStone = new ItemStack(ModItems.WARP_STONE);
        // Of the two stones, the one in f_35974_ is used up, not the one in f_35976_.
        player.m_150109_().f_35974_.set(5, mainStone);
        player.m_150109_().f_35976_.set(0, new ItemStack(ModItems.WARP_STONE));
        TestGame.click(far);
        assertEquals(1200.5D, player.m_20185_());
        assertEquals(0, mainStone.getCount());
        // The next trip is blocked by the Warp Stone's 30-second cooldown, while the inventory
        // button's cooldown stays 0.
        TestGame.click(far);
        assertEquals(List.of("You need a Warp Stone in your inventory to travel.", "Warp Stone is on cooldown for 30 more seconds."),
            player.messages);
        assertEquals(0L, PlayerWaystoneManager.getInventoryButtonCooldownLeft(player));
    }

    @Test
    void ignoreAllCooldownsKeepsTheCostAndTheStone() {
        ServerPlayer player = TestGame.start();
        EvbeVelConfig.REQUIRE_WARPSTONE.set(true);
        EvbeVelConfig.IGNORE_ALL_COOLDOWNS.set(true);
        ItemStack stone = new ItemStack(ModItems.WARP_STONE);
        player.m_150109_().f_35976_.set(0, stone);
        Waystone far = TestGame.activate(player, Level.f_46428_, 1200, 0, "Far");
        Waystone home = TestGame.activate(player, Level.f_46428_, 10, 0, "Home");
        // Both trips pay 3 levels, 30 to 24, yet the stone stays at one and no cooldown blocks the
        // second trip.
        TestGame.click(far);
        TestGame.click(home);
        assertEquals(10.5D, player.m_20185_());
        assertEquals(24, player.f_36078_);
        assertEquals(1, stone.getCount());
        assertEquals(0L, PlayerWaystoneManager.getWarpStoneCooldownLeft(player) + PlayerWaystoneManager.getInventoryButtonCooldownLeft(player));
    }

    @Test
    void menuClicksAndKeysAreSentToTheServer() {
        ServerPlayer player = TestGame.start();
        EvbeVelConfig.REQUIRE_WARPSTONE.set(true);
        Waystone home = TestGame.activate(player, Level.f_46428_, 0, 0, "Home");
        Waystone far = TestGame.activate(player, Level.f_46428_, 600, 0, "Far");
        WaystoneSelectionMenu menu = WaystoneSelectionMenu.open(player, WarpMode.WAYSTONE_TO_WAYSTONE, home);
        Screen screen = Minecraft.m_91087_().f_91080_;
        WaystoneButton button = (WaystoneButton) screen.m_6702_().get(0);
        // A right click and key 32 do nothing: the same menu stays open.
        screen.mouseClicked(button.m_252754_() + 1, button.m_252907_() + 1, 1);
        screen.keyPressed(32);
        assertSame(menu, player.f_36096_);
        // A left click travels 600 blocks for 2 levels and closes the screen; REQUIRE_WARPSTONE
        // does not block menu trips.
        screen.mouseClicked(button.m_252754_() + 1, button.m_252907_() + 1, 0);
        assertEquals(600.5D, player.m_20185_());
        assertEquals(28, player.f_36078_);
        assertNull(Minecraft.m_91087_().f_91080_);

        WaystoneSelectionMenu.open(player, WarpMode.WAYSTONE_TO_WAYSTONE, far);
        screen = Minecraft.m_91087_().f_91080_;
        ((WaystoneButton) screen.m_6702_().get(0)).setFocused(true);
        // Key 335 on the focused button also travels, here back to Home at 0.5.
        screen.keyPressed(335);
        assertEquals(0.5D, player.m_20185_());
        WaystoneSelectionMenu.open(player, WarpMode.WAYSTONE_TO_WAYSTONE, far);
        // Asking for the waystone the menu was opened from gives the one message this test
        // records.
        MapTeleportNetwork.requestMenuTravel(far.getWaystoneUid());
        MapTeleportNetwork.requestMenuTravel(home.getWaystoneUid());
        assertEquals(0.5D, player.m_20185_());
        assertEquals(List.of("That Waystone is not available in this menu."), player.messages);
    }
}
