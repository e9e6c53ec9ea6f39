// A library interface implemented by app.bridge.AgreementUrls under its shrunk name; no job behind it
// here, declared with just the member implemented there.
package i8

interface e0_2 {
    fun shutdown()
}
