package factory

import app.account.AccountManager
import app.ad.StartupComponent
import app.network.NetworkClient
import com.welveno.android.rocketbrowser.App
import org.koin.core.component.get

/**
 * Resolves one of App's lazily built components from Koin: 4 the start-up component, 5 the
 * session (the signed-in account), 6 the service client.
 */
class ComponentProvider(private val app: App, private val kind: Int) : () -> Any {
    /**
     * Any kind other than 4 or 5 resolves the service client, so an unknown kind is not rejected
     * here.
     */
    override fun invoke(): Any = when (kind) {
        4 -> app.get<StartupComponent>()
        5 -> app.get<AccountManager>()
        else -> app.get<NetworkClient>()
    }
}
