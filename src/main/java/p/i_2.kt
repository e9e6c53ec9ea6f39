// A library interface that app.bridge.AgreementUrls implements; no job behind it
// here, declared with just the member implemented there.
package p

interface i_2 {
    fun l(): Boolean
}
