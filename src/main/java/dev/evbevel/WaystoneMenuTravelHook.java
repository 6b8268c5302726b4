/*
 * Intercepts input on Waystones selection screens on the client and replaces the screen's own
 * travel action with a MenuTravelRequest to the server. A left click over a waystone button, or
 * Enter, keypad Enter or Space while a button reports m_93696_ as true, cancels the event and
 * sends that button's waystone id. The waystone is read from the button's private field through
 * reflection. If that read fails, the event is left alone and the screen handles the input as
 * usual. The server then checks the id against the open menu.
 */
package dev.evbevel;

import java.lang.reflect.Field;

import net.blay09.mods.waystones.api.IWaystone;
import net.blay09.mods.waystones.client.gui.screen.WaystoneSelectionScreenBase;
import net.blay09.mods.waystones.client.gui.widget.WaystoneButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/**
 * Registered on the Forge event bus for the client distribution only, since both handlers work
 * with screen classes.
 */
@Mod.EventBusSubscriber(modid = EvbeVel.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class WaystoneMenuTravelHook {
    private WaystoneMenuTravelHook() {
    }

    @SubscribeEvent
    public static void onMousePressed(ScreenEvent.MouseButtonPressed.Pre event) {
        // Only the left button is intercepted; every other button reaches the screen untouched.
        if (event.getButton() != GLFW.GLFW_MOUSE_BUTTON_LEFT || !(event.getScreen() instanceof WaystoneSelectionScreenBase screen)) {
            return;
        }

        // Only the first button under the cursor is considered; the loop returns after it whether
        // or not its waystone could be read.
        for (GuiEventListener child : screen.m_6702_()) {
            if (child instanceof WaystoneButton button && button.m_5953_(event.getMouseX(), event.getMouseY())) {
                IWaystone waystone = getWaystone(button);
                if (waystone != null) {
                    // Cancelling stops the screen's own click handling, so only the server request
                    // triggers travel.
                    event.setCanceled(true);
                    requestTravel(waystone);
                }
                return;
            }
        }
    }

    @SubscribeEvent
    public static void onKeyPressed(ScreenEvent.KeyPressed.Pre event) {
        if (!(event.getScreen() instanceof WaystoneSelectionScreenBase screen)) {
            return;
        }
        // Any key other than Enter, keypad Enter or Space passes through to the screen untouched.
        if (event.getKeyCode() != GLFW.GLFW_KEY_ENTER && event.getKeyCode() != GLFW.GLFW_KEY_KP_ENTER
            && event.getKeyCode() != GLFW.GLFW_KEY_SPACE) {
            return;
        }

        for (GuiEventListener child : screen.m_6702_()) {
            // The first button for which m_93696_ is true decides the outcome, mirroring the click
            // handler.
            if (child instanceof WaystoneButton button && button.m_93696_()) {
                IWaystone waystone = getWaystone(button);
                if (waystone != null) {
                    event.setCanceled(true);
                    requestTravel(waystone);
                }
                return;
            }
        }
    }

    private static void requestTravel(IWaystone waystone) {
        MapTeleportNetwork.requestMenuTravel(waystone.getWaystoneUid());
    }

    // The button does not expose its waystone, so read the private field reflectively
    private static IWaystone getWaystone(WaystoneButton button) {
        // The field is looked up again on every call. Any reflective failure, or a value that is
        // not an IWaystone, yields null, which makes both handlers fall back to the screen's
        // normal behaviour.
        try {
            Field waystoneField = WaystoneButton.class.getDeclaredField("waystone");
            waystoneField.setAccessible(true);
            return (IWaystone) waystoneField.get(button);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
