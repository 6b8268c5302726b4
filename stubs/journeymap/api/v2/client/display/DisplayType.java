// Stand-in for JourneyMap's DisplayType: the kinds of things on the map.
package journeymap.api.v2.client.display;

public enum DisplayType { Marker }
