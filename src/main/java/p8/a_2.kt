// OkHttp logging-interceptor's HttpLoggingInterceptor.Logger under the shrinker's name, as
// app.bridge.AgreementUrls implements it (logging-interceptor is not on the classpath).
package p8

interface a_2 {
    fun m(message: String)
}
