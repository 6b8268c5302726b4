// Stand-in for JourneyMap's UIState: the state of the map view.
package journeymap.api.v2.client.util;

public class UIState {
}
