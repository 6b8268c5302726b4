// Stand-in for Minecraft's GameRules: registered rules, with one set of values per server.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public final class GameRules {
    private static final Map<Key<?>, Type<?>> RULES = new HashMap<>();
    private final Map<Key<?>, Object> values = new HashMap<>();

    public GameRules() {
        RULES.forEach((key, type) -> values.put(key, type.create.get()));
    }

    public static <T> Key<T> m_46189_(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(name);
        // A duplicate name replaces the old rule silently here, while Minecraft throws on
        // duplicate registration.
        RULES.put(key, type);
        return key;
    }

    public boolean m_46207_(Key<BooleanValue> key) {
        return getRule(key).value;
    }

    @SuppressWarnings("unchecked")
    public <T> T getRule(Key<T> key) {
        return (T) values.get(key);
    }

    public enum Category { PLAYER }

    public record Key<T>(String name) {
    }

    public record Type<T>(java.util.function.Supplier<T> create) {
    }

    public static final class BooleanValue {
        private boolean value;

        private BooleanValue(boolean value) {
            this.value = value;
        }

        public static Type<BooleanValue> m_46250_(boolean value) {
            return new Type<>(() -> new BooleanValue(value));
        }

        /**
         * Unlike Minecraft's set, this one takes no server and runs no change callback.
         */
        public void set(boolean value) {
            this.value = value;
        }
    }
}
