// Stand-in for Minecraft's ServerPlayer: game mode, connection and teleport between levels.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);

    public ServerPlayer(ServerLevel level, UUID uuid) {
        super(level, uuid);
    }

    public boolean m_143403_(GameType gameType) {
        if (f_8941_.gameType == gameType) {
            return false;
        }
        f_8941_.gameType = gameType;
        // Only the flight flags change here, while Minecraft also sets the invulnerability and
        // building flags and tells clients.
        Abilities abilities = m_150110_();
        abilities.f_35936_ = gameType == GameType.CREATIVE || gameType == GameType.SPECTATOR;
        abilities.f_35935_ = gameType == GameType.SPECTATOR || (gameType == GameType.CREATIVE && abilities.f_35935_);
        return true;
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        this.level = level;
        moveTo(x, y, z, yRot, xRot);
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) level;
    }
}
