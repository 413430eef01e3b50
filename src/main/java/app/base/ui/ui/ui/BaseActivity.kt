package app.base.ui.ui.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Shows the binding the screen inflates, then lets the screen set up its views and load its
 * content.
 */
abstract class BaseActivity : AppCompatActivity() {
    lateinit var binding: ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        initViews()
        loadImages()
    }

    abstract fun inflateBinding(inflater: LayoutInflater): ViewBinding

    abstract fun initViews()

    abstract fun loadImages()
}
