// The library factory that app.dialog.SkinFunction calls (type 24); no job behind it
// here: the subscriber is handed back as its own disposable.
package disposable

import subscriber.Subscriber

object Disposables {
    @JvmStatic
    fun from(subscriber: Subscriber): Any = subscriber
}
