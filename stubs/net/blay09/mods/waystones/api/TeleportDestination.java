// Stand-in for Waystones' TeleportDestination: a level and a spot in it.
package net.blay09.mods.waystones.api;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public record TeleportDestination(ServerLevel getLevel, Vec3 getLocation) {
}
