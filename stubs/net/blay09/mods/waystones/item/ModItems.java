// Stand-in for Waystones' ModItems: the Warp Stone, which carries the Warp Stone tag.
package net.blay09.mods.waystones.item;

import net.blay09.mods.waystones.tag.ModItemTags;
import net.minecraft.world.item.Item;

public final class ModItems {
    public static final Item WARP_STONE = new Item(ModItemTags.WARP_STONES);
}
