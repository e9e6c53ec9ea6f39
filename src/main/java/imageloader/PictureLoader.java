package imageloader;

/** Coil's ImageLoader type under the name TabPreviewAdapter uses; see {@link DefaultPictureLoader}. */
public interface PictureLoader {
}
