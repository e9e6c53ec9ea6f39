package com.welveno.android.repository.network.api.service

import entity.HotSearchItem
import retrofit2.http.GET
import retrofit2.http.Query

/** The hot-search ranking API (Retrofit, suspend methods). */
interface RankService {
    /** The entries of source [type] (1 Weibo, 4 Baidu, 5 Toutiao; 0 all sources), JSON `[{"title", "source", "query"}]`. */
    @GET("rank/hot")
    suspend fun hotSearch(@Query("type") type: Int): List<HotSearchItem>
}
