package com.ixratia.groundio.launch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ixratia.groundio.android.SingleScreenActivity

/**
 * The launcher: hands over to the single activity that hosts every screen, and closes.
 */
class LaunchActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, SingleScreenActivity::class.java))
        finish()
    }
}
