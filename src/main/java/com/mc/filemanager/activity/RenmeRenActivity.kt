/*
 * Drives a picture-analysis screen that scans images for similar, duplicate and screenshot groups
 * and lets the user open each group's list. On the first onResume it launches the scan in the
 * ViewModel's scope and plays a Lottie scanning animation, while startLoadingAnimations spins
 * three icons. Results reach the screen through three LiveData streams observed with consumers
 * bound to this activity. Taps open list screens only once the ViewModel reports its data ready,
 * and the spinning animators are cancelled on destroy.
 */
package com.mc.filemanager.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.baffle.gtsdeclare.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.core.image.scan.EventTracker
import storage.util.common.FileOpener
import app.ui.view.holder.RenmeRenPageBinding
import app.renmeren.similar.QuerySimilarPictureContinuation
import app.renmeren.similar.RenmeRenViewModel
import app.renmeren.similar.queryScreenShotPicture
import app.audio.list.filter.RenmeRenResultConsumer
import app.audio.list.ui.filter.RenmeRenScanCallback
import app.audio.list.ui.filter.ScreenshotsResultConsumer
import app.base.ui.activity.BaseActivity

class RenmeRenActivity : BaseActivity<RenmeRenPageBinding>(), View.OnClickListener {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun inflateBinding(inflater: LayoutInflater): RenmeRenPageBinding {
        return RenmeRenPageBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Resolved on the first getViewModel call; ViewModelProvider(this) hands back the same
     * ViewModel across configuration changes, so its flags survive a rotation.
     */
    val viewModelLazy = lazy { ViewModelProvider(this).get(RenmeRenViewModel::class.java) }
    /**
     * These stay null until startLoadingAnimations assigns them, hence the safe calls when
     * starting and cancelling.
     */
    var similarAnimator: ObjectAnimator? = null
    var sameAnimator: ObjectAnimator? = null
    var screenshotsAnimator: ObjectAnimator? = null
    fun getViewModel(): RenmeRenViewModel {
        return viewModelLazy.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The alpha byte is zero, so the status bar is fully transparent.
        FileOpener.setStatusBarColor(this, Color.parseColor("#00000000"))
        EventTracker.track(
            "page_view",
            "page_name", "智能管理分析页",
        )
    }

    /**
     * Observing with this activity as owner means each consumer gets values only while the
     * activity is at least started, and the observers are removed on destroy.
     */
    override fun observeViewModel() {
        // The scan starts in onResume, so it runs once at start.
        getViewModel().similarInfoLiveData.observe(this, RenmeRenResultConsumer(this))
        getViewModel().sameInfoLiveData.observe(this, RenmeRenScanCallback(this))
        getViewModel().pictureEntry.observe(this, ScreenshotsResultConsumer(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The animators repeat forever, so without cancel they would keep running and keep their
        // views referenced after the screen is gone.
        similarAnimator?.cancel()
        sameAnimator?.cancel()
        screenshotsAnimator?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // skipRescan lives in the ViewModel, so coming back from a list screen or rotating does
        // not start the scan again; only a fresh ViewModel scans again.
        if (!getViewModel().skipRescan) {
            loadAds()
            getViewModel().skipRescan = true
        }
    }
    fun loadAds() {
        // Scan pictures and screenshots in the background while the scanning animation plays
        val viewModel = getViewModel()
        // The two queries run one after the other in an IO coroutine, off the main thread: the
        // picture scan stores screenshots too, so the two never write the screenshot rows at the
        // same time. It uses viewModelScope, so it is cancelled when the ViewModel is cleared, not
        // when this activity instance is destroyed.
        val screenshotsViewModel = getViewModel()
        screenshotsViewModel.viewModelScope.launch(Dispatchers.IO) {
            queryScreenShotPicture(screenshotsViewModel)
            QuerySimilarPictureContinuation(viewModel).invoke(this)
        }
        binding.lottieAnimation.setAnimation("lottie/smart_picture_scanning.json")
        binding.lottieAnimation.playAnimation()
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.cl_picture_similar -> {
                // Similar and duplicate entries share the dataReady gate; a tap before it is set
                // is ignored with no feedback.
                if (!getViewModel().dataReady) return
                // Both groups open the same list activity; only the pageType extra tells it which
                // group to show.
                Intent(this, RenmeRenListActivity::class.java).let {
                    it.putExtra("pageType", "相似图片")
                    this.startActivity(it)
                }
                EventTracker.track(
                    "page_click",
                    "page_name", "智能管理分析页",
                    "ck_module", "相似图片",
                )
            }

            R.id.cl_picture_same -> {
                if (!getViewModel().dataReady) return
                Intent(this, RenmeRenListActivity::class.java).let {
                    it.putExtra("pageType", "重复图片")
                    this.startActivity(it)
                }
                EventTracker.track(
                    "page_click",
                    "page_name", "智能管理分析页",
                    "ck_module", "重复图片",
                )
            }

            R.id.cl_picture_screenshots -> {
                // Screenshots use their own isLoaded flag, so this entry can become usable at a
                // different moment than the other two.
                if (!getViewModel().isLoaded) return

                startActivity(
                    Intent(this, ScreenshotsPictureListActivity::class.java)
                )
                EventTracker.track(
                    "page_click",
                    "page_name", "智能管理分析页",
                    "ck_module", "手机截图",
                )
            }
        }
    }
    fun createRotationAnimator(view: ImageView): ObjectAnimator {
        // Turns from 0 to 360 degrees over 2000 ms, then restarts at 0 forever; the linear
        // interpolator keeps the speed constant, giving one even turn every two seconds with no
        // easing pause at the seam.
        return ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).apply {
            duration = 2000
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
        }
    }
    override fun startLoadingAnimations() {

        // Each icon gets its own animator, so onDestroy can cancel all three.
        similarAnimator = createRotationAnimator(binding.iconImage)
        sameAnimator = createRotationAnimator(binding.coverImage)
        screenshotsAnimator = createRotationAnimator(binding.logoImage)

        similarAnimator?.start()
        sameAnimator?.start()
        screenshotsAnimator?.start()

        // Sends the close icon's taps to onClick.
        binding.closeImage.setOnClickListener(this)
    }


}
