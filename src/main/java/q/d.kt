// Glide's ResourceTranscoder under the shrinker's name, as app.bridge.AgreementUrls implements it
// (Glide is not on the classpath).
package q

import f0.k0_2

interface d {
    fun k(resource: k0_2, options: c0.k_2): k0_2
}
