// Stand-in for com.allen.library.helper.ShapeBuilder (allen ShapeView library, not served here):
// builds the rounded solid background of a ShapeTextView.
package com.allen.library.helper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeBuilder {
    /** Fill colour of the background. */
    private int solidColor;
    /** Corner radius in pixels. */
    private float cornersRadius;

    public ShapeBuilder setShapeSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public ShapeBuilder setShapeCornersRadius(float radius) {
        cornersRadius = radius;
        return this;
    }

    /** Sets a rounded rectangle in the solid colour as the view's background. */
    public void into(View view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setCornerRadius(cornersRadius);
        view.setBackground(drawable);
    }
}
