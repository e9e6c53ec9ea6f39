// A library interface that app.bridge.AgreementUrls implements; no job behind it
// here, declared with just the member implemented there.
package p0

interface b {
    fun g(value: Any?)
}
