// Stand-in for JourneyMap's MarkerOverlay: an icon at a position, with its texts and listener.
package journeymap.api.v2.client.display;

import journeymap.api.v2.client.model.MapImage;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class MarkerOverlay {
    private final String modId;
    private final BlockPos point;
    private final MapImage icon;
    private ResourceKey<Level> dimension;
    private String title;
    private String label;
    private String overlayGroupName;
    private IOverlayListener overlayListener;

    public MarkerOverlay(String modId, BlockPos point, MapImage icon) {
        this.modId = modId;
        this.point = point;
        this.icon = icon;
    }

    public String getModId() {
        return modId;
    }

    public BlockPos getPoint() {
        return point;
    }

    public MapImage getIcon() {
        return icon;
    }

    public ResourceKey<Level> getDimension() {
        return dimension;
    }

    /**
     * Setters here return void, while JourneyMap's overlay setters return the overlay so that
     * calls can be chained.
     */
    public void setDimension(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getOverlayGroupName() {
        return overlayGroupName;
    }

    public void setOverlayGroupName(String overlayGroupName) {
        this.overlayGroupName = overlayGroupName;
    }

    public IOverlayListener getOverlayListener() {
        return overlayListener;
    }

    public void setOverlayListener(IOverlayListener overlayListener) {
        this.overlayListener = overlayListener;
    }
}
