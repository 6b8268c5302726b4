// Stand-in for Minecraft's MinecraftServer: the integrated server with overworld and nether, its rules and players.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;

public class MinecraftServer {
    private final GameRules gameRules = new GameRules();
    /**
     * There is no end level, so getLevel(Level.END) gives null here, while Minecraft's server also
     * has the end.
     */
    private final List<ServerLevel> levels = List.of(new ServerLevel(this, Level.f_46428_), new ServerLevel(this, Level.NETHER));
    private final List<ServerPlayer> players = new ArrayList<>();

    public GameRules getGameRules() {
        return gameRules;
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.stream().filter(level -> level.m_46472_() == dimension).findFirst().orElse(null);
    }

    public ServerPlayer addPlayer(UUID id) {
        ServerPlayer player = new ServerPlayer(getLevel(Level.f_46428_), id);
        players.add(player);
        return player;
    }

    public ServerPlayer getPlayer(UUID id) {
        return players.stream().filter(player -> player.m_20148_().equals(id)).findFirst().orElse(null);
    }

    public void tick() {
        // No game logic runs between the two phases posted here.
        for (ServerPlayer player : List.copyOf(players)) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }

    public void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        player.setRemoved();
        players.remove(player);
    }

    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
    }
}
