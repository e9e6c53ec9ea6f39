package dialogholder

import android.app.Dialog

/** Holds the search-engine dialog that ClickListenerHandler (type 1) dismisses after a pick. */
class SearchEngineDialogHolder(@JvmField val dialog: Dialog)
