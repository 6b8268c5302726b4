/*
 * Client-side JourneyMap plugin that shows the player's known Waystones as clickable map markers.
 * Balm events keep two maps keyed by waystone UID: knownWaystones holds what should be shown, and
 * markers holds only the overlays actually on the map, so one waystone's marker can be replaced
 * without redrawing the others. A full-screen toggle button clears all markers and rebuilds them
 * from knownWaystones. A click or popup item on a marker sends a travel request through
 * MapTeleportNetwork, and events that arrive before initialize sets api are dropped.
 */
package dev.evbevel;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import journeymap.api.v2.client.IClientAPI;
import journeymap.api.v2.client.IClientPlugin;
import journeymap.api.v2.client.display.DisplayType;
import journeymap.api.v2.client.display.IOverlayListener;
import journeymap.api.v2.client.display.MarkerOverlay;
import journeymap.api.v2.client.event.FullscreenDisplayEvent;
import journeymap.api.v2.client.fullscreen.ModPopupMenu;
import journeymap.api.v2.client.fullscreen.ThemeButtonDisplay;
import journeymap.api.v2.client.model.MapImage;
import journeymap.api.v2.client.util.UIState;
import journeymap.api.v2.common.JourneyMapPlugin;
import journeymap.api.v2.common.event.FullscreenEventRegistry;

import net.blay09.mods.balm.api.Balm;
import net.blay09.mods.waystones.api.IWaystone;
import net.blay09.mods.waystones.api.KnownWaystonesEvent;
import net.blay09.mods.waystones.api.WaystoneUpdateReceivedEvent;
import net.blay09.mods.waystones.api.WaystonesAPI;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

import org.lwjgl.glfw.GLFW;

@JourneyMapPlugin(apiVersion = "2.0.0", dependencies = "waystones")
public final class JourneyMapWaystonesPlugin implements IClientPlugin {
    private static final ResourceLocation ICON = new ResourceLocation(EvbeVel.MOD_ID, "textures/gui/waystone_marker.png");
    private static final ResourceLocation BUTTON_ICON = new ResourceLocation(EvbeVel.MOD_ID, "textures/gui/waystone_button.png");
    /**
     * Stays null until initialize runs; the event handlers are registered in the constructor, so
     * they can fire earlier and must return while this is null.
     */
    private IClientAPI api;
    private final Map<UUID, MarkerOverlay> markers = new HashMap<>();
    private final Map<UUID, IWaystone> knownWaystones = new HashMap<>();
    /**
     * Static, so the on/off choice is shared by every instance rather than tied to one plugin
     * object.
     */
    private static boolean waystonesVisible = true;

    public JourneyMapWaystonesPlugin() {
        Balm.getEvents().onEvent(KnownWaystonesEvent.class, this::refreshMarkers);
        Balm.getEvents().onEvent(WaystoneUpdateReceivedEvent.class, this::updateMarker);
    }

    @Override
    public void initialize(IClientAPI api) {
        this.api = api;
        FullscreenEventRegistry.ADDON_BUTTON_DISPLAY_EVENT.subscribe(EvbeVel.MOD_ID, this::onAddonButtonDisplay);
    }

    private void onAddonButtonDisplay(FullscreenDisplayEvent.AddonButtonDisplayEvent event) {
        ThemeButtonDisplay display = event.getThemeButtonDisplay();
        display.addThemeToggleButton(
                "Waystones: On",
                "Waystones: Off",
                BUTTON_ICON,
                waystonesVisible,
                button -> {
                    // Flips the button's own state and then the field, keeping the button label
                    // and the markers on the map in step.
                    button.toggle();
                    setWaystonesVisible(!waystonesVisible);
                }
        );
    }

    private void setWaystonesVisible(boolean visible) {
        waystonesVisible = visible;
        if (api == null) {
            return;
        }

        // Removes every marker under this mod id before the rebuild, so toggling never leaves
        // duplicates behind.
        api.removeAll(EvbeVel.MOD_ID, DisplayType.Marker);
        markers.clear();
        if (visible) {
            // Loops over a copy of the values rather than over the live map.
            for (IWaystone waystone : new ArrayList<>(knownWaystones.values())) {
                showMarker(waystone);
            }
        }
    }

