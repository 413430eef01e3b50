// Stand-in for the ZFileManager file-picker library (not served on Maven Central): the base of the
// picker's screens, which shows the screen's layout and then hands over to the screen's init.
package com.zp.z_file.common

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class ZFileActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    abstract fun init(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        init(savedInstanceState)
    }
}
