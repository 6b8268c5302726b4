// Stand-in for Minecraft's BlockPos: a block position.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
    public BlockPos m_6630_(int n) {
        return new BlockPos(getX, getY + n, getZ);
    }
}
