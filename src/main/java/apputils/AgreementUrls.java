package apputils;

import android.content.Context;

import imageloading.RealImageLoader;

/** The app's shared image loader (app.bridge.AgreementUrls.getImageLoader) under the name FavoritesAdapter uses. */
public final class AgreementUrls {
    private AgreementUrls() {
    }

    public static RealImageLoader imageLoader(Context context) {
        return new RealImageLoader(app.bridge.AgreementUrls.getImageLoader(context).loader);
    }
}
