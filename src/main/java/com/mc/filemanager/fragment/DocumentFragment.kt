/*
 * Shows a storage overview screen: total and free capacity, per-category size labels, and a
 * clickable category list. initView gets a fragment-scoped StorageViewModel, wires the list and
 * the colored legend rows, then either loads data straight away or decides whether to ask for
 * storage permission. loadData can be reached from initView, onResume, onHiddenChanged and the
 * permission-granted callback. It refreshes the ViewModel, writes the capacity text, attaches the
 * six size observers once and starts the background loads. On its first run it also creates a
 * FragmentHandler that holds the fragment through a SoftReference and starts an app-list load.
 */
package com.mc.filemanager.fragment

import android.Manifest
import android.app.usage.StorageStatsManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.os.Message
import android.os.StatFs
import android.os.storage.StorageManager
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.baffle.gtsdeclare.R
import app.core.image.scan.SizeFormatter
import app.ui.view.holder.DocumentPageBinding
import app.document.click.AppLabelSetter
import app.document.click.SmartManageClickListener
import app.document.click.CategoryItemClickListener
import app.document.click.DocumentLabelSetter
import app.document.click.FinishActivityClickListener
import app.document.click.FragmentHandler
import app.document.click.ImageLabelSetter
import app.document.click.AudioLabelSetter
import app.document.click.OtherLabelSetter
import app.document.click.PermissionGuideRunnable
import app.document.click.StorageBarUpdater
import app.document.click.VideoLabelSetter
import app.document.click.WritePermissionListener
import app.renmeren.similar.StorageViewModel
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.base.ui.fragment.BaseFragment
import app.store.ThreadUtils
import app.ui.dialog.listener.LocationAskDialog
import app.ui.picker.model.picker.CategoryItem
import app.core.image.scan.EventTracker
import app.core.image.scan.MmkvStore
import app.core.image.scan.ReviewConfig
import app.apk.manager.AppSizeManager
import app.apk.manager.ApkListLoader
import app.core.apk.manager.info.loader.AppListLoadTask
import app.fileviewer.handlers.PickerSetup
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.evbedex.base.bean.appinfo.AppInfoBean
import java.lang.ref.SoftReference

class DocumentFragment : BaseFragment<DocumentPageBinding>() {
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this list exists
     * before the init block below hands it to the adapter as its backing data.
     */
    var fileList: MutableList<CategoryItem> = ArrayList()
    /**
     * Stays null until loadData first gets past its permission check, and the null test there
     * means the handler registration and app-list load happen at most once per fragment instance.
     */
    var handler: FragmentHandler? = null

    @JvmField
    val adapter: BaseQuickAdapter<CategoryItem, BaseViewHolder>
    var permissionDialog: LocationAskDialog? = null

    /**
     * Both permissions are checked together, so isGranted is true only when every entry is
     * granted. The first entry also serves as the MMKV key for the last request time in initView.
     */
    val permissions =
        listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    @JvmField
    var viewModel: StorageViewModel? = null

    /**
     * loadData runs on every resume and every time the fragment is shown again, so this flag keeps
     * the LiveData observers from being attached more than once.
     */
    private var observersAdded = false

