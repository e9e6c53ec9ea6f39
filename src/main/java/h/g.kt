// Coil's image loader and loader factory under the shrinker's names (app.bridge.AgreementUrls). The
// loader is the app's Java-facing wrapper over coil.ImageLoader, so the Java adapters can use it.
package h

typealias g = imaging.ImageLoaderImpl

typealias h_2 = coil.ImageLoaderFactory
