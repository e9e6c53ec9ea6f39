// Coil's Size and Dimension.Pixels under the shrinker's names (app.bridge.AgreementUrls).
package r

typealias h_2 = coil.size.Size

typealias a_2 = coil.size.Dimension.Pixels
