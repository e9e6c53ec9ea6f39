package imageload;

/** Coil's ImageLoader type under the name the browser adapters use; see {@link RealImageLoader}. */
public interface ImageLoader {
}
