// Stand-in for Minecraft's InputConstants: a key or mouse button and its kind.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public enum Type { KEYSYM, SCANCODE, MOUSE }

    public record Key(Type m_84868_, int m_84873_) {
    }
}
