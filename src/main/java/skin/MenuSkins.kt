package skin

/** QMUI skin ids for the main menu sheet. */
object MenuSkins {
    /** The light skin (AppSkinDefault, skin 1). */
    const val DEFAULT = 1
}
