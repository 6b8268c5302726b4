// Stand-in for Waystones' WaystoneSelectionScreenBase: one waystone button per waystone of the menu, in a column.
package net.blay09.mods.waystones.client.gui.screen;

import java.util.List;

import net.blay09.mods.waystones.api.IWaystone;
import net.blay09.mods.waystones.client.gui.widget.WaystoneButton;
import net.blay09.mods.waystones.menu.WaystoneSelectionMenu;
import net.minecraft.client.gui.screens.Screen;

public class WaystoneSelectionScreenBase extends Screen {
    private final WaystoneSelectionMenu menu;

    public WaystoneSelectionScreenBase(WaystoneSelectionMenu menu) {
        this.menu = menu;
    }

    @Override
    protected void init() {
        List<IWaystone> waystones = menu.getWaystones();
        // Every waystone goes into one column with no paging, unlike Waystones, whose selection
        // screen splits long lists into pages.
        for (int i = 0; i < waystones.size(); i++) {
            m_6702_().add(new WaystoneButton(f_96543_ / 2 - 100, 40 + i * 22, waystones.get(i), menu));
        }
    }
}
