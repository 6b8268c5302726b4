// Stand-in for JourneyMap's IClientPlugin: a plug-in that JourneyMap initialises.
package journeymap.api.v2.client;

public interface IClientPlugin {
    void initialize(IClientAPI api);

    String getModId();
}
