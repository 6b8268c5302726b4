package dev.evbevel;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class ConfigTest {
    @Test
    void loadingRegistersTheGameRuleAndTheConfigFile() {
        TestGame.start();
        assertTrue(new MinecraftServer().getGameRules().m_46207_(ModGameRules.COOL_TRAVEL));
        assertTrue(new File("config/evbevel-common.toml").isFile());
    }
}
