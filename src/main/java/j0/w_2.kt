// Glide's ModelLoaderFactory, MultiModelLoaderFactory, ModelLoader and UnitModelLoader under the
// shrinker's names, as app.bridge.AgreementUrls uses them (Glide is not on the classpath).
package j0

interface d0_2

interface v_2

interface w_2 {
    fun i(factory: d0_2): v_2
}

/** The model loader that loads nothing; [a] is its single instance. */
class h0_2 private constructor() : v_2 {
    companion object {
        @JvmField
        val a = h0_2()
    }
}
