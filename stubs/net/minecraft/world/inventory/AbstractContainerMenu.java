// Stand-in for Minecraft's AbstractContainerMenu: a menu that a player has open.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
}
