// Stand-in for the maker's extra-info view library (com.welveno.android.extrainfo.ExtraInfoLayout):
// only its row model ExtraInfo is used; the app draws the rows itself (CustomExtraInfoLayout).
package com.welveno.android.extrainfo

class ExtraInfoLayout private constructor() {

    /** One row: a title, its content and, for rows that open something, a link. */
    data class ExtraInfo(val title: String, val content: String, val link: String? = null)
}
