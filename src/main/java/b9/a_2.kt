// A library type that app.bridge.AgreementUrls names as a field type only; nothing in the app reads it.
package b9

/**
 * No members, so a value of this type offers nothing to call.
 */
interface a_2
