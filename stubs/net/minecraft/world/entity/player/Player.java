// Stand-in for Minecraft's Player: chat messages, abilities, inventory, experience level and open menu.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final List<String> messages = new ArrayList<>();
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory();
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu();
    public AbstractContainerMenu f_36096_ = inventoryMenu;
    public int f_36078_;

    public Player(Level level, UUID uuid) {
        super(level, uuid);
    }

    public void m_5661_(Component message, boolean actionBar) {
        // Messages are only recorded here, and the actionBar flag is ignored.
        messages.add(message.getString());
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public void m_6915_() {
        f_36096_ = inventoryMenu;
    }

    public void m_6885_() {
    }
}
