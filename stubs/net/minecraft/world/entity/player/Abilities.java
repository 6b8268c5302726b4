// Stand-in for Minecraft's Abilities: flight flags and speeds.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35935_;
    public boolean f_35936_;
    private float flyingSpeed = 0.05F;
    private float walkingSpeed = 0.1F;

    public float m_35942_() {
        return flyingSpeed;
    }

    public float m_35947_() {
        return walkingSpeed;
    }

    public void m_35943_(float speed) {
        flyingSpeed = speed;
    }

    public void m_35948_(float speed) {
        walkingSpeed = speed;
    }
}
