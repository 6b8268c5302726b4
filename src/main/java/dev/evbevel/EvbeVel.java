package dev.evbevel;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(EvbeVel.MOD_ID)
public final class EvbeVel {
    public static final String MOD_ID = "evbevel";

    /**
     * The config file name comes from MOD_ID, giving evbevel-common.toml; it is
     * registered before game rules and networking.
     */
    public EvbeVel() {
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.COMMON,
                EvbeVelConfig.SPEC,
                MOD_ID + "-common.toml"
        );
        ModGameRules.init();
        MapTeleportNetwork.register();
    }
}
