package com.welveno.android.rocketbrowser.ui.register

import android.os.Bundle
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.yysecretbrowser.R

/** Sign-up / login: RegisterMainFragment, from which the phone form (PhoneRegisterFragment) opens. */
class RegisterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        // Only on first creation; after recreation the fragment manager restores the shown
        // fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, RegisterMainFragment()).commit()
        }
    }

    /** Shows the phone form above the main screen (back returns to it). */
    fun openPhoneRegister() {
        // Placed on the back stack, so back returns to RegisterMainFragment instead of closing the
        // screen.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, PhoneRegisterFragment())
            .addToBackStack(null).commit()
    }
}
