// Stand-in for Waystones' Waystone: a placed waystone, known to the server it stands on; renaming it sends an update.
package net.blay09.mods.waystones.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.blay09.mods.balm.api.Balm;
import net.blay09.mods.waystones.api.IWaystone;
import net.blay09.mods.waystones.api.WaystoneUpdateReceivedEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class Waystone implements IWaystone {
    private static final Map<UUID, Waystone> ALL = new HashMap<>();
    private final MinecraftServer server;
    private final UUID uid = UUID.randomUUID();
    private final ResourceKey<Level> dimension;
    private final BlockPos pos;
    private String name;

    private Waystone(MinecraftServer server, ResourceKey<Level> dimension, BlockPos pos, String name) {
        this.server = server;
        this.dimension = dimension;
        this.pos = pos;
        this.name = name;
    }

    public static Waystone place(MinecraftServer server, ResourceKey<Level> dimension, BlockPos pos, String name) {
        Waystone waystone = new Waystone(server, dimension, pos, name);
        ALL.put(waystone.uid, waystone);
        return waystone;
    }

    public static Optional<IWaystone> find(MinecraftServer server, UUID uid) {
        return Optional.ofNullable(ALL.get(uid)).filter(waystone -> waystone.server == server).map(IWaystone.class::cast);
    }

    /**
     * The update event fires at once, on this thread; in Waystones it is fired on the client when
     * a waystone update message arrives.
     */
    public void setName(String name) {
        this.name = name;
        Balm.getEvents().fireEvent(new WaystoneUpdateReceivedEvent(this));
    }

    @Override
    public UUID getWaystoneUid() {
        return uid;
    }

    @Override
    public BlockPos getPos() {
        return pos;
    }

    @Override
    public boolean hasName() {
        return name != null && !name.isEmpty();
    }

    @Override
    public String getName() {
        return hasName() ? name : "";
    }

    @Override
    public ResourceKey<Level> getDimension() {
        return dimension;
    }
}
