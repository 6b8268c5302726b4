// Stand-in for Minecraft's ServerGamePacketListenerImpl: its teleport moves the player within its level.
package net.minecraft.server.network;

import java.util.Set;

import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void m_9780_(double x, double y, double z, float yRot, float xRot, Set<?> relative) {
        player.moveTo(x, y, z, yRot, xRot);
    }
}
