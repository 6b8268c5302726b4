// Stand-in for Minecraft's client: the local player, the open screen, the options and the client tick.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final List<Runnable> tasks = new ArrayList<>();
    private MinecraftServer server;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void join(MinecraftServer server, LocalPlayer player) {
        this.server = server;
        f_91074_ = player;
        f_91080_ = null;
        tasks.clear();
    }

    public MinecraftServer getSingleplayerServer() {
        return server;
    }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            // The screen is always laid out at a fixed 400 by 300, unlike Minecraft, which passes
            // the window's scaled size.
            screen.init(400, 300);
        }
    }

    public void m_6937_(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        List<Runnable> queued = List.copyOf(tasks);
        tasks.clear();
        queued.forEach(Runnable::run);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        // Here one render tick pair follows each client tick; in Minecraft render ticks come with
        // drawn frames, not with client ticks.
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END));
    }
}
