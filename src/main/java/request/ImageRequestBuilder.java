package request;

import android.content.Context;

/** Coil's ImageRequest.Builder under the name BrowserHistoryAdapter uses (see {@link imagerequest.RequestBuilder}). */
public class ImageRequestBuilder extends imagerequest.RequestBuilder {
    public ImageRequestBuilder(Context context) {
        super(context);
    }

    @Override
    public ImageRequest build() {
        return new ImageRequest(buildCoil());
    }
}
