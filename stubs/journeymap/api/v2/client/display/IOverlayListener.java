// Stand-in for JourneyMap's IOverlayListener: clicks and popup menus on an overlay.
package journeymap.api.v2.client.display;

import java.awt.geom.Point2D;

import journeymap.api.v2.client.fullscreen.ModPopupMenu;
import journeymap.api.v2.client.util.UIState;
import net.minecraft.core.BlockPos;

public interface IOverlayListener {
    boolean onMouseClick(UIState state, Point2D.Double mouse, BlockPos position, int button, boolean doubleClick);

    void onOverlayMenuPopup(UIState state, Point2D.Double mouse, BlockPos position, ModPopupMenu menu);
}
