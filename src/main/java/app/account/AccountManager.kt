/*
 * Keeps the signed-in token and user in memory, reads both from the default MMKV store once at
 * construction, and writes both back on every signIn; updateUserInfo goes through signIn with the
 * current token, so only the user changes.
 */
package app.account

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.welveno.android.repository.network.api.model.UserInfoResponse

/** Koin single: the signed-in user and its token, kept in MMKV across starts. Null = guest. */
class AccountManager {

    var token: String? = null
        private set

    var userInfo: UserInfoResponse? = null
        private set

    init {
        // An MMKV or Gson failure is swallowed; any field not yet read stays null.
        runCatching {
            val mmkv = MMKV.defaultMMKV()
            token = mmkv.decodeString(KEY_TOKEN)
            userInfo = mmkv.decodeString(KEY_USER)?.let { Gson().fromJson(it, UserInfoResponse::class.java) }
        }
    }

    fun signIn(token: String?, user: UserInfoResponse) {
        this.token = token
        userInfo = user
        MMKV.defaultMMKV().encode(KEY_TOKEN, token)
        MMKV.defaultMMKV().encode(KEY_USER, Gson().toJson(user))
    }

    fun updateUserInfo(user: UserInfoResponse) = signIn(token, user)

    private companion object {
        const val KEY_TOKEN = "AccountToken"
        const val KEY_USER = "AccountUser"
    }
}
