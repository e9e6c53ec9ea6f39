package menu

/** One row of a MenuBottomSheetBuilder sheet: [icon] a drawable, [skinIconAttr] a skin attr for the icon (0: none). */
class MenuSheetItem(val tag: String?, val name: CharSequence) {
    var icon: Int = 0
    var skinIconAttr: Int = 0
}
