// Stand-in for Minecraft's Items: the map item.
package net.minecraft.world.item;

public final class Items {
    public static final Item f_42573_ = new Item();
}
