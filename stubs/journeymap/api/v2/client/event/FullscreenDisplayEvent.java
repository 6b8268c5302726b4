// Stand-in for JourneyMap's FullscreenDisplayEvent: the fullscreen map asks for addon buttons.
package journeymap.api.v2.client.event;

import journeymap.api.v2.client.fullscreen.ThemeButtonDisplay;

public class FullscreenDisplayEvent {
    public record AddonButtonDisplayEvent(ThemeButtonDisplay getThemeButtonDisplay) {
    }
}
