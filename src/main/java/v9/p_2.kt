// Retrofit's Converter under the shrinker's name, as app.bridge.AgreementUrls implements it.
package v9

typealias p_2 = retrofit2.Converter<Any?, Any?>
