/*
 * Covers the markers and map buttons the plug-in makes. Each activated waystone gets a marker two
 * blocks above it, titled by its name, or Waystone when it has none. Markers follow renames,
 * deactivation and the map's Waystones toggle, and a waystone with no dimension gets none.
 * Waystones' own waypoints are cleared, and Waystones menus gain a 24-pixel button that opens the
 * map when JourneyMap is loaded.
 */
package dev.evbevel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.List;

import example.Example;
import journeymap.api.v2.client.display.MarkerOverlay;
import journeymap.api.v2.client.fullscreen.ThemeButtonDisplay;
import journeymap.client.ui.fullscreen.Fullscreen;
import net.blay09.mods.waystones.core.PlayerWaystoneManager;
import net.blay09.mods.waystones.core.WarpMode;
import net.blay09.mods.waystones.core.Waystone;
import net.blay09.mods.waystones.menu.WaystoneSelectionMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.Test;

class MarkersTest {
    @Test
    void knownWaystonesBecomeMarkersThatUpdatesReplace() {
        ServerPlayer player = TestGame.start();
        // A waypoint owned by waystones is added first so the test can see the plug-in remove it.
        Example.MAP.waypointOwners.put("Waystones' own waypoint", "waystones");
        Waystone named = TestGame.activate(player, Level.NETHER, 100, 50, "Named");
        Waystone unnamed = TestGame.activate(player, Level.f_46428_, 200, 50, null);
        MarkerOverlay marker = TestGame.marker(named);
        // The icon is 64 by 64, drawn at 32 by 32 and anchored at 16, 32, the middle of its bottom
        // edge.
        assertEquals(List.of("Named", "Named", "Waystones", Level.NETHER, new BlockPos(100, 66, 50),
            "evbevel:textures/gui/waystone_marker.png 64x64 drawn 32.0x32.0 at 16.0,32.0"), List.of(marker.getTitle(), marker.getLabel(),
            marker.getOverlayGroupName(), marker.getDimension(), marker.getPoint(), marker.getIcon().toString()));
        assertEquals("Waystone", TestGame.marker(unnamed).getTitle());
        assertTrue(Example.MAP.waypointOwners.isEmpty());

        named.setName("Renamed");
        PlayerWaystoneManager.deactivateWaystone(player, unnamed);
        Waystone refused = TestGame.activate(player, null, 300, 50, "Nowhere");
        // Only Renamed is left: the rename replaced the old marker, and the other two waystones
        // have none.
        assertEquals(List.of("Renamed"), Example.MAP.markers.stream().map(MarkerOverlay::getTitle).toList());
        assertNull(TestGame.marker(refused));
    }

    @Test
    void theToggleHidesAndShowsEveryMarker() {
        ServerPlayer player = TestGame.start();
        TestGame.activate(player, Level.f_46428_, 10, 10, "A");
        Fullscreen map = new Fullscreen();
        Minecraft.m_91087_().m_91152_(map);
        ThemeButtonDisplay.ThemeToggle toggle = map.addonButtons.buttons.get(0);
        assertEquals("Waystones: On", toggle.getLabel());
        toggle.press();
        // B is activated while markers are hidden yet appears when they come back, so showing
        // rebuilds from all known waystones.
        TestGame.activate(player, Level.f_46428_, 20, 20, "B");
        assertEquals(List.of("Waystones: Off", 0), List.of(toggle.getLabel(), Example.MAP.markers.size()));
        toggle.press();
        assertEquals(List.of("Waystones: On", 2), List.of(toggle.getLabel(), Example.MAP.markers.size()));
    }

    @Test
    void waystoneMenusGetAButtonThatOpensTheMap() {
        ServerPlayer player = TestGame.start();
        WaystoneSelectionMenu.open(player, WarpMode.INVENTORY_BUTTON, null);
        Screen screen = Minecraft.m_91087_().f_91080_;
        AbstractButton button = (AbstractButton) screen.m_6702_().get(0);
        assertEquals(List.of(312, 62, "button.evbevel.open_map"), List.of(button.m_252754_(), button.m_252907_(),
            button.getTooltip().message().getString()));
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_ARGB);
        screen.render(new GuiGraphics(image), 0, 0, 0.0F);
        // The corner and 335, 85 share one colour and 336, 86 is untouched, so the button covers
        // 24 by 24 pixels.
        assertEquals(List.of(-14671840, -9408400, -1, -14671840, 0), List.of(image.getRGB(312, 62), image.getRGB(313, 63),
            image.getRGB(316, 66), image.getRGB(335, 85), image.getRGB(336, 86)));
        // With the mouse at 320, 70 over the button, its inside is drawn in another colour.
        screen.render(new GuiGraphics(image), 320, 70, 0.0F);
        assertEquals(-2039584, image.getRGB(313, 63));

        screen.mouseClicked(320, 70, 0);
        assertTrue(Minecraft.m_91087_().f_91080_ instanceof Fullscreen map && map.m_6702_().isEmpty());
        // A menu opened while JourneyMap is marked absent gets no button; the flag is restored at
        // once for later tests.
        ModList.get().setLoaded("journeymap", false);
        WaystoneSelectionMenu.open(player, WarpMode.INVENTORY_BUTTON, null);
        ModList.get().setLoaded("journeymap", true);
        assertTrue(Minecraft.m_91087_().f_91080_.m_6702_().isEmpty());
    }
}
