// Stand-in for Minecraft's Entity: identity, level, position, rotation and motion.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final UUID uuid;
    protected Level level;
    protected double x;
    protected double y;
    protected double z;
    private float yRot;
    private float xRot;
    private boolean removed;
    public Vec3 deltaMovement = Vec3.f_82478_;
    public float f_19789_;
    public float f_19859_;
    public float f_19860_;

    public Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public MinecraftServer m_20194_() {
        return level.getServer();
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    /**
     * Any float is stored here, while Minecraft discards non-finite rotations.
     */
    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public boolean m_213877_() {
        return removed;
    }

    public void setRemoved() {
        removed = true;
    }

    /**
     * Minecraft's moveTo also records the old position and rotation and updates the bounding box.
     */
    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }
}
