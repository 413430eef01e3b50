/*
 * Routes messages by their what code to the DocumentFragment held in fragmentRef, which must be
 * set before messages arrive or each message is dropped. Code 20101 starts an app size load on a
 * worker; 20111 takes the installed app list and updates the category description, the shared
 * storage totals and the thumbnail label; 20801 passes a list through removeSystemApps; 20200 and
 * 20202 are handed to DocumentFragment.onHandleMessage.
 */
package app.document.click

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import app.apk.manager.AppSizeManager
import app.apk.manager.AppSizeLoadTask
import app.core.image.scan.SizeFormatter
import com.mc.filemanager.fragment.DocumentFragment
import com.evbedex.base.bean.appinfo.AppInfoBean
import java.lang.ref.SoftReference

class FragmentHandler(looper: Looper) : Handler(looper) {
        /**
         * Soft reference, so the handler does not keep the fragment alive; get() can return null
         * once it has been cleared, which the branches that use the fragment check.
         */
        var fragmentRef: SoftReference<DocumentFragment>? = null

        override fun handleMessage(msg: Message) {
            val fragment = fragmentRef?.get()
            val mRef = fragmentRef ?: return

            when (msg.what) {
                // ---------- 异步应用尺寸统计 ----------
                20101 -> {
                    // Re-reads the reference; the size load starts only while the fragment is
                    // still held and attached to an activity.
                    val fragment1 = mRef.get()
                    fragment1?.let { f ->
                        f.activity?.let { activity ->
                            AppSizeManager.getInstance(activity).apply {
                                send(20110)
                                runOnWorker(AppSizeLoadTask(this), false)
                            }
                        }
                    }
                }


                // ---------- 已安装应用列表 ----------
                20111 -> {
                    if (fragment != null) {
                        // A null obj yields null and skips the block; an obj of another type
                        // throws ClassCastException.
                        val list = msg.obj as ArrayList<AppInfoBean>?
                        list?.let {
                            // Runs before the count and sum below, so any change it makes to the
                            // list shows in both.
                            if (fragment.adapter != null) fragment.removeSystemApps(it)

                            // ① 条目数
                            fragment.viewModel?.apkCategory?.desc = fragment.viewModel?.buildSizeText(
                                "总计安装应用", it.size.toString(), "个"
                            )
                            fragment.viewModel?.loadCategories()


                            // ② 存储占用
                            val totalSize = it.sumOf { pkg -> pkg.appSize }
                            fragment.viewModel?.let { vm ->
                                // Replaces the apps' earlier share of reservedSize, so a repeated
                                // 20111 does not count them twice. The category scans change it on
                                // a worker thread, under the same lock.
                                synchronized(vm) {
                                    // Example: appSize 300, new total 500 and reservedSize 1000
                                    // give reservedSize 1200 and appSize 500.
                                    vm.reservedSize += totalSize - vm.appSize
                                    vm.appSize = totalSize
                                    Log.d("lx", "app：" + totalSize)
                                    vm.refreshStorage(fragment.requireContext())
                                }
                            }
                            fragment.binding.thumbnailThree.tvName.text =
                                "应用:" + SizeFormatter.formatBytes(totalSize)
                        }
                    }
                }

                20601 -> {
                    val list = msg.obj as ArrayList<AppInfoBean>?
                }

                // ---------- 单个应用信息 ----------
                20201 -> {
                    // A missing or non-AppInfoBean obj ends handling here.
                    val bean = msg.obj as? AppInfoBean ?: return
                    val list = ArrayList<AppInfoBean>().apply { add(bean) }
                }

                20200, 20202 -> {
                    // Forwarded only while the fragment is still referenced.
                    if (fragment != null) DocumentFragment.onHandleMessage(fragment, msg)
                }
                // ---------- 应用列表 ----------
                20801 -> {
                    if (fragment != null) {
                        val list = msg.obj as ArrayList<AppInfoBean>?
                        list?.let { apps -> fragment.removeSystemApps(apps) }
                    }
                }

                }
            }
        }
