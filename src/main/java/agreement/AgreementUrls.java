package agreement;

import android.content.Context;

import imageload.RealImageLoader;
import imageloader.DefaultPictureLoader;

/** The app's shared image loader (app.bridge.AgreementUrls.getImageLoader) under the names the browser adapters use. */
public final class AgreementUrls {
    private AgreementUrls() {
    }

    public static RealImageLoader imageLoader(Context context) {
        return app.bridge.AgreementUrls.getImageLoader(context);
    }

    public static DefaultPictureLoader pictureLoader(Context context) {
        return new DefaultPictureLoader(app.bridge.AgreementUrls.getImageLoader(context).loader);
    }
}
