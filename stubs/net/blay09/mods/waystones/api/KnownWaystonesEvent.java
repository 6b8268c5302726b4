// Stand-in for Waystones' KnownWaystonesEvent: every waystone a player has activated.
package net.blay09.mods.waystones.api;

import java.util.List;

public record KnownWaystonesEvent(List<IWaystone> getWaystones) {
}
