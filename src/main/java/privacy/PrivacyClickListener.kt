package privacy

import android.view.View
import app.dialog.PrivacyDialog

/** The privacy dialog's agree button (strict 5 / default 6 layout): closes the dialog and runs [agree]. */
class PrivacyClickListener(
    @Suppress("unused") private val kind: Int,
    @Suppress("unused") private val actionBinding: Any,
    private val agree: () -> Unit,
    private val dialog: PrivacyDialog,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The dialog is dismissed before agree runs, so agree runs with the dialog already
        // closing.
        dialog.dialog.dismiss()
        agree()
    }
}
