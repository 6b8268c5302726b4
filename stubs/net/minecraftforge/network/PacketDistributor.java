// Stand-in for Forge's PacketDistributor: to the server, or to one player.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor<T> {
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(NetworkDirection.PLAY_TO_SERVER);
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT);
    private final NetworkDirection direction;

    private PacketDistributor(NetworkDirection direction) {
        this.direction = direction;
    }

    public PacketTarget noArg() {
        return new PacketTarget(direction, null);
    }

    public PacketTarget with(Supplier<T> player) {
        return new PacketTarget(direction, player);
    }

    /**
     * Unlike Forge's target, this one only records direction and player; SimpleChannel.send does
     * all delivery.
     */
    public record PacketTarget(NetworkDirection direction, Supplier<?> player) {
    }
}