    init {
        this.adapter = object : BaseQuickAdapter<CategoryItem, BaseViewHolder>(
            R.layout.item_page_file,
            fileList
        ) {
            // Rows are recycled, so the description and divider are set in both branches;
            // otherwise a row would keep text or visibility from the item it showed before. With 5
            // items, only position 4 equals data.size - 1 and hides its divider.
            override fun convert(helper: BaseViewHolder, item: CategoryItem) {
                helper.setImageResource(R.id.item_iv_file, item.icon)
                helper.setText(R.id.item_tv_file, item.title)
                val desc: SpannableStringBuilder? = item.desc
                if (desc != null) {
                    helper.getView<TextView>(R.id.tv_desc).text = desc
                } else {
                    helper.getView<TextView>(R.id.tv_desc).text = ""
                }
                helper.itemView.setOnClickListener(CategoryItemClickListener(this@DocumentFragment, item))
                // 最后一项隐藏分割线
                if (helper.layoutPosition == data.size - 1) {
                    helper.getView<View>(R.id.item_view_divider).visibility = View.INVISIBLE
                } else {
                    helper.getView<View>(R.id.item_view_divider).visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * 加载存储容量和各类文件数据
     */
    fun loadData() {
        // 1. 检查权限
        if (!XXPermissions.isGranted(requireContext(), permissions)) return
        // Returns early above without permission, so nothing is refreshed or loaded until storage
        // access is granted.
        viewModel?.refresh()

        // From API 26 capacity comes from StorageStatsManager for the default internal volume;
        // older releases fall back to StatFs on the external storage directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val storageStatsManager =
                context?.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            val storageUuid = StorageManager.UUID_DEFAULT

            // 获取总容量和剩余容量
            val totalCapacity = storageStatsManager.getTotalBytes(storageUuid)
            val remainingCapacity = storageStatsManager.getFreeBytes(storageUuid)
            val tvTotalStorage = binding.nameText
            // The two appended segments get different foreground colors, and create() applies the
            // finished spanned text to nameText.
            val txt = SpanUtils.with(tvTotalStorage)
            txt.append("总计：" + SizeFormatter.formatBytes(totalCapacity)).setForegroundColor(Color.parseColor("#666666"))
            txt.append(" / 剩余: " + SizeFormatter.formatBytes(remainingCapacity)).setForegroundColor(Color.parseColor("#333333"))
            txt.create()
        } else {
            val stat = StatFs(Environment.getExternalStorageDirectory().getPath())
            // Free space is the block count times the block size, while the total is read directly
            // in bytes. For example, 1,000,000 free blocks of 4096 bytes shows as 4,096,000,000
            // bytes remaining.
            val blockSize: Long = stat.getBlockSizeLong() //每个block的大小
            val blockCounts: Long = stat.getTotalBytes() //总字节数
            val blocksAvailable: Long = stat.getFreeBlocksLong() //可用的block数
            binding.nameText.setText(
                "总计：" + SizeFormatter.formatBytes(blockCounts) +
                    " / 剩余: " + SizeFormatter.formatBytes(blocksAvailable * blockSize)
            )
        }

        // The property is copied to a local val so that the null check below smart-casts it.
        val viewModel = viewModel
        if (!observersAdded && viewModel != null) {
            observersAdded = true
            viewModel.imageSizeText.observe(this, ImageLabelSetter(this))
            viewModel.videoSizeText.observe(this, VideoLabelSetter(this))
            viewModel.audioSizeText.observe(this, AudioLabelSetter(this))
            viewModel.documentSizeText.observe(this, DocumentLabelSetter(this))
            viewModel.appSizeText.observe(this, AppLabelSetter(this))
            viewModel.otherSizeText.observe(this, OtherLabelSetter(this))
        }

        val context = context
        // Both loads need a Context, so they are skipped while the fragment is detached.
        if (context != null) viewModel?.let {
            it.loadInBackground(context)
            it.loadMediaFiles(context)
        }

        // This block runs only while handler is null. If review mode is on or permission is
        // missing on that first run, the handler is still assigned, so later calls never register
        // it or start the app-list load.
        if (handler == null) {
            handler = FragmentHandler(Looper.getMainLooper())
            handler!!.fragmentRef = SoftReference<DocumentFragment>(this)
            val context1 = this.context
            if (!ReviewConfig.isReviewModelEnabled(context1) && XXPermissions.isGranted(requireContext(), permissions)) {
                val context2 = this.context
                val handler = handler
                if (handler != null && context2 != null) {
                    val registry = AppSizeManager.getInstance(context2)
                    // Registers the handler under the key Int.MIN_VALUE, so messages from the
                    // app-size registry can reach this fragment on the main looper.
                    registry.registry.register(Int.MIN_VALUE, handler)
                    System.currentTimeMillis()
                    // 20100 announces the load before the task is queued.
                    registry.send(20100)
                    registry.runOnWorker(AppListLoadTask(registry, false, false, false, true), false)
                }
            }
        }
    }

    /**
     * loadData checks permission again itself; this outer check only avoids the call when access
     * is not granted.
     */
    override fun onResume() {
        super.onResume()
        // 已授权时刷新数据
        if (XXPermissions.isGranted(requireContext(), permissions)) {
            loadData()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DocumentPageBinding {
        return DocumentPageBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // The category list is observed before refresh, so the first refreshed value reaches
        // StorageBarUpdater.
        viewModel?.categoryList?.observe(this, StorageBarUpdater(this))
        viewModel?.refresh()
    }

    /**
     * Set once a report is sent, which limits the media-size event to one per fragment instance.
     */
    var hasReported = false


    /**
     * 上报图片和视频的大小，只上报一次
     */
    fun reportMediaSize() {
        // The report waits until both the image size and the video size are zero or more, and
        // hasReported blocks any repeat.
        if (viewModel?.imageSize!! >= 0 && viewModel?.videoSize!! >= 0 && !hasReported) {
            hasReported = true


            EventTracker.track(
                "app_activity",
                "activity_name", "图片视频大小",
                "object_num1", SizeFormatter.formatSize(viewModel?.imageSize!!).toString(),
                "object_num2", SizeFormatter.formatSize(viewModel?.videoSize!!).toString()
            )
        }
    }

    /**
     * 从列表中移除系统应用和本应用
     */
    fun removeSystemApps(appList: ArrayList<AppInfoBean>?) {
        // Falls back to an empty package name when the fragment is detached.
        val currentPackageName = context?.packageName ?: ""
        if (appList != null) {
            // The loop walks from the end so that removing an element never shifts an index that
            // has not been visited yet. In [A, B, C], removing C at i = 2 still leaves i = 1
            // pointing at B.
            for (i in appList.indices.reversed()) {
                val appInfo: AppInfoBean = appList.get(i)
                // 检查是否为系统应用

                if (appInfo.isSystemApp()) {

                    appList.remove(appInfo)

                    "系统应用:" + appInfo.getAppName()
                }
                if (appInfo.getPackageName() == currentPackageName) {
                    appList.remove(appInfo)
                }
            }
        }
    }

    /**
     * 请求系统存储权限
     */
    fun requestStoragePermission() {
        // onGranted calls loadData, and loadData returns early unless both permissions are
        // granted, so a partial grant shows the toast but loads nothing.
        val dialog: XXPermissions = XXPermissions.with(
            requireActivity()
        )

        dialog.permission(permissions)
        dialog.request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                ToastUtils.showShort(all.toString())

                loadData()
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                Toast.makeText(context, "请打开设置页授予存储权限", Toast.LENGTH_SHORT)
                    .show()
            }
        })

        // PermissionGuideRunnable is posted on the main handler 200 ms after the permission
        // request is issued.
        ThreadUtils.getMainHandler().postDelayed(PermissionGuideRunnable(this), 200)
    }

    /**
     * The "xx" texts are placeholders shown before any size data arrives. Each thumbnail row gets
     * a fixed legend color.
     */
    override fun initView() {
        PickerSetup.init(requireContext())
        viewModel = ViewModelProvider(this).get(
            StorageViewModel::class.java
        )

        binding.listView.setLayoutManager(LinearLayoutManager(binding.listView.context))
        binding.listView.setAdapter(adapter)
        binding.divider.setOnClickListener(FinishActivityClickListener(this))
        binding.headerLayout.setOnClickListener(SmartManageClickListener(this))
        binding.thumbnailFour.viewColor.setColor(Color.parseColor("#27A6FE"))
        binding.thumbnailFive.viewColor.setColor(Color.parseColor("#FF5D6F"))
        binding.thumbnailSix.viewColor.setColor(Color.parseColor("#7E63FF"))
        binding.thumbnailTwo.viewColor.setColor(Color.parseColor("#FFBD33"))
        binding.thumbnailThree.viewColor.setColor(Color.parseColor("#24C9A5"))
        binding.thumbnailOne.viewColor.setColor(Color.parseColor("#D8D8D8"))
        binding.thumbnailFour.tvName.setText("图片: xx")
        binding.thumbnailFive.tvName.setText("视频: xx")
        binding.thumbnailSix.tvName.setText("音频: xx")
        binding.thumbnailTwo.tvName.setText("文档: xx")
        binding.thumbnailThree.tvName.setText("应用: xx")
        binding.thumbnailOne.tvName.setText("其他: xx")

        // 1. 检查权限
        val context = context
        if (context != null) {
            // 172800000 ms is 48 × 3600 × 1000. If the last request was 50 hours ago, the request
            // path runs; if it was 10 hours ago, only the settings toast appears. With no stored
            // time the default 0 makes the elapsed time the whole epoch value, so the request path
            // runs.
            if (!XXPermissions.isGranted(context, permissions)) {
                // 距上次申请超过 48 小时才再次申请
                if ((System.currentTimeMillis() - MmkvStore.getLong(
                        permissions.get(
                            0
                        ), 0
                    )) > 172800000L
                ) {
                    // Skips asking only when review mode is on and the
                    // "nature_request_write_permission" flag is true.
                    if (!ReviewConfig.isReviewModelEnabled(context) || !MmkvStore.getBoolean(
                            "nature_request_write_permission", false
                        )
                    ) {
                        // 如果权限未授予，显示一个引导界面
                        if (ReviewConfig.isReviewModelEnabled(context)) {
                            // The guide dialog is created once and reused on later calls, with
                            // WritePermissionListener as its callback.
                            if (permissionDialog == null) {
                                permissionDialog = LocationAskDialog(
                                    context
                                )
                                permissionDialog!!.callback = WritePermissionListener(this)
                            }
                            permissionDialog!!.show()
                        } else {
                            requestStoragePermission()
                        }
                    }
                } else {
                    Toast.makeText(context, "请打开设置页授予存储权限", Toast.LENGTH_SHORT)
                        .show()
                }
            } else {
                loadData()
            }
        }


        // In review mode the third thumbnail row, labeled as apps, is hidden, matching loadData
        // skipping the app-list load in that mode.
        if (ReviewConfig.isReviewModelEnabled(context)) {
            binding.thumbnailThree.root.visibility = View.GONE
        }
        binding.headerLayout.setVisibility(View.VISIBLE)
    }

    /**
     * Fragments shown and hidden through transactions do not get onResume, so data is reloaded
     * here each time the fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadData()
        }
    }

    companion object {
        const val REQUEST_CODE_STORAGE = 0

        @JvmStatic
        fun onHandleMessage(fragment: DocumentFragment, message: Message) {
            val context = fragment.context
            if (context != null) {
                val scanner = app.apk.manager.ApkScanner.getInstance(context)
                scanner.send(20400)
                scanner.runOnWorker(ApkListLoader(scanner, false), false)
            }
        }
    }
}
