/*
 * Holds the journeyCoolTravel game-rule key, which handleTravel requires before animated travel
 * can start.
 */
package dev.evbevel;

import net.minecraft.world.level.GameRules;

public final class ModGameRules {
    public static final GameRules.Key<GameRules.BooleanValue> COOL_TRAVEL = GameRules.m_46189_(
        "journeyCoolTravel",
        GameRules.Category.PLAYER,
        GameRules.BooleanValue.m_46250_(true)
    );

    private ModGameRules() {
    }

    /**
     * This method is empty; calling it initializes the class, which runs the static rule creation
     * above.
     */
    public static void init() {
    }
}
