// The subscriber that app.dialog.SkinFunction (type 24) hands to Disposables.from; nothing in the app builds that type.
package subscriber

/**
 * Has no members, so any class can implement it.
 */
interface Subscriber
