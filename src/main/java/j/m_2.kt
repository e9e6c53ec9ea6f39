// A library type that app.bridge.AgreementUrls names as a field type only; nothing in the app reads it.
package j

/**
 * An empty marker interface: it declares no members.
 */
interface m_2
