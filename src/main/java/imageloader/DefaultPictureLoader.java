package imageloader;

import imagerequest.LoadRequest;

/** The app's image loader under the name TabPreviewAdapter uses. */
public class DefaultPictureLoader extends imageload.RealImageLoader implements PictureLoader {
    public DefaultPictureLoader(coil.ImageLoader loader) {
        super(loader);
    }

    /** Same as enqueue. */
    public void submit(LoadRequest request) {
        enqueue(request);
    }
}
