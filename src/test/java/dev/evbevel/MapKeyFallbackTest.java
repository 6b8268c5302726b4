/*
 * Checks the menu's map button when JourneyMap's fullscreen screen class cannot be loaded. The
 * test class is loaded again through a loader that hides that one class, so the mod and game
 * classes are defined afresh with their own static state. pressTheMapButtonTwice runs inside that
 * copy through reflection. It clicks the button once with a map key bound and once with none, and
 * returns what it saw.
 */
package dev.evbevel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.blaze3d.platform.InputConstants;
import net.blay09.mods.waystones.core.WarpMode;
import net.blay09.mods.waystones.menu.WaystoneSelectionMenu;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.Test;

public class MapKeyFallbackTest {
    private static final List<Object> SEEN = new ArrayList<>();

    /**
     * The mod runs again in a class loader that cannot find JourneyMap's fullscreen screen.
     */
    @Test
    void withoutTheMapScreenTheButtonPressesTheMapKeyOrTellsThePlayer() throws Exception {
        List<URL> path = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            path.add(new File(entry).toURI().toURL());
        }
        // With the platform loader as parent, class-path classes are not found through the
        // application loader, so this loader defines them itself and its refusal of Fullscreen
        // reaches the mod's code.
        try (URLClassLoader withoutMapScreen = new URLClassLoader(path.toArray(URL[]::new), ClassLoader.getPlatformClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.equals("journeymap.client.ui.fullscreen.Fullscreen")) {
                    throw new ClassNotFoundException(name);
                }
                return super.loadClass(name, resolve);
            }
        }) {
            // Expected order: the click closes the menu, the next client tick posts key 77 with
            // scancode -1 and leaves the map key pressed, and the unbound second click leaves only
            // the missing-key message.
            assertEquals(List.of(true, "77/-1", true, "message.evbevel.map_key_missing"),
                withoutMapScreen.loadClass(MapKeyFallbackTest.class.getName()).getMethod("pressTheMapButtonTwice").invoke(null));
        }
    }

    public static List<Object> pressTheMapButtonTwice() {
        ModList.get().setLoaded("journeymap", true);
        MinecraftForge.EVENT_BUS.register(JourneyMapMenuButton.class);
        MinecraftForge.EVENT_BUS.register(MapKeyFallbackTest.class);
        ServerPlayer player = new MinecraftServer().addPlayer(UUID.randomUUID());
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.join(player.m_20194_(), new LocalPlayer(player.m_20148_()));
        WaystoneSelectionMenu.open(player, WarpMode.INVENTORY_BUTTON, null);
        KeyMapping mapKey = new KeyMapping("key.journeymap.map_toggle_fullscreen", new InputConstants.Key(InputConstants.Type.KEYSYM, 77));
        minecraft.f_91066_.f_92059_ = new KeyMapping[] {mapKey};
        // Both clicks at 320, 70 fall inside the menu's map button, which MarkersTest finds at
        // 312, 62.
        minecraft.f_91080_.mouseClicked(320, 70, 0);
        SEEN.add(minecraft.f_91080_ == null);
        minecraft.tick();
        SEEN.add(mapKey.m_90859_());
        // With no key bound there is nothing to press, so the second click tells the player
        // instead.
        minecraft.f_91066_.f_92059_ = new KeyMapping[] {};
        WaystoneSelectionMenu.open(player, WarpMode.INVENTORY_BUTTON, null);
        minecraft.f_91080_.mouseClicked(320, 70, 0);
        SEEN.addAll(minecraft.f_91074_.messages);
        return SEEN;
    }

    @SubscribeEvent
    public static void onKey(InputEvent.Key event) {
        SEEN.add(event.key + "/" + event.scanCode);
    }
}
