// Stand-in for Waystones' WaystoneUpdateReceivedEvent: one waystone changed.
package net.blay09.mods.waystones.api;

public record WaystoneUpdateReceivedEvent(IWaystone getWaystone) {
}
