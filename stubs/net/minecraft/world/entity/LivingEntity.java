// Stand-in for Minecraft's LivingEntity: health, head and body rotation.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private float health = 20.0F;
    public float yHeadRot;
    public float yBodyRot;
    public float f_20886_;
    public float f_20884_;

    public LivingEntity(Level level, UUID uuid) {
        super(level, uuid);
    }

    public boolean m_6084_() {
        return !m_213877_() && health > 0.0F;
    }

    public void setHealth(float health) {
        // This stores the value as given, while Minecraft clamps it between zero and max health.
        this.health = health;
    }

    public void m_5616_(float yaw) {
        yHeadRot = yaw;
    }

    public void m_5618_(float yaw) {
        yBodyRot = yaw;
    }
}
