/*
 * Holds the four corner values of a shape in final fields, plus a shared zero-size corner
 * constant. The constructor takes them as top-left, bottom-left, top-right, bottom-right, not
 * clockwise.
 */
package app.button;

import shape.CornerValue;
import shape.FixedCornerValue;

public final class ShapeAppearanceCorners {
    public static final FixedCornerValue ZERO_SIZE = new FixedCornerValue(0.0f);
    public final CornerValue bottomLeft;
    public final CornerValue bottomRight;
    public final CornerValue topLeft;
    public final CornerValue topRight;

    public ShapeAppearanceCorners(CornerValue topLeft, CornerValue bottomLeft, CornerValue topRight, CornerValue bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }
}
