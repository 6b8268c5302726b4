// Stand-in for Minecraft's KeyMapping: a named binding that counts its clicks.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private static final Map<InputConstants.Key, KeyMapping> BY_KEY = new HashMap<>();
    private final String name;
    private final InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Key key) {
        this.name = name;
        this.key = key;
        BY_KEY.put(key, this);
    }

    public static void m_90835_(InputConstants.Key key) {
        KeyMapping mapping = BY_KEY.get(key);
        if (mapping != null) {
            mapping.clickCount++;
        }
    }

    public String m_90860_() {
        return name;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    /**
     * Any key valued -1 counts as unbound here, whatever its type; Minecraft accepts only its own
     * unknown KEYSYM key.
     */
    public boolean m_90862_() {
        return key.m_84873_() == -1;
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