    @Override
    public String getModId() {
        return EvbeVel.MOD_ID;
    }

    private void refreshMarkers(KnownWaystonesEvent event) {
        if (api == null) {
            return;
        }

        // Clears waypoints under the waystones id and this mod's markers, then replaces
        // knownWaystones with exactly the event's list, so waystones missing from the event
        // disappear from the map.
        api.removeAllWaypoints("waystones");
        api.removeAll(EvbeVel.MOD_ID, DisplayType.Marker);
        markers.clear();
        knownWaystones.clear();

        for (IWaystone waystone : event.getWaystones()) {
            knownWaystones.put(waystone.getWaystoneUid(), waystone);
            showMarker(waystone);
        }
    }

    private void updateMarker(WaystoneUpdateReceivedEvent event) {
        if (api == null) {
            return;
        }

        IWaystone waystone = event.getWaystone();
        // The old marker is always removed first, so an update ends with either a fresh marker or
        // none.
        MarkerOverlay oldMarker = markers.remove(waystone.getWaystoneUid());
        if (oldMarker != null) {
            api.remove(oldMarker);
        }

        // Kept only when a local player exists and has activated this waystone; otherwise it is
        // also dropped from knownWaystones, so a later toggle will not bring it back.
        if (Minecraft.m_91087_().f_91074_ != null &&
                WaystonesAPI.isWaystoneActivated(Minecraft.m_91087_().f_91074_, waystone)) {
            knownWaystones.put(waystone.getWaystoneUid(), waystone);
            showMarker(waystone);
        } else {
            knownWaystones.remove(waystone.getWaystoneUid());
        }
    }

    private void showMarker(IWaystone waystone) {
        // While hidden, nothing is added to markers, but the waystone stays in knownWaystones so
        // turning markers back on restores it.
        if (!waystonesVisible) {
            return;
        }

        BlockPos markerPosition = waystone.getPos().m_6630_(2);
        String name = waystone.hasName() ? waystone.getName() : "Waystone";

        // The 64 by 64 texture is drawn at 32 by 32, and the anchor (16, 32) is the bottom centre
        // of the drawn icon, so its base sits on the marker position.
        MapImage icon = new MapImage(ICON, 64, 64);
        icon.setDisplayWidth(32)
                .setDisplayHeight(32)
                .setAnchorX(16)
                .setAnchorY(32);

        MarkerOverlay marker = new MarkerOverlay(EvbeVel.MOD_ID, markerPosition, icon);
        marker.setDimension(waystone.getDimension());
        marker.setTitle(name);
        marker.setLabel(name);
        marker.setOverlayGroupName("Waystones");
        marker.setOverlayListener(new IOverlayListener() {
            @Override
            public boolean onMouseClick(UIState state, Point2D.Double mouse, BlockPos position, int button, boolean doubleClick) {
                // The left button requests travel at once; other buttons do nothing here, and the
                // popup menu offers the same travel.
                if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
                    MapTeleportNetwork.requestTravel(waystone.getWaystoneUid());
                    return false;
                }

                return true;
            }

            @Override
            public void onOverlayMenuPopup(UIState state, Point2D.Double mouse, BlockPos position, ModPopupMenu menu) {
                // The captured name is fixed when the marker is built, so a renamed waystone keeps
                // its old menu text until an update replaces the marker.
                menu.addMenuItem("Travel to " + name, ignored -> MapTeleportNetwork.requestTravel(waystone.getWaystoneUid()));
            }
        });

        // The marker is recorded only after show succeeds; if show throws, markers gets no entry,
        // so a later update has nothing stale to remove.
        try {
            api.show(marker);
            markers.put(waystone.getWaystoneUid(), marker);
        } catch (Exception ignored) {
            // A marker that cannot be shown is simply left off the map.
        }
    }
}
