package imageloading;

/** The app's image loader under the name the menu and search-engine dialogs use. */
public class DefaultImageService extends imageload.RealImageLoader implements ImageService {
    public DefaultImageService(coil.ImageLoader loader) {
        super(loader);
    }
}
