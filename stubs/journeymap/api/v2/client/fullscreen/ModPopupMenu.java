// Stand-in for JourneyMap's ModPopupMenu: the items of a marker's popup menu.
package journeymap.api.v2.client.fullscreen;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;

public class ModPopupMenu {
    public final Map<String, Consumer<BlockPos>> items = new LinkedHashMap<>();

    public ModPopupMenu addMenuItem(String label, Consumer<BlockPos> action) {
        items.put(label, action);
        return this;
    }
}
