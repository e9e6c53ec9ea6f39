package app.network

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.reflect.KClass

/** The app's Retrofit client; Koin keeps one and builds the API services from it. */
class NetworkClient(private val retrofit: Retrofit) {

    /**
     * Builds a new service proxy on every call; nothing is cached here.
     */
    fun <T : Any> getService(service: KClass<T>): T = retrofit.create(service.java)

    companion object : KoinComponent {
        /**
         * Builds Retrofit (Gson) on the Koin property "baseUrl" (assets/host.properties; a test sets
         * its own server's URL before the first service is resolved) over OkHttp with the app's
         * Interceptor (ClientHeaderInterceptor).
         */
        fun create(): NetworkClient {
            // The interceptor comes from Koin; resolving fails if none is registered.
            val okHttpClient = OkHttpClient.Builder().addInterceptor(get<Interceptor>()).build()
            // The !! throws when "baseUrl" is unset. Retrofit also rejects a base URL whose path
            // lacks a trailing '/'.
            val retrofit = Retrofit.Builder()
                .baseUrl(getKoin().getProperty<String>("baseUrl")!!)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            return NetworkClient(retrofit)
        }
    }
}

/** Network module marker that Koin keeps. */
class NetworkModule
