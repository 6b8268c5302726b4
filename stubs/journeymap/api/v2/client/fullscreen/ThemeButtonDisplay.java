// Stand-in for JourneyMap's ThemeButtonDisplay: the addon buttons of the fullscreen map.
package journeymap.api.v2.client.fullscreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;

public class ThemeButtonDisplay {
    public final List<ThemeToggle> buttons = new ArrayList<>();

    public ThemeToggle addThemeToggleButton(String labelOn, String labelOff, ResourceLocation icon, boolean toggled,
                                            Consumer<ThemeToggle> onPress) {
        // The icon argument is dropped here, while JourneyMap draws it on the button.
        ThemeToggle button = new ThemeToggle(labelOn, labelOff, toggled, onPress);
        buttons.add(button);
        return button;
    }

    public static final class ThemeToggle {
        private final String labelOn;
        private final String labelOff;
        private final Consumer<ThemeToggle> onPress;
        private boolean toggled;

        private ThemeToggle(String labelOn, String labelOff, boolean toggled, Consumer<ThemeToggle> onPress) {
            this.labelOn = labelOn;
            this.labelOff = labelOff;
            this.toggled = toggled;
            this.onPress = onPress;
        }

        public void toggle() {
            toggled = !toggled;
        }

        public void press() {
            onPress.accept(this);
        }

        public String getLabel() {
            return toggled ? labelOn : labelOff;
        }
    }
}
