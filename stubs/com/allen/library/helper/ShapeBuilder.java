// Stand-in for the ShapeBuilder of the allen ShapeView library (com.allen.library), named here
// shape.ShapeStyleBuilder: builds the rounded solid background of a ShapeTextView.
package shape;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeStyleBuilder {
    /** Fill colour of the background. */
    public int solidColor;
    /** Corner radius in pixels. */
    public float cornersRadius;

    public ShapeStyleBuilder setShapeSolidColor(int color) {
        solidColor = color;
        return this;
    }

    /** Same as {@link #applyTo(View)}. */
    public void into(View view) {
        applyTo(view);
    }

    /** Sets a rounded rectangle in {@link #solidColor} as the view's background. */
    public void applyTo(View view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setCornerRadius(cornersRadius);
        view.setBackground(drawable);
    }
}
