// Stand-in for JourneyMap's fullscreen map screen: opening it asks the plug-ins for their addon buttons.
package journeymap.client.ui.fullscreen;

import journeymap.api.v2.client.event.FullscreenDisplayEvent;
import journeymap.api.v2.client.fullscreen.ThemeButtonDisplay;
import journeymap.api.v2.common.event.FullscreenEventRegistry;
import net.minecraft.client.gui.screens.Screen;

public class Fullscreen extends Screen {
    public ThemeButtonDisplay addonButtons;

    @Override
    protected void init() {
        addonButtons = new ThemeButtonDisplay();
        FullscreenEventRegistry.ADDON_BUTTON_DISPLAY_EVENT.invoke(new FullscreenDisplayEvent.AddonButtonDisplayEvent(addonButtons));
    }
}
