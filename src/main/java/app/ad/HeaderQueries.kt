package app.ad

import app.account.AccountManager
import com.tencent.mmkv.MMKV
import org.koin.core.scope.Scope
import java.util.UUID

/** The device id the request headers carry: made once and kept in MMKV ("deviceId"). */
class DeviceIdQuery(@Suppress("UNUSED_PARAMETER") scope: Scope) {
    suspend operator fun invoke(): String {
        val mmkv = MMKV.defaultMMKV()
        // The first call makes a random UUID and stores it, so later calls and later starts return
        // the same id.
        return mmkv.decodeString("deviceId", null) ?: UUID.randomUUID().toString().also { mmkv.encode("deviceId", it) }
    }
}

/** The signed-in user's token, null when nobody is signed in. */
class TokenQuery(private val scope: Scope) {
    suspend operator fun invoke(): String? = scope.get<AccountManager>().token
}
