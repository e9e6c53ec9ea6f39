package com.welveno.android.repository.network.api.model

/** The sign-in API's answer. */
data class LoginResponse(
    /** 0 = success. */
    val code: Int = -1,
    val msg: String? = null,
    val token: String? = null,
    val userInfo: UserInfoResponse? = null,
)
