package util

import android.content.Context

/** The agreement pages under the names PrivacyDialog uses. */
object AgreementUrls {
    fun serviceAgreementUrl(context: Context): String = app.bridge.AgreementUrls.getServiceUrl(context)

    fun privacyPolicyUrl(context: Context): String = app.bridge.AgreementUrls.getPolicyUrl(context)
}
