package imageloading;

/** Coil's ImageLoader type under the name FavoritesAdapter uses; see {@link RealImageLoader}. */
public interface ImageLoader {
}
