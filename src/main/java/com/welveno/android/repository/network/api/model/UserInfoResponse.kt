package com.welveno.android.repository.network.api.model

/** The signed-in user as the sign-in API returns it. */
data class UserInfoResponse(
    val id: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val phone: String? = null,
    val isGuest: Boolean = false,
)
