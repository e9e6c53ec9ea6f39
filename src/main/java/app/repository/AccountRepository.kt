package app.repository

import app.account.AccountManager
import com.welveno.android.repository.network.api.model.UserInfoResponse
import com.welveno.android.repository.network.api.service.LoginService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Phone sign-in through the app's login service; a user it answers with is held by [AccountManager]. */
class AccountRepository(private val service: LoginService) : KoinComponent {

    /**
     * Resolved from Koin on first use.
     */
    private val accountManager: AccountManager by inject()

    val currentUser: UserInfoResponse? get() = accountManager.userInfo

    /** Asks the service to send a code to [phone]; true when it answered code 0. */
    suspend fun sendCode(phone: String): Boolean = runCatching { service.sendCode(phone).code == 0 }.getOrDefault(false)

    /** Registers/logs in with phone and code; true when the service answered with a user. */
    suspend fun login(phone: String, code: String): Boolean {
        // runCatching catches every Throwable, so a failed call yields false instead of throwing.
        val response = runCatching { service.login(phone, code) }.getOrNull() ?: return false
        val user = response.userInfo
        // A nonzero code and a missing user both fail, and nothing is stored.
        if (response.code != 0 || user == null) return false
        // The session is saved only after both checks pass.
        accountManager.signIn(response.token, user)
        return true
    }

    /** Fetches the signed-in user's info again; null for a guest or on failure. */
    suspend fun refreshUserInfo(): UserInfoResponse? {
        // A guest has no token, so no call is made.
        val token = accountManager.token ?: return null
        // On failure the stored user info is left as it was.
        val user = runCatching { service.userInfo(token) }.getOrNull() ?: return null
        accountManager.updateUserInfo(user)
        return user
    }
}
