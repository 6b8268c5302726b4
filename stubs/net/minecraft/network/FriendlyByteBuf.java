// Stand-in for Minecraft's FriendlyByteBuf: writes and reads a netty ByteBuf.
package net.minecraft.network;

import java.util.UUID;

import io.netty.buffer.ByteBuf;

/**
 * Minecraft's class extends ByteBuf, while this one only wraps one.
 */
public class FriendlyByteBuf {
    private final ByteBuf buffer;

    public FriendlyByteBuf(ByteBuf buffer) {
        this.buffer = buffer;
    }

    public void writeFloat(float value) {
        buffer.writeFloat(value);
    }

    public float readFloat() {
        return buffer.readFloat();
    }

    public void writeBoolean(boolean value) {
        buffer.writeBoolean(value);
    }

    public boolean readBoolean() {
        return buffer.readBoolean();
    }

    public void m_130077_(UUID id) {
        buffer.writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits());
    }

    public UUID m_130259_() {
        return new UUID(buffer.readLong(), buffer.readLong());
    }
}
