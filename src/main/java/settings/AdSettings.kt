package settings

import org.koin.core.component.KoinComponent

/** Ad SDK settings. */
class AdSettings : KoinComponent {
    /** Whether the ad SDK runs in test mode: Koin property "adTestMode" (assets/ad.properties). */
    fun switchQuery(): Boolean = getKoin().getProperty("adTestMode", "false").toBoolean()
}
