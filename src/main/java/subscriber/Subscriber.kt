// The subscriber type of a library lambda merged into app.dialog.SkinFunction (type 24); no job behind it here.
package subscriber

interface Subscriber
