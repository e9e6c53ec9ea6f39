package callbacks

import android.view.View

/** A click block (kotlin Function1 over the clicked view) as the search handlers and dialogs name it. */
fun interface ClickBlock : (View) -> Unit
