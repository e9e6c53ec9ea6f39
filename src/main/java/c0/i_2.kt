// Glide's Option.CacheKeyUpdater and Options under the shrinker's names, as app.bridge.AgreementUrls
// implements/names them (Glide is not on the classpath; declared with just the members used there).
package c0

import java.security.MessageDigest

interface i_2 {
    fun d(keyBytes: ByteArray, value: Any?, messageDigest: MessageDigest)
}

interface k_2
