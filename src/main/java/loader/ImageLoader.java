package loader;

/** Coil's ImageLoader type under the name BrowserHistoryAdapter uses; see {@link RealImageLoader}. */
public interface ImageLoader {
}
