// Glide's BitmapPool under the shrinker's name, as app.bridge.AgreementUrls implements it (Glide is
// not on the classpath; declared with just the members implemented there).
package g0

import android.graphics.Bitmap

interface e {
    fun a(level: Int)
    fun b(bitmap: Bitmap)
    fun c(width: Int, height: Int, config: Bitmap.Config): Bitmap
    fun e(width: Int, height: Int, config: Bitmap.Config): Bitmap
    fun j()
}
