// Stand-in for Waystones' WarpMode: how a teleport was started.
package net.blay09.mods.waystones.core;

public enum WarpMode { INVENTORY_BUTTON, WARP_STONE, WAYSTONE_TO_WAYSTONE, CUSTOM }
