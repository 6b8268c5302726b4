// Stand-in for JourneyMap's MapImage: a texture and how it is drawn.
package journeymap.api.v2.client.model;

import net.minecraft.resources.ResourceLocation;

public class MapImage {
    private final ResourceLocation location;
    private final int width;
    private final int height;
    private double displayWidth;
    private double displayHeight;
    private double anchorX;
    private double anchorY;

    public MapImage(ResourceLocation location, int width, int height) {
        this.location = location;
        this.width = width;
        this.height = height;
    }

    public MapImage setDisplayWidth(double displayWidth) {
        this.displayWidth = displayWidth;
        return this;
    }

    public MapImage setDisplayHeight(double displayHeight) {
        this.displayHeight = displayHeight;
        return this;
    }

    public MapImage setAnchorX(double anchorX) {
        this.anchorX = anchorX;
        return this;
    }

    public MapImage setAnchorY(double anchorY) {
        this.anchorY = anchorY;
        return this;
    }

    @Override
    public String toString() {
        return location + " " + width + "x" + height + " drawn " + displayWidth + "x" + displayHeight + " at " + anchorX + "," + anchorY;
    }
}
