package toast

import android.content.Context
import com.welveno.android.rocketbrowser.util.ToastUtils
import org.koin.core.context.GlobalContext

/** Toast without a context at hand (unnamed.CallbackHandler): shown on the app context Koin holds. */
object ThemeUtils {
    @JvmStatic
    fun showToast(message: CharSequence) = ToastUtils.showMessageToast(GlobalContext.get().get<Context>(), message)
}
