/*
 * Builds the main screen as a ViewPager2 of fragments driven by a TabLayout. onCreate first fills
 * the fragments list from SignFuliFragment's static url and name lists, then installs an adapter
 * that serves those prebuilt fragments by position. It then adds a listener that swaps each tab's
 * text color and icon on selection, and links tabs to pages through TabLayoutMediator. It ends by
 * firing a background request to a time stamp endpoint.
 */
package com.android.oubin.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.android.oubin.fragment.MeFragment
import com.baffle.gtsdeclare.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import java.util.ArrayList

import app.signin.web.SignFuliFragment
import app.net.request.coroutine.MainTabConfigurator
import com.signin.web.page.TabWebFragment
import app.gallery.HomeFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request

class MainActivity : AppCompatActivity() {
    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null
    private val tabUrls = SignFuliFragment.tabName
    /**
     * Filled once in onCreate; the adapter returns entries by position, so insertion order here is
     * page order.
     */
    private val fragments = ArrayList<Fragment>()

    // 初始化tab
    val normalIcons =
        listOf(R.mipmap.ic_tab_one1, R.mipmap.ic_tab_two1, R.mipmap.ic_tab_three1, R.mipmap.wode1)
    private val selectedIcons =
        listOf(R.mipmap.ic_tab_one2, R.mipmap.ic_tab_two2, R.mipmap.ic_tab_three2, R.mipmap.wode2)

    companion object {
        // Fallback position used when a listener receives a null tab.
        const val initialIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        viewPager = findViewById<ViewPager2>(R.id.viewPager)
        // With three or fewer urls a HomeFragment page goes first, so web pages shift one position to the
        // right.
        if (SignFuliFragment.tabUrl.size <= 3) {
            fragments.add(HomeFragment())
        }
        // One web page per url. TabWebFragment.currentUrl is shared by all instances, so after the
        // loop it holds the last url, while each page keeps its own url in pageUrl. Example: urls
        // [a, b, c] give pages Home, a, b, c.
        SignFuliFragment.tabUrl.forEach { tabUrl ->
            fragments.add(TabWebFragment().apply {
                TabWebFragment.currentUrl = tabUrl
                pageUrl = tabUrl
            })
        }
        // Gated on tabName's size, not tabUrl's.
        if (tabUrls.size>=4) {
            fragments.add(MeFragment().apply { arguments = Bundle() })
        }
        // Swiping is off, so pages change only through tab taps.
        viewPager?.isUserInputEnabled = false
        viewPager?.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        viewPager?.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            // The page count comes from tabName while createFragment indexes fragments, so the two
            // sizes must match or a position has no fragment.
            override fun getItemCount(): Int = tabUrls.size
            override fun createFragment(position: Int): Fragment = fragments[position]
        }

        // 设置选中事件
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tabPosition = tab?.position ?: initialIndex
                tab?.customView?.apply {
                    findViewById<TextView>(R.id.tab_text)?.apply {
                        setTextColor(getColor(R.color.main_tab_color_normal))
                    }
                    findViewById<ImageView>(R.id.tab_icon)?.apply {
                        setImageDrawable(getDrawable(normalIcons[tabPosition]))
                    }
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabPosition= tab?.position ?: initialIndex
                tab?.customView?.apply {
                    findViewById<TextView>(R.id.tab_text)?.apply {
                        setTextColor(getColor(R.color.main_tab_color_selected))
                    }
                    findViewById<ImageView>(R.id.tab_icon)?.apply {
                        setImageDrawable(getDrawable(selectedIcons[tabPosition]))
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // 重新选中
            }

        })
        // The listener is registered before attach, so selections made while the mediator adds
        // tabs also reach it.
        if (tabLayout != null && viewPager != null) {
            TabLayoutMediator(tabLayout!!, viewPager!!, MainTabConfigurator(this)).attach()
        }
        // 请求服务器时间戳
        val client = OkHttpClient()
        val request = Request.Builder()
            .get()
            .url("https://api.example/tool-appbase-service/open/common/getTimeStamp/YOUR_APP_ID/64")
            .build()
        // Runs off the main thread. The response is closed unread and runCatching swallows any
        // network error, so the call never affects the screen.
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching { client.newCall(request).execute().close() }
        }
    }
}
