package imaging;

/** Coil's ImageLoader type under the name DarkModeBottomSheetDialogAdapter uses; see {@link ImageLoaderImpl}. */
public interface ImageLoader {
}
