package com.welveno.android.repository.network.api.service

import com.welveno.android.repository.network.api.model.LoginResponse
import com.welveno.android.repository.network.api.model.UserInfoResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/** The sign-in API (Retrofit, suspend methods). */
interface LoginService {

    /** Sends a sign-in code to [phone] by SMS; answers code 0 when sent. */
    @FormUrlEncoded
    @POST("user/sendCode")
    suspend fun sendCode(@Field("phone") phone: String): LoginResponse

    /** Registers or signs in with phone and code; answers the token and the user. */
    @FormUrlEncoded
    @POST("user/login")
    suspend fun login(@Field("phone") phone: String, @Field("code") code: String): LoginResponse

    /** The signed-in user's info. */
    @GET("user/info")
    suspend fun userInfo(@Header("token") token: String): UserInfoResponse
}
