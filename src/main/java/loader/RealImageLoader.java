package loader;

/** The app's image loader under the name BrowserHistoryAdapter uses. */
public class RealImageLoader extends imageload.RealImageLoader implements ImageLoader {
    public RealImageLoader(coil.ImageLoader loader) {
        super(loader);
    }
}
