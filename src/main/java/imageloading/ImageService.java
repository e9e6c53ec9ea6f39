package imageloading;

/** Coil's ImageLoader type under the name the menu and search-engine dialogs use; see {@link DefaultImageService}. */
public interface ImageService {
}
