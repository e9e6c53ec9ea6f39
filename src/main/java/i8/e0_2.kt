// A library interface that app.bridge.AgreementUrls implements; no job behind it
// here, declared with just the member implemented there.
package i8

interface e0_2 {
    fun shutdown()
}
