// Stand-in for Balm's BalmEvents: listeners by event class, called when an event of that class is fired.
package net.blay09.mods.balm.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class BalmEvents {
    private final List<Listener<?>> listeners = new CopyOnWriteArrayList<>();

    public <T> void onEvent(Class<T> type, Consumer<T> listener) {
        listeners.add(new Listener<>(type, listener));
    }

    public void fireEvent(Object event) {
        listeners.forEach(listener -> listener.accept(event));
    }

    private record Listener<T>(Class<T> type, Consumer<T> consumer) {
        void accept(Object event) {
            if (type.isInstance(event)) {
                consumer.accept(type.cast(event));
            }
        }
    }
}
