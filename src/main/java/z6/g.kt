// A library interface that app.bridge.AgreementUrls implements; no member of it is used here.
package z6

/**
 * Has no members, so implementing it adds no obligations.
 */
interface g
