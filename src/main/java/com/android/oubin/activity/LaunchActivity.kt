/*
 * Decides the first screen: when the "agree" flag in the "sp_data" preferences is set, it starts
 * MainActivity by class name and closes itself; otherwise it shows a PrivacyDialog whose agree and
 * disagree callbacks both just finish this activity.
 */
package com.android.oubin.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.privacy.dialog.PrivacyDialog

/**
 * The launcher: asks for consent until it is given, then opens the main screen.
 */
class LaunchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getSharedPreferences("sp_data", MODE_PRIVATE).getBoolean("agree", false)) {
            startActivity(Intent().setClassName(this, "com.android.oubin.activity.MainActivity"))
            finish()
            // The return keeps the privacy dialog from also being built once the main screen has
            // been started.
            return
        }
        PrivacyDialog(this).apply {
            callback = object : PrivacyDialog.PrivacyCallback {
                override fun onAgree() = finish()
                override fun onDisagree() = finish()
            }
        }.show()
    }
}
