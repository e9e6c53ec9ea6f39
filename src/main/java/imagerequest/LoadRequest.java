package imagerequest;

/** A built Coil request under the name the menu, search-engine and tab-preview adapters use. */
public class LoadRequest extends ImageRequest {
    public LoadRequest(coil.request.ImageRequest request) {
        super(request);
    }
}
