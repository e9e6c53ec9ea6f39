package unnamed

/**
 * Fetches the device's OAID for CallbackHandler.onOaidReady. The OAID SDK is not served here, so
 * nothing fetches it; only the log [tag] is used.
 */
class OaidHelper {
    /**
     * A plain field, so Java reads helper.tag without a getter.
     */
    @JvmField
    val tag: String = "OaidHelper"
}
