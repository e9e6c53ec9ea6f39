package images;

import android.content.Context;

import imageloading.DefaultImageService;

/** The app's shared image loader (app.bridge.AgreementUrls.getImageLoader) under the name the menu and search-engine dialogs use. */
public final class AgreementUrls {
    private AgreementUrls() {
    }

    public static DefaultImageService imageService(Context context) {
        return new DefaultImageService(app.bridge.AgreementUrls.getImageLoader(context).loader);
    }
}
