package app.base.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Shows the binding the screen inflates, then lets the screen set up its views, observe its data
 * and load it.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        startLoadingAnimations()
        setupRecyclerView()
        observeViewModel()
        observeData()
        loadData()
    }

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    open fun startLoadingAnimations() {}

    open fun setupRecyclerView() {}

    open fun observeViewModel() {}

    open fun observeData() {}

    open fun loadData() {}
}
