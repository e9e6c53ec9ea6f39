package imageloading;

/** The app's image loader under the name FavoritesAdapter uses. */
public class RealImageLoader extends imageload.RealImageLoader implements ImageLoader {
    public RealImageLoader(coil.ImageLoader loader) {
        super(loader);
    }
}
