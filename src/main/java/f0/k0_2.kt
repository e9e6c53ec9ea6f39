// Glide's Resource under the shrinker's name, as named by app.bridge.AgreementUrls (Glide is not on the classpath).
package f0

interface k0_2
