// Stand-in for JourneyMap's IClientAPI: what a plug-in shows on the map.
package journeymap.api.v2.client;

import journeymap.api.v2.client.display.DisplayType;
import journeymap.api.v2.client.display.MarkerOverlay;

public interface IClientAPI {
    void show(MarkerOverlay marker) throws Exception;

    void remove(MarkerOverlay marker);

    void removeAll(String modId, DisplayType displayType);

    void removeAllWaypoints(String modId);
}
