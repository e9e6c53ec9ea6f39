/*
 * A single suspend Retrofit call, so it must run in a coroutine, returns the shortcut list.
 */
package com.welveno.android.repository.network.api.service

import com.welveno.android.repository.network.api.model.shortcut.ShortCutEntry
import retrofit2.http.GET

/** The home-page shortcut API (Retrofit). */
interface ShortCutService {
    @GET("shortcut/list")
    suspend fun shortcuts(): List<ShortCutEntry>
}
