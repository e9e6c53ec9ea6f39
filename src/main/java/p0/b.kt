// A library interface implemented by app.bridge.AgreementUrls under its shrunk name; no job behind it
// here, declared with just the member implemented there.
package p0

interface b {
    fun g(value: Any?)
}
