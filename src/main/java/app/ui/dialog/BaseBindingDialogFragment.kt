/*
 * Base dialog fragment that inflates a view binding, then styles the dialog window as a centered,
 * full-width, content-height panel with side padding and a transparent background, and makes it
 * non-cancelable. Once the view exists, subclasses get initData and then initListener, in that
 * order.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.baffle.gtsdeclare.R

abstract class BaseBindingDialogFragment<VB : ViewBinding> : DialogFragment() {


    /**
     * Assigned in onCreateView, so reading it before then throws.
     */
    lateinit var binding: VB



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        binding = createBinding(inflater, container)

        // The dialog and its window may be null, and each window step is then skipped.
        val window = dialog?.window
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        window?.decorView?.setPadding(
            resources.getDimensionPixelOffset(R.dimen.base_dp_30),
            0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_30),
            0
        )

        val lp = window?.attributes
        lp?.gravity = Gravity.CENTER
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT//窗口的宽度
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT//窗口高度为包裹内容
        // Assigning the attributes back applies the changed gravity and size to the window.
        window?.attributes = lp

        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Together with the two calls above, neither the back key nor an outside touch closes the
        // dialog.
        dialog?.setOnKeyListener(BackKeyListener())


        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initData(savedInstanceState)
        initListener()
    }



    abstract fun createBinding(inflater: LayoutInflater, container:ViewGroup?): VB
    abstract fun initData(savedInstanceState: Bundle?)
    abstract fun initListener()

}
