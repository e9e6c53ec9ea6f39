package shared

import android.content.Context
import com.welveno.ad.config.AdCfgInject

/** app.bridge.AgreementUrls as the ad SDK's AdCfgInject, with the agreement pages under the names the dialogs use. */
class AgreementUrls : AdCfgInject by app.bridge.AgreementUrls() {
    companion object {
        @JvmStatic
        fun userAgreement(context: Context): String = app.bridge.AgreementUrls.getServiceUrl(context)

        @JvmStatic
        fun privacyPolicy(context: Context): String = app.bridge.AgreementUrls.getPolicyUrl(context)
    }
}
