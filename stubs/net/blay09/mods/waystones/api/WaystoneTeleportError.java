// Stand-in for Waystones' WaystoneTeleportError: why a teleport was refused, with a translation key.
package net.blay09.mods.waystones.api;

public class WaystoneTeleportError {
    private final String translationKey;

    public WaystoneTeleportError(String translationKey) {
        this.translationKey = translationKey;
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public static class NotEnoughXp extends WaystoneTeleportError {
        public NotEnoughXp() {
            super("chat.waystones.not_enough_xp");
        }
    }

    public static class WarpModeRejected extends WaystoneTeleportError {
        public WarpModeRejected() {
            super("chat.waystones.warp_mode_rejected");
        }
    }
}
