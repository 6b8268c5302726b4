// Stand-in for Waystones' ModItemTags: the tag of Warp Stones.
package net.blay09.mods.waystones.tag;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class ModItemTags {
    public static final TagKey<Item> WARP_STONES = new TagKey<>(new ResourceLocation("waystones", "warp_stones"));
}
