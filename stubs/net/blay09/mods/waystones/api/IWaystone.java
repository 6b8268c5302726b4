// Stand-in for Waystones' IWaystone: a waystone's identity, place and name.
package net.blay09.mods.waystones.api;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public interface IWaystone {
    UUID getWaystoneUid();

    BlockPos getPos();

    boolean hasName();

    String getName();

    ResourceKey<Level> getDimension();
}
