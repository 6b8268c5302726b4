// Stand-in for JourneyMap's FullscreenEventRegistry: listeners of the fullscreen map's events.
package journeymap.api.v2.common.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import journeymap.api.v2.client.event.FullscreenDisplayEvent;

public final class FullscreenEventRegistry {
    public static final Registry<FullscreenDisplayEvent.AddonButtonDisplayEvent> ADDON_BUTTON_DISPLAY_EVENT = new Registry<>();

    public static final class Registry<T> {
        private final List<Consumer<T>> listeners = new CopyOnWriteArrayList<>();

        public void subscribe(String modId, Consumer<T> listener) {
            listeners.add(listener);
        }

        public void invoke(T event) {
            listeners.forEach(listener -> listener.accept(event));
        }
    }
}
