package imagerequest;

/** A built Coil request (coil.request.ImageRequest) under the name the Java adapters use. */
public class ImageRequest {
    public final coil.request.ImageRequest request;

    public ImageRequest(coil.request.ImageRequest request) {
        this.request = request;
    }
}
