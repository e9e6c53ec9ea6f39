package com.welveno.android.repository.network.api.model.shortcut

/** A home-page shortcut as the shortcut API returns it. */
data class ShortCutEntry(
    val id: Long = 0,
    val title: String = "",
    val url: String = "",
    val icon: String? = null,
    val category: String? = null,
)
