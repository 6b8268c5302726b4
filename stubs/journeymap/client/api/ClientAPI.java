// Stand-in for JourneyMap's client API: keeps the markers and waypoints on the map; a marker without a dimension is refused.
package journeymap.client.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import journeymap.api.v2.client.IClientAPI;
import journeymap.api.v2.client.display.DisplayType;
import journeymap.api.v2.client.display.MarkerOverlay;

public class ClientAPI implements IClientAPI {
    public final List<MarkerOverlay> markers = new ArrayList<>();
    public final Map<String, String> waypointOwners = new HashMap<>();

    @Override
    public void show(MarkerOverlay marker) {
        if (marker.getDimension() == null) {
            throw new IllegalArgumentException("A marker needs a dimension");
        }
        markers.add(marker);
    }

    @Override
    public void remove(MarkerOverlay marker) {
        markers.remove(marker);
    }

    @Override
    public void removeAll(String modId, DisplayType displayType) {
        // The display type is ignored here, so every marker of the mod is removed; JourneyMap
        // removes only the displayables of the given type.
        markers.removeIf(marker -> marker.getModId().equals(modId));
    }

    @Override
    public void removeAllWaypoints(String modId) {
        waypointOwners.values().removeIf(modId::equals);
    }
}
