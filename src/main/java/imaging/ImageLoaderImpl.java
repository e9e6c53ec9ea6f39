package imaging;

/**
 * The app's shared image loader as app.bridge.AgreementUrls keeps it (h.g): a wrapper over one
 * coil.ImageLoader that the other loader names wrap again.
 */
public class ImageLoaderImpl extends imageload.RealImageLoader implements ImageLoader {
    public ImageLoaderImpl(coil.ImageLoader loader) {
        super(loader);
    }

    /** Coil's execute suspends, which Java cannot do; this loads the same way as enqueue. */
    public void execute(imagerequest.ImageRequest request) {
        enqueue(request);
    }
}
