// Stand-in for Forge's ForgeConfigSpec: commented, sectioned values kept in a TOML file through night-config.
package net.minecraftforge.common;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

public final class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Defaults are written only for an absent file, while Forge's spec also corrects an existing
     * file and saves the fix.
     */
    public void load(File file) {
        if (!file.exists()) {
            CommentedConfig config = CommentedConfig.of(LinkedHashMap::new, TomlFormat.instance());
            for (ConfigValue<?> value : values) {
                config.set(value.path, value.defaultInFile());
                // Only the builder's comment lines are written here, while Forge also adds a range
                // line for ranged values and the allowed names for enums.
                config.setComment(value.path, " " + String.join("\n ", value.comment));
            }
            file.getParentFile().mkdirs();
            new TomlWriter().write(config, file, WritingMode.REPLACE);
        }
        CommentedConfig config = new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR);
        values.forEach(value -> value.load(config.get(value.path)));
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String[] comment = {};

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String... lines) {
            comment = lines;
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(), name, defaultValue);
        }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String name, E defaultValue) {
            return add(new EnumValue<>(), name, defaultValue);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            IntValue value = add(new IntValue(), name, defaultValue);
            value.min = min;
            value.max = max;
            return value;
        }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue) {
            value.path = new ArrayList<>(path);
            value.path.add(name);
            value.comment = comment;
            value.defaultValue = defaultValue;
            value.value = defaultValue;
            comment = new String[] {};
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public abstract static class ConfigValue<T> {
        List<String> path;
        String[] comment;
        T defaultValue;
        T value;

        /**
         * Before load this returns the default, while Forge's get throws.
         */
        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        Object defaultInFile() {
            return defaultValue;
        }

        abstract void load(Object raw);
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        @Override
        void load(Object raw) {
            value = raw instanceof Boolean bool ? bool : defaultValue;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private int min;
        private int max;

        @Override
        void load(Object raw) {
            value = raw instanceof Number number ? (int) Math.max(min, Math.min(max, number.longValue())) : defaultValue;
        }
    }

    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        @Override
        Object defaultInFile() {
            return defaultValue.name();
        }

        @Override
        void load(Object raw) {
            // Names must match exactly here, while Forge's default enum reading ignores case.
            value = Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants())
                .filter(constant -> constant.name().equals(raw)).findFirst().orElse(defaultValue);
        }
    }
}
