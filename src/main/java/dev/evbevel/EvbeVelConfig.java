/*
 * Declares the mod's common config as a Forge config spec with two TOML sections. The map_teleport
 * section holds the Warp Stone requirement and the cooldown bypass. The cool_travel section holds
 * the enable flag, the Overworld-only limit, the facing and one duration in seconds for each of
 * the three phases. The static block defines every value on one shared builder and then builds
 * SPEC, which the mod constructor registers under evbevel-common.toml.
 */
package dev.evbevel;

import net.minecraftforge.common.ForgeConfigSpec;

public final class EvbeVelConfig {
    /**
     * Used only while the static block runs; every value must be defined on it before build() is
     * called, or it is left out of SPEC.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue REQUIRE_WARPSTONE;
    public static final ForgeConfigSpec.BooleanValue IGNORE_ALL_COOLDOWNS;
    public static final ForgeConfigSpec.BooleanValue COOL_TRAVEL;
    public static final ForgeConfigSpec.BooleanValue COOL_TRAVEL_OVERWORLD_ONLY;
    public static final ForgeConfigSpec.EnumValue<TravelFacing> COOL_TRAVEL_FACING;
    public static final ForgeConfigSpec.IntValue COOL_TRAVEL_ASCENT_SECONDS;
    public static final ForgeConfigSpec.IntValue COOL_TRAVEL_MOVE_SECONDS;
    public static final ForgeConfigSpec.IntValue COOL_TRAVEL_DESCENT_SECONDS;
    public static final ForgeConfigSpec SPEC;

    static {
        // Each push is matched by a pop before the next section starts; without the pop,
        // cool_travel would nest inside map_teleport and its keys would move in the file.
        BUILDER.push("map_teleport");

        REQUIRE_WARPSTONE = BUILDER
                .comment("Require the player to carry a Waystones Warp Stone to teleport from a JourneyMap marker.",
                        "The Warp Stone may be anywhere in the player's main inventory or offhand.")
                .define("requireWarpstone", false);

        IGNORE_ALL_COOLDOWNS = BUILDER
                .comment("Ignore Waystones cooldowns for JourneyMap teleports.",
                        "This bypasses the Warp Stone and inventory-button cooldowns, but keeps XP costs, unlock checks, dimensional warp rules, and teleport events.")
                .define("ignoreAllCooldowns", false);

        BUILDER.pop();
        BUILDER.push("cool_travel");

        COOL_TRAVEL = BUILDER
                .comment("Play a cinematic spectator flight before completing map teleports.")
                .define("coolTravel", false);

        COOL_TRAVEL_OVERWORLD_ONLY = BUILDER
                .comment("Only play cool travel when both the starting point and the destination are in the Overworld.",
                        "Trips involving any other dimension teleport instantly instead.")
                .define("coolTravelOverworldOnly", false);

        COOL_TRAVEL_FACING = BUILDER
                .comment("Direction the player is turned to before the ascent and kept facing during cool travel.",
                        "NONE keeps the direction the player was already looking.",
                        "The original direction is always restored when the trip ends.")
                .defineEnum("coolTravelFacing", TravelFacing.NORTH);

        // The lower bound of 1 rules out zero, so each of the three phases lasts at least one
        // second and at most 120.
        COOL_TRAVEL_ASCENT_SECONDS = BUILDER
                .comment("Duration in seconds of the upward part of cool travel.")
                .defineInRange("coolTravelAscentSeconds", 1, 1, 120);

        COOL_TRAVEL_MOVE_SECONDS = BUILDER
                .comment("Duration in seconds of the horizontal movement at height 400.")
                .defineInRange("coolTravelMoveSeconds", 1, 1, 120);

        COOL_TRAVEL_DESCENT_SECONDS = BUILDER
                .comment("Duration in seconds of the descent to the Waystone destination.")
                .defineInRange("coolTravelDescentSeconds", 1, 1, 120);

        BUILDER.pop();

        // Built last, after both sections are popped, so SPEC holds every key defined above.
        SPEC = BUILDER.build();
    }

    /**
     * Maps each choice to a fixed yaw in Minecraft's convention, where south is 0, west 90, north
     * 180 and east 270; NONE carries no yaw.
     */
    public enum TravelFacing {
        NONE(null),
        NORTH(180F),
        EAST(270F),
        SOUTH(0F),
        WEST(90F);

        /**
         * Boxed so that null can stand for NONE, meaning keep the player's current yaw.
         */
        private final Float yaw;

        TravelFacing(Float yaw) {
            this.yaw = yaw;
        }

        /**
         * Unboxes the stored yaw when one is present, for example EAST.resolve(37.5F) returns 270
         * while NONE.resolve(37.5F) returns 37.5.
         */
        public float resolve(float originalYaw) {
            return yaw == null ? originalYaw : yaw;
        }
    }

    private EvbeVelConfig() {
    }
}
