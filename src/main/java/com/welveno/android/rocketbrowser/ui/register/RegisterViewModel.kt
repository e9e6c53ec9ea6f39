package com.welveno.android.rocketbrowser.ui.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AccountRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The register screens' state: code countdown, and sign-in through the login service. */
class RegisterViewModel(private val repository: AccountRepository) : ViewModel() {

    /** Seconds until another code may be asked for; 0 when it may. */
    val countdown = MutableStateFlow(0)

    private var countdownJob: Job? = null

    /** Asks for a code; when the service sent it, the countdown runs from [COUNTDOWN_SECONDS]. */
    suspend fun sendCode(phone: String): Boolean {
        // A failed send leaves any countdown that is already running unchanged.
        val sent = repository.sendCode(phone)
        if (sent) {
            // A new send restarts the countdown rather than running two at once.
            countdownJob?.cancel()
            countdownJob = viewModelScope.launch {
                // Shows 60, 59 … 1 one second apart, then 0; the job ends when viewModelScope is
                // cleared.
                for (left in COUNTDOWN_SECONDS downTo 1) {
                    countdown.value = left
                    delay(1000)
                }
                countdown.value = 0
            }
        }
        return sent
    }

    /** Registers/signs in; true when the service answered with a user (the app then holds it). */
    suspend fun register(phone: String, code: String): Boolean = repository.login(phone, code)

    companion object {
        const val COUNTDOWN_SECONDS = 60
    }
}
