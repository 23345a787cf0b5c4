/*
 * Builds and maintains a button's background: a ripple drawable wraps an inset two-layer list,
 * with a surface-colored stroke under the tinted, stroked main shape, and uses a same-shaped mask.
 * updateBackground rebuilds the whole stack from the fields, so callers set insets, tint, stroke,
 * ripple color and elevation first. setShapeModel and updateStroke instead reach into the existing
 * layers through getShapeLayer and getRippleShape and change them in place. Both accessors return
 * null until updateBackground has run, so those changes are skipped until then.
 */
package app.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;

import colors.ThemeColors;
import shape.ShapeHolder;
import shape.ShapeModel;
import shape.ShapedDrawable;
import shape.ShapedDrawableState;

public final class MaterialButtonHelper {
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public ShapedDrawable maskDrawable;
    public boolean checkable;
    public RippleDrawable rippleDrawable;
    public int elevation;
    public boolean drawSurfaceColorStroke = false;
    public boolean backgroundOverwritten = false;
    public boolean cornerRadiusSet = false;
    public boolean toggleCheckedStateOnClick = true;
    public final MaterialButton button;
    public ShapeModel shapeModel;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeModel model) {
        this.button = materialButton;
        this.shapeModel = model;
    }

    // The ripple's mask layer: index 2 when there are more than two layers, else index 1.
    public final ShapeHolder getRippleShape() {
        LayerDrawable ripple = this.rippleDrawable;
        // The ripple built in updateBackground holds the inset content plus the mask, so the mask
        // is found at index 1; null before any background exists or when there is no second layer.
        if (ripple == null || ripple.getNumberOfLayers() <= 1) {
            return null;
        }
        if (this.rippleDrawable.getNumberOfLayers() > 2) {
            return (ShapeHolder) this.rippleDrawable.getDrawable(2);
        }
        return (ShapeHolder) this.rippleDrawable.getDrawable(1);
    }

    // Layer 0 of the inset layer list is the surface stroke, layer 1 the main shape.
    public final ShapedDrawable getShapeLayer(boolean surface) {
        LayerDrawable ripple = this.rippleDrawable;
        if (ripple != null && ripple.getNumberOfLayers() > 0) {
            // Unwraps ripple layer 0, the InsetDrawable, to its layer list; true selects the
            // surface stroke at index 0 and false the main shape at index 1, matching the array
            // order in updateBackground.
            return (ShapedDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surface ? 1 : 0);
        }
        return null;
    }

    /**
     * Stores the model for later rebuilds and pushes it into whichever layers exist; called before
     * updateBackground, it only takes effect at the next rebuild.
     */
    public final void setShapeModel(ShapeModel model) {
        this.shapeModel = model;
        if (getShapeLayer(false) != null) {
            getShapeLayer(false).setShapeAppearanceModel(model);
        }
        if (getShapeLayer(true) != null) {
            getShapeLayer(true).setShapeAppearanceModel(model);
        }
        if (getRippleShape() != null) {
            getRippleShape().setShapeAppearanceModel(model);
        }
    }

    public final void setVerticalInsets(int top, int bottom) {
        View view = this.button;
        int paddingStart = ViewCompat.getPaddingStart(view);
        int paddingTop = view.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(view);
        int paddingBottom = view.getPaddingBottom();
        // Old insets are kept so the padding can be shifted by the change, for example padding top
        // 10 with old inset 4 and new inset 6 becomes 12.
        int oldTop = this.insetTop;
        int oldBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        // When the background has been replaced, only padding moves; the new insets stay in the
        // fields until a later rebuild.
        if (!this.backgroundOverwritten) {
            updateBackground();
        }
        ViewCompat.setPaddingRelative(view, paddingStart, paddingTop + top - oldTop, paddingEnd, paddingBottom + bottom - oldBottom);
    }

    public final void updateBackground() {
        // Main layer: tinted by backgroundTint, with the tint mode applied only when one is set,
        // so a null mode leaves the drawable's own default.
        ShapedDrawable background = new ShapedDrawable(this.shapeModel);
        MaterialButton materialButton = this.button;
        background.attachContext(materialButton.getContext());
        DrawableCompat.setTintList(background, this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            DrawableCompat.setTintMode(background, mode);
        }
        float width = this.strokeWidth;
        ColorStateList stroke = this.strokeColor;
        // Width goes straight into the drawable state and is invalidated; the stroke color is
        // swapped, and onStateChange re-run with the current state, only when the reference
        // differs.
        background.state.strokeWidth = width;
        background.invalidateSelf();
        ShapedDrawableState backgroundState = background.state;
        if (backgroundState.strokeColor != stroke) {
            backgroundState.strokeColor = stroke;
            background.onStateChange(background.getState());
        }
        // Surface layer: fill tinted transparent (0) and stroked at the same width in colorSurface
        // when drawSurfaceColorStroke is set, otherwise with a transparent stroke.
        ShapedDrawable surface = new ShapedDrawable(this.shapeModel);
        surface.setTint(0);
        float surfaceWidth = this.strokeWidth;
        int surfaceColor = this.drawSurfaceColorStroke ? ThemeColors.getColor(materialButton, R.attr.colorSurface) : 0;
        surface.state.strokeWidth = surfaceWidth;
        surface.invalidateSelf();
        ColorStateList surfaceStroke = ColorStateList.valueOf(surfaceColor);
        ShapedDrawableState surfaceState = surface.state;
        if (surfaceState.strokeColor != surfaceStroke) {
            surfaceState.strokeColor = surfaceStroke;
            surface.onStateChange(surface.getState());
        }
        // The mask uses the same shape filled opaque white (-1), which bounds the ripple to the
        // button's outline.
        DrawableCompat.setTint(this.maskDrawable = new ShapedDrawable(this.shapeModel), -1);
        ColorStateList ripple = this.rippleColor;
        // A null ripple color becomes transparent so the RippleDrawable still gets a color list.
        ColorStateList rippleList = ripple == null ? ColorStateList.valueOf(0) : ripple;
        // Surface first so the main shape draws over it; getShapeLayer relies on these indices.
        Drawable[] drawables = {surface, background};
        LayerDrawable layers = new LayerDrawable(drawables);
        InsetDrawable inset = new InsetDrawable(layers, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        ShapedDrawable mask = this.maskDrawable;
        materialButton.setInternalBackground(this.rippleDrawable = new RippleDrawable(rippleList, inset, mask));
        // The new main layer gets the elevation and the button's current drawable state, so
        // pressed or checked styling matches immediately instead of starting from the default.
        ShapedDrawable shapeLayer = getShapeLayer(false);
        if (shapeLayer != null) {
            shapeLayer.applyElevation(this.elevation);
            shapeLayer.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Reapplies strokeWidth, strokeColor and the surface stroke setting to the existing layers
     * without rebuilding; nothing happens before updateBackground, and the surface layer is
     * updated only when the main layer exists.
     */
    public final void updateStroke() {
        ShapedDrawable background = getShapeLayer(false);
        ShapedDrawable surface = getShapeLayer(true);
        if (background != null) {
            float width = this.strokeWidth;
            ColorStateList stroke = this.strokeColor;
            background.state.strokeWidth = width;
            background.invalidateSelf();
            ShapedDrawableState backgroundState = background.state;
            if (backgroundState.strokeColor != stroke) {
                backgroundState.strokeColor = stroke;
                background.onStateChange(background.getState());
            }
            if (surface != null) {
                float surfaceWidth = this.strokeWidth;
                int surfaceColor = this.drawSurfaceColorStroke ? ThemeColors.getColor(this.button, R.attr.colorSurface) : 0;
                surface.state.strokeWidth = surfaceWidth;
                surface.invalidateSelf();
                ColorStateList surfaceStroke = ColorStateList.valueOf(surfaceColor);
                ShapedDrawableState surfaceState = surface.state;
                if (surfaceState.strokeColor != surfaceStroke) {
                    surfaceState.strokeColor = surfaceStroke;
                    surface.onStateChange(surface.getState());
                }
            }
        }
    }
}
