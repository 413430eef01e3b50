/*
 * Shows a DocumentFragment as the whole content of the activity.
 */
package com.mc.filemanager.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mc.filemanager.fragment.DocumentFragment

/**
 * 文件分析页: shows the storage page.
 */
class FileAnalysisActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start; after recreation the fragment manager restores the fragment, and
        // adding again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, DocumentFragment())
                .commit()
        }
    }
}
