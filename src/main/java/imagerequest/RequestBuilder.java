package imagerequest;

import android.content.Context;
import android.widget.ImageView;

/**
 * Coil's ImageRequest.Builder under the name the Java adapters use: set {@link #data} (a URL,
 * resource id, Bitmap, Drawable, File, ...), {@link #target} the view, then {@link #build()}.
 */
public class RequestBuilder {
    /** What to load. */
    public Object data;
    protected final Context context;
    protected ImageView target;

    public RequestBuilder(Context context) {
        this.context = context;
    }

    public void target(ImageView view) {
        target = view;
    }

    protected coil.request.ImageRequest buildCoil() {
        return new coil.request.ImageRequest.Builder(context).data(data).target(target).build();
    }

    public ImageRequest build() {
        return new ImageRequest(buildCoil());
    }
}
