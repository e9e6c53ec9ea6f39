package menu

/** A MenuBottomSheetBuilder row: [icon] a drawable, [skinIconAttr] a skin attr for it (0: none). */
class MenuSheetItem(val tag: String?, val name: CharSequence) {
    /**
     * 0 means no drawable; set both after construction and before build.
     */
    var icon = 0
    var skinIconAttr = 0
}
