/*
 * Adds client identification headers to each outgoing OkHttp request, then passes the request down
 * the chain. The device id and the token come from suspend queries run with runBlocking, which
 * blocks the calling network thread until each query completes. The Context used for the channel
 * comes from the Koin scope.
 */
package app.ad

import android.content.Context
import android.os.Build
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.scope.Scope
import channel.ChannelInfo

class ClientHeaderInterceptor(private val scope: Scope) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader("appClient", "100009")
        builder.addHeader("model", Build.MODEL)
        builder.addHeader("deviceId", runBlocking { DeviceIdQuery(scope).invoke() })
        builder.addHeader("channel", ChannelInfo.channel(scope.get<Context>()))
        // channel code derived from the device maker
        val manufacturer = Build.MANUFACTURER!!
        // The maker is compared ignoring case, so "HUAWEI" and "Huawei" both give "004". Any other
        // maker gets "000".
        builder.addHeader(
            "realChannel",
            when {
                manufacturer.equals("huawei", true) -> "004"
                manufacturer.equals("vivo", true) -> "002"
                manufacturer.equals("oppo", true) -> "001"
                manufacturer.equals("xiaomi", true) -> "003"
                else -> "000"
            }
        )
        builder.addHeader("version", "1.0.0")
        // A null or blank token means no token header is sent at all.
        runBlocking { TokenQuery(scope).invoke() }?.let {
            if (it.isNotBlank()) {
                builder.addHeader("token", it)
            }
        }
        return chain.proceed(builder.build())
    }
}
