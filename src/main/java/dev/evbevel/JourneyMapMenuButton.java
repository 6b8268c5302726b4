/*
 * Adds a map button to waystone selection screens when the journeymap mod is loaded, and opens
 * JourneyMap's fullscreen map when it is pressed. onScreenInit places a MapItemButton whose press
 * runs openJourneyMap. That first tries to construct the fullscreen map screen by reflection and,
 * failing that, replays the bound fullscreen map key on the next tick. If neither path applies, a
 * chat message is shown.
 */
package dev.evbevel;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.Arrays;
import java.util.Locale;

import net.blay09.mods.waystones.client.gui.screen.WaystoneSelectionScreenBase;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = EvbeVel.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class JourneyMapMenuButton {
    private JourneyMapMenuButton() {
    }

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof WaystoneSelectionScreenBase screen) || !ModList.get().isLoaded("journeymap")) {
            return;
        }

        // Offset from the screen centre: with f_96543_ 400 and f_96544_ 300 the button's corner
        // lands at (312, 62).
        int x = screen.f_96543_ / 2 + 112;
        int y = screen.f_96544_ / 2 - 88;
        event.addListener(new MapItemButton(x, y, JourneyMapMenuButton::openJourneyMap));
    }

    private static void openJourneyMap() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (openFullscreenScreen(minecraft)) {
            return;
        }

        // Takes the first mapping in f_92059_ whose name passes isFullscreenMapKey, so array order
        // decides between several matches.
        KeyMapping mapKey = Arrays.stream(minecraft.f_91066_.f_92059_)
            .filter(JourneyMapMenuButton::isFullscreenMapKey)
            .findFirst()
            .orElse(null);

        // When m_90862_() is true this branch is skipped and the code falls through to the chat
        // message, as if no key existed.
        if (mapKey != null && !mapKey.m_90862_()) {
            minecraft.m_91152_(null);
            InputConstants.Key key = mapKey.getKey();
            // simulate a press of JourneyMap's own fullscreen key on the next tick
            minecraft.m_6937_(() -> {
                // The bound key goes to KeyMapping.m_90835_ first, then a matching input event is
                // posted so event-bus listeners also see the press.
                KeyMapping.m_90835_(key);
                if (key.m_84868_() == InputConstants.Type.MOUSE) {
                    // Mouse bindings are posted as a button event; keyboard bindings are posted as
                    // a key event with the scancode looked up through GLFW. Both use GLFW_PRESS
                    // and no modifiers.
                    MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Post(key.m_84873_(), GLFW.GLFW_PRESS, 0));
                } else {
                    int scanCode = GLFW.glfwGetKeyScancode(key.m_84873_());
                    MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key.m_84873_(), scanCode, GLFW.GLFW_PRESS, 0));
                }
            });
            return;
        }

        // The message is sent only if f_91074_ is set; otherwise the press has no visible effect.
        if (minecraft.f_91074_ != null) {
            minecraft.f_91074_.m_5661_(Component.m_237115_("message.evbevel.map_key_missing"), false);
        }
    }

    /**
     * Returns true only when the class loads, is a Screen and builds through a no-argument
     * constructor. Any reflective failure or LinkageError returns false so the key fallback runs.
     */
    private static boolean openFullscreenScreen(Minecraft minecraft) {
        try {
            Class<?> screenClass = Class.forName("journeymap.client.ui.fullscreen.Fullscreen");
            if (!Screen.class.isAssignableFrom(screenClass)) {
                return false;
            }

            Screen mapScreen = (Screen) screenClass.getDeclaredConstructor().newInstance();
            minecraft.m_91152_(mapScreen);
            return true;
        } catch (ReflectiveOperationException | LinkageError exception) {
            return false;
        }
    }

    private static boolean isFullscreenMapKey(KeyMapping keyMapping) {
        // Case-insensitive: a mapping named Key.JourneyMap.Map_FullScreen lowercases to
        // key.journeymap.map_fullscreen and matches, while key.journeymap.minimap does not.
        String name = keyMapping.m_90860_().toLowerCase(Locale.ROOT);
        return name.startsWith("key.journeymap.")
            && (name.contains("fullscreen") || name.contains("full_screen"));
    }

    private static final class MapItemButton extends AbstractButton {
        /**
         * One item stack shared by every button instance, used only as the drawn icon.
         */
        private static final ItemStack MAP_ICON = new ItemStack(Items.f_42573_);
        private final Runnable onPress;

        private MapItemButton(int x, int y, Runnable onPress) {
            // Fixed 24×24 size with an empty label, so the tooltip carries the only text.
            super(x, y, 24, 24, Component.m_237119_());
            this.onPress = onPress;
            m_257544_(Tooltip.m_257550_(Component.m_237115_("button.evbevel.open_map")));
        }

        @Override
        public void m_5691_() {
            this.onPress.run();
        }

        @Override
        public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            // The inner fill colour depends on m_198029_(). The outer rectangle covers the full
            // size and the inner one is inset by 1 on each side, leaving a one-pixel border, with
            // the icon drawn 4 in from the top-left.
            int background = this.m_198029_() ? -2039584 : -9408400;
            graphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, -14671840);
            graphics.m_280509_(this.m_252754_() + 1, this.m_252907_() + 1, this.m_252754_() + this.f_93618_ - 1, this.m_252907_() + this.f_93619_ - 1, background);
            graphics.m_280480_(MAP_ICON, this.m_252754_() + 4, this.m_252907_() + 4);
        }

        @Override
        protected void m_168797_(NarrationElementOutput narrationElementOutput) {
            this.m_168802_(narrationElementOutput);
        }
    }
}
