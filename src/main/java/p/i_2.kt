// A library interface that app.bridge.AgreementUrls implements; nothing in the app calls it,
// so it is declared with just the member implemented there.
package p

/**
 * A single-method interface whose member takes no arguments and returns a Boolean.
 */
interface i_2 {
    fun l(): Boolean
}
