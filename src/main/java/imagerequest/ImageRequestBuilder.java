package imagerequest;

import android.content.Context;

/** Coil's ImageRequest.Builder under the name DarkModeBottomSheetDialogAdapter uses (see {@link RequestBuilder}). */
public class ImageRequestBuilder extends RequestBuilder {
    public ImageRequestBuilder(Context context) {
        super(context);
    }
}
