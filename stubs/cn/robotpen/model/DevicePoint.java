/* Stand-in for the robot pen SDK's DevicePoint (not served on Maven Central): one point written
 * by a pen, in paper units, scaled to a window on request. The stand-in's paper is PAPER_WIDTH by
 * PAPER_HEIGHT units for every device type, and a non-zero status means the tip is down. No pen is
 * ever connected, so points come only from callers. */
package cn.robotpen.model;

public class DevicePoint {

    public static final float PAPER_WIDTH = 20000f;
    public static final float PAPER_HEIGHT = 15000f;

    private float originalX;
    private float originalY;
    private byte state;
    private boolean horizontal;

    public static DevicePoint obtain(int deviceType, int x, int y, int pressure, byte state) {
        DevicePoint point = new DevicePoint();
        point.originalX = x;
        point.originalY = y;
        point.state = state;
        return point;
    }

    public boolean isRoute() {
        return state != 0;
    }

    public float getOriginalX() {
        return originalX;
    }

    public float getOriginalY() {
        return originalY;
    }

    public void setIsHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public float getWidth() {
        return PAPER_WIDTH;
    }

    public float getHeight() {
        return PAPER_HEIGHT;
    }

    public float getWindowX(int windowWidth) {
        return originalX * windowWidth / PAPER_WIDTH;
    }

    public float getWindowY(int windowHeight) {
        return originalY * windowHeight / PAPER_HEIGHT;
    }
}
