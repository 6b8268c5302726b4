/*
 * Checks that loading the mod registers the cool-travel game rule, on by default, and writes
 * config/evbevel-common.toml. It also checks that building the mod again rereads the file: a
 * missing file is rewritten with defaults, and values of the wrong type or out of range come back
 * corrected.
 */
package dev.evbevel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class ConfigTest {
    @Test
    void loadingRegistersTheGameRuleAndTheConfigFile() {
        TestGame.start();
        assertTrue(new MinecraftServer().getGameRules().m_46207_(ModGameRules.COOL_TRAVEL));
        assertTrue(Files.isRegularFile(Path.of("config/evbevel-common.toml")));
    }

    @Test
    void theFileIsWrittenWithDefaultsAndItsEditsAreReadAndCorrected() throws IOException {
        TestGame.start();
        Path file = Path.of("config/evbevel-common.toml");
        // Deleting the file makes the next build write it again from defaults.
        Files.delete(file);
        new EvbeVel();
        String text = Files.readString(file);
        for (String line : List.of("[map_teleport]", "requireWarpstone = false", "[cool_travel]", "coolTravelFacing = \"NORTH\"",
            "# NONE keeps the direction the player was already looking.", "coolTravelDescentSeconds = 1")) {
            assertTrue(text.contains(line), line);
        }
        // Every edit starts from the default text; 500 and 0 are out of range and come back as 120
        // and 1, and the string "yes" for a boolean comes back as false.
        Files.writeString(file, text.replace("coolTravel = false", "coolTravel = true").replace("NORTH", "EAST")
            .replace("requireWarpstone = false", "requireWarpstone = \"yes\"").replace("coolTravelMoveSeconds = 1", "coolTravelMoveSeconds = 500")
            .replace("coolTravelAscentSeconds = 1", "coolTravelAscentSeconds = 0"));
        new EvbeVel();
        assertEquals(List.of(true, EvbeVelConfig.TravelFacing.EAST, false, 120, 1), List.of(EvbeVelConfig.COOL_TRAVEL.get(),
            EvbeVelConfig.COOL_TRAVEL_FACING.get(), EvbeVelConfig.REQUIRE_WARPSTONE.get(), EvbeVelConfig.COOL_TRAVEL_MOVE_SECONDS.get(),
            EvbeVelConfig.COOL_TRAVEL_ASCENT_SECONDS.get()));
        // UP is not a facing the config accepts, so the default NORTH is read instead.
        Files.writeString(file, text.replace("NORTH", "UP"));
        new EvbeVel();
        assertEquals(EvbeVelConfig.TravelFacing.NORTH, EvbeVelConfig.COOL_TRAVEL_FACING.get());
    }
}
