package imagerequest;

import android.content.Context;
import android.widget.ImageView;

/** Coil's ImageRequest.Builder under the name the menu and tab-preview adapters use (see {@link RequestBuilder}). */
public class LoadRequestBuilder extends RequestBuilder {
    public LoadRequestBuilder(Context context) {
        super(context);
    }

    /** Same as {@link #target(ImageView)}. */
    public void into(ImageView view) {
        target(view);
    }

    @Override
    public LoadRequest build() {
        return new LoadRequest(buildCoil());
    }
}
