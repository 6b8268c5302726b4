// Stand-in for Minecraft's Options: the key mappings, the nine hotbar keys among them.
package net.minecraft.client;

import java.util.stream.IntStream;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
    public final KeyMapping[] f_92056_ = IntStream.rangeClosed(1, 9)
        .mapToObj(slot -> new KeyMapping("key.hotbar." + slot, new InputConstants.Key(InputConstants.Type.KEYSYM, 48 + slot)))
        .toArray(KeyMapping[]::new);
    public KeyMapping[] f_92059_ = f_92056_.clone();
}
