// The subscriber that app.dialog.SkinFunction (type 24) hands to Disposables.from; no job behind it here.
package subscriber

interface Subscriber
