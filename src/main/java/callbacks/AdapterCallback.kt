package callbacks

import model.FavoriteItem

/** Row events of the favorites list (FavoritesFragment). */
interface AdapterCallback {
    /** A row was tapped outside edit mode: open it. */
    fun onItemClick(item: FavoriteItem)

    /** A row's checkbox changed in edit mode. */
    fun onItemChecked(item: FavoriteItem, checked: Boolean)
}
