package com.welveno.android.rocketbrowser.ui.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AccountRepository
import com.welveno.android.repository.network.api.model.UserInfoResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The signed-in user (null for a guest), refreshed from the login service on [refresh]. */
class UserInfoViewModel(private val repository: AccountRepository) : ViewModel() {

    /**
     * Starts from the cached user, so the screen has a value before refresh returns.
     */
    val userInfo = MutableStateFlow(repository.currentUser)

    fun refresh() {
        // A null result keeps the previous value. A refresh only ever replaces the user, never
        // clears it.
        viewModelScope.launch { repository.refreshUserInfo()?.let { userInfo.value = it } }
    }
}
