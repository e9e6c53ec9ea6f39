// The library factory that app.dialog.SkinFunction calls (type 24); nothing in the app builds that type,
// so the subscriber is handed back as its own disposable.
package disposable

import subscriber.Subscriber

object Disposables {
    /**
     * No wrapper: the subscriber itself is returned unchanged.
     */
    @JvmStatic
    fun from(subscriber: Subscriber): Any = subscriber
}
