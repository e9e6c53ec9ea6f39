package common;

import android.content.Context;

import loader.RealImageLoader;

/** The app's shared image loader (app.bridge.AgreementUrls.getImageLoader) under the name BrowserHistoryAdapter uses. */
public final class AgreementUrls {
    private AgreementUrls() {
    }

    public static RealImageLoader imageLoader(Context context) {
        return new RealImageLoader(app.bridge.AgreementUrls.getImageLoader(context).loader);
    }
}
