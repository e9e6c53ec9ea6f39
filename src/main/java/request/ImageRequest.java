package request;

/** A built Coil request under the name BrowserHistoryAdapter uses. */
public class ImageRequest extends imagerequest.ImageRequest {
    public ImageRequest(coil.request.ImageRequest request) {
        super(request);
    }
}
