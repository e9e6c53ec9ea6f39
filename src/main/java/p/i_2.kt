// A library interface implemented by app.bridge.AgreementUrls under its shrunk name; no job behind it
// here, declared with just the member implemented there.
package p

interface i_2 {
    fun l(): Boolean
}
