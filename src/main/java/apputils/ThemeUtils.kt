package apputils

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/** The global Koin under the name RegisterMainFragment uses. */
object ThemeUtils {
    @JvmStatic
    fun defaultKoin(): Koin = GlobalContext.get()
}
