package com.welveno.android.rocketbrowser.ui.browser

import androidx.lifecycle.ViewModel
import com.welveno.android.repository.network.api.service.RankService
import entity.HotSearchItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/** Hot-search rankings through RankService. */
class HotSearchViewModel(private val rankService: RankService) : ViewModel() {

    /**
     * Emits the entries of one source (1 Weibo, 4 Baidu, 5 Toutiao) or, with [ALL_SOURCES], of all of them.
     * A failed request emits nothing.
     */
    fun fetchHotSearch(sourceType: Int = ALL_SOURCES): Flow<List<HotSearchItem>> =
        flow { emit(rankService.hotSearch(sourceType)) }.catch { }

    companion object {
        /**
         * 0 requests every source in one list.
         */
        const val ALL_SOURCES = 0
    }
}
