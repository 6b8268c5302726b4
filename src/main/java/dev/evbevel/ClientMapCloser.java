/*
 * Client-side view lock for the cool travel flight. startCoolTravel records travelYaw and raises
 * coolTravelActive. While the flag is up, mouse clicks and scrolls are cancelled whenever f_91080_
 * is null, and queued key clicks are drained at tick start. The local player's yaw and pitch
 * fields, and the camera angles, are pinned to travelYaw and LOOK_DOWN_PITCH at client tick end,
 * render tick end and on each camera-angle event. finishCoolTravel lowers the flag and writes the
 * final yaw and pitch; the flag also drops by itself at a client tick end when f_91074_ is null.
 */
package dev.evbevel;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = EvbeVel.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
@OnlyIn(Dist.CLIENT)
public final class ClientMapCloser {
    /**
     * Static, so one travel state exists per client; it is raised only by startCoolTravel and
     * lowered by finishCoolTravel or by onClientTick when there is no player.
     */
    private static boolean coolTravelActive;
    /**
     * Written before the flag is raised and before lockViewDown, which reads it, and kept for the
     * whole flight.
     */
    private static float travelYaw;

    private ClientMapCloser() {
    }

    /**
     * Passes null to m_91152_, the same call openJourneyMap uses with a Screen to show the map.
     */
    public static void closeJourneyMap() {
        Minecraft.m_91087_().m_91152_(null);
    }

    /**
     * lockViewDown runs at once, so the player fields already hold the travel view before any tick
     * or render handler fires.
     */
    public static void startCoolTravel(float yaw, float pitch) {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91152_(null);
        travelYaw = yaw;
        coolTravelActive = true;
        lockViewDown(minecraft);
    }

    /**
     * Clearing the flag first stops the tick, render and camera handlers from re-pinning the view,
     * so the yaw and pitch written below stay in place. The m_91152_(null) call happens only when
     * landed is true. Unlike lockViewDown, the pitch here comes from the argument.
     */
    public static void finishCoolTravel(float yaw, float pitch, boolean landed) {
        Minecraft minecraft = Minecraft.m_91087_();
        coolTravelActive = false;
        if (landed) {
            minecraft.m_91152_(null);
        }
        LocalPlayer player = minecraft.f_91074_;
        if (player != null) {
            player.m_146922_(yaw);
            player.m_5616_(yaw);
            player.m_5618_(yaw);
            player.m_146926_(pitch);
            player.f_19859_ = yaw;
            player.f_19860_ = pitch;
            player.f_20886_ = yaw;
            player.f_20884_ = yaw;
        }
    }

    @SubscribeEvent
    public static void onMouseButton(InputEvent.MouseButton.Pre event) {
        // Input is blocked only while f_91080_ is null; when it holds a value the event passes
        // through untouched.
        if (coolTravelActive && Minecraft.m_91087_().f_91080_ == null) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        // Scroll events follow the same rule as onMouseButton.
        if (coolTravelActive && Minecraft.m_91087_().f_91080_ == null) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // At tick start, m_90859_ is called on each mapping in f_92056_ until it returns false,
        // consuming every queued press.
        if (event.phase == TickEvent.Phase.START && coolTravelActive) {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91080_ == null) {
                for (KeyMapping key : minecraft.f_91066_.f_92056_) {
                    while (key.m_90859_()) {
                        // drain queued clicks so no key action fires during travel
                    }
                }
            }
        }
        if (event.phase == TickEvent.Phase.END && coolTravelActive) {
            Minecraft minecraft = Minecraft.m_91087_();
            // With no player there is nothing to pin, so the flag is dropped and stays down until
            // startCoolTravel runs again.
            if (minecraft.f_91074_ == null) {
                coolTravelActive = false;
                return;
            }
            lockViewDown(minecraft);
        }
    }

    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        // Overrides the camera angles, including roll, each time they are computed, so the
        // rendered view matches the lock even between ticks.
        if (coolTravelActive) {
            event.setYaw(travelYaw);
            event.setPitch(CoolTravelManager.LOOK_DOWN_PITCH);
            event.setRoll(0.0F);
        }
    }

    @SubscribeEvent
    public static void onRenderTick(TickEvent.RenderTickEvent event) {
        // Re-pins the player fields after every rendered frame, in addition to the client tick
        // end.
        if (event.phase == TickEvent.Phase.END && coolTravelActive) {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91074_ != null) {
                lockViewDown(minecraft);
            }
        }
    }

    /**
     * Every yaw field gets travelYaw and both pitch fields get LOOK_DOWN_PITCH, so no two differ.
     * Nothing happens if f_91074_ is null.
     */
    private static void lockViewDown(Minecraft minecraft) {
        LocalPlayer player = minecraft.f_91074_;
        if (player != null) {
            player.m_146922_(travelYaw);
            player.m_5616_(travelYaw);
            player.m_5618_(travelYaw);
            player.m_146926_(CoolTravelManager.LOOK_DOWN_PITCH);
            player.f_19859_ = travelYaw;
            player.f_19860_ = CoolTravelManager.LOOK_DOWN_PITCH;
            player.f_20886_ = travelYaw;
            player.f_20884_ = travelYaw;
        }
    }
}
