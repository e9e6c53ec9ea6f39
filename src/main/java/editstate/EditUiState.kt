package editstate

/** Edit state of the favorites and history lists. */
sealed interface EditUiState

/** Editing: row checkboxes and the edit action bar are shown. */
object EditMode : EditUiState

/** Plain list. */
object NormalMode : EditUiState
