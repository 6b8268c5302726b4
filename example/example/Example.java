/*
 * Plays the host's part for a short demo. load marks the mods as present, builds the mod,
 * registers its event subscribers and starts the JourneyMap plug-in against MAP. startGame joins
 * the client to a fresh integrated server. main places and unlocks three waystones, opens the
 * fullscreen map and clicks the far waystone's marker. It then ticks until the player is no longer
 * a spectator and prints the markers, messages and final state. The tests reuse load, startGame,
 * tick and MAP.
 */
package example;

import java.awt.geom.Point2D;
import java.util.List;
import java.util.UUID;

import dev.evbevel.ClientMapCloser;
import dev.evbevel.CoolTravelManager;
import dev.evbevel.EvbeVel;
import dev.evbevel.JourneyMapMenuButton;
import dev.evbevel.JourneyMapWaystonesPlugin;
import dev.evbevel.WaystoneMenuTravelHook;
import journeymap.api.v2.client.display.MarkerOverlay;
import journeymap.api.v2.client.util.UIState;
import journeymap.client.api.ClientAPI;
import journeymap.client.ui.fullscreen.Fullscreen;
import net.blay09.mods.waystones.core.PlayerWaystoneManager;
import net.blay09.mods.waystones.core.Waystone;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;

/**
 * Does the host's part, what Forge, Minecraft and JourneyMap would do, and plays one short visit.
 */
public final class Example {
    /**
     * The one client API the plug-in is initialised with; main and the tests read its markers and
     * waypoint owners to see what the plug-in put on the map.
     */
    public static final ClientAPI MAP = new ClientAPI();
    private static boolean loaded;

    private Example() {
    }

    /**
     * Forge loading the mod and registering its subscribers, then JourneyMap starting the plug-in;
     * once per JVM.
     */
    public static void load() {
        // Returning early lets every test call load before its game without registering the
        // subscribers a second time.
        if (loaded) {
            return;
        }
        loaded = true;
        // Set before the mod is built, so any presence check made from here on finds all four
        // mods.
        for (String modId : List.of("evbevel", "waystones", "balm", "journeymap")) {
            ModList.get().setLoaded(modId, true);
        }
        new EvbeVel();
        for (Class<?> subscriber : List.of(CoolTravelManager.class, ClientMapCloser.class, WaystoneMenuTravelHook.class,
            JourneyMapMenuButton.class)) {
            MinecraftForge.EVENT_BUS.register(subscriber);
        }
        new JourneyMapWaystonesPlugin().initialize(MAP);
    }

    /**
     * Minecraft starting an integrated game: a new server, one player at 0, 64, 0 and its client.
     */
    public static ServerPlayer startGame() {
        // Every call makes a new server, and the client singleton is rejoined to it with a new
        // local player built from the server player.
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = server.addPlayer(UUID.randomUUID());
        player.moveTo(0.0D, 64.0D, 0.0D, 0.0F, 0.0F);
        Minecraft.m_91087_().join(server, new LocalPlayer(player.m_20148_()));
        return player;
    }

    /**
     * One game tick: the server's, then the client's.
     */
    public static void tick(ServerPlayer player) {
        // Server first, so the client's tick sees what the server did in the same tick.
        player.m_20194_().tick();
        Minecraft.m_91087_().tick();
    }

    public static void main(String[] args) {
        load();
        ServerPlayer player = startGame();
        // f_36078_ is the value the last line prints as the xp level.
        player.f_36078_ = 10;
        MinecraftServer server = player.m_20194_();
        Waystone far = Waystone.place(server, Level.f_46428_, new BlockPos(1200, 70, -300), "Far Outpost");
        // A null name is allowed; MarkersTest expects its marker to be titled Waystone.
        for (Waystone waystone : List.of(Waystone.place(server, Level.f_46428_, new BlockPos(10, 64, 10), "Home"), far,
            Waystone.place(server, Level.f_46428_, new BlockPos(-40, 63, 25), null))) {
            PlayerWaystoneManager.activateWaystone(player, waystone);
        }

        Minecraft.m_91087_().m_91152_(new Fullscreen());
        // Found by title, so this throws if the plug-in made no marker named like the far
        // waystone.
        MarkerOverlay marker = MAP.markers.stream().filter(m -> m.getTitle().equals(far.getName())).findFirst().orElseThrow();
        marker.getOverlayListener().onMouseClick(new UIState(), new Point2D.Double(), marker.getPoint(), 0, false);
        // Runs only while the player is a spectator, as a flight leaves them, for at most 7200
        // ticks; a trip made at once prints no tick lines.
        for (int tick = 1; tick <= 7200 && player.f_8941_.m_9290_() == GameType.SPECTATOR; tick++) {
            tick(player);
            if (tick % 20 == 0) {
                System.out.printf("tick %d: %.1f %.1f %.1f%n", tick, player.m_20185_(), player.m_20186_(), player.m_20189_());
            }
        }

        System.out.println("Markers on the map:");
        for (MarkerOverlay shown : MAP.markers) {
            System.out.println("  " + shown.getTitle() + " at " + shown.getPoint() + " in " + shown.getDimension()
                + ", group " + shown.getOverlayGroupName());
        }
        System.out.println("Messages: " + player.messages);
        System.out.printf("Player at %.1f %.1f %.1f in %s, %s, xp level %d, screen %s%n", player.m_20185_(), player.m_20186_(),
            player.m_20189_(), player.m_9236_().m_46472_(), player.f_8941_.m_9290_(), player.f_36078_, Minecraft.m_91087_().f_91080_);
    }
}
