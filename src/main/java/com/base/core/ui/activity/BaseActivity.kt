package com.base.core.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Shows the screen's binding, then lets the screen set itself up and load its data.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getViewBinding(layoutInflater)
        setContentView(binding.root)
        initData()
        loadData()
    }

    abstract fun getViewBinding(inflater: LayoutInflater): VB

    abstract fun initData()

    abstract fun loadData()
}
