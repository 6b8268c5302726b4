// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;

public class ItemStack {
    /**
     * Minecraft's empty stack holds air, not a null item.
     */
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public boolean m_204117_(TagKey<Item> tag) {
        return !m_41619_() && item.tags.contains(tag);
    }

    public int getCount() {
        return count;
    }

    public void shrink(int amount) {
        count -= amount;
    }
}
