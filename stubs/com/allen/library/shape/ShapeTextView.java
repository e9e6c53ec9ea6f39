// Stand-in for com.allen.library.shape.ShapeTextView (allen ShapeView library, not served here): a
// TextView whose rounded solid background can be recoloured through its shape builder.
package com.allen.library.shape;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.allen.library.helper.ShapeBuilder;

public class ShapeTextView extends AppCompatTextView {
    private final ShapeBuilder shapeBuilder = new ShapeBuilder();

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is fixed at 4dp. Unlike the library, the stub reads no shape attributes from
        // the layout.
        shapeBuilder.setShapeCornersRadius(4 * getResources().getDisplayMetrics().density);
        // A plain colour background from the layout becomes the rounded shape's fill.
        if (getBackground() instanceof ColorDrawable) {
            shapeBuilder.setShapeSolidColor(((ColorDrawable) getBackground()).getColor());
            shapeBuilder.into(this);
        }
    }

    public ShapeBuilder getShapeBuilder() {
        return shapeBuilder;
    }
}
