package imageload;

import imagerequest.ImageRequest;

/**
 * The app's image loader as the Java adapters see it: enqueues their requests on the shared
 * coil.ImageLoader (app.bridge.AgreementUrls.getImageLoader). The other loader names extend it.
 */
public class RealImageLoader implements ImageLoader {
    public final coil.ImageLoader loader;

    public RealImageLoader(coil.ImageLoader loader) {
        this.loader = loader;
    }

    /** Starts loading the request into its target; the result arrives on the main thread. */
    public void enqueue(ImageRequest request) {
        loader.enqueue(request.request);
    }
}
