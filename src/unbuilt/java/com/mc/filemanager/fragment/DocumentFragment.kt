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
import com.baffle.gtsdeclare.databinding.FragmentDocumentBinding
import com.baffle.gtsdeclare.picker.FilePickerListener
import com.baffle.gtsdeclare.picker.FilePickerLoader
import com.baffle.gtsdeclare.ui.FileListener
import com.baffle.gtsdeclare.ui.FileListenerApp
import com.baffle.gtsdeclare.ui.FileListenerAudio
import com.baffle.gtsdeclare.ui.FileListenerBridge
import com.baffle.gtsdeclare.ui.FileListenerCategory
import com.baffle.gtsdeclare.ui.FileListenerDoc
import com.baffle.gtsdeclare.ui.FileListenerDocRow
import com.baffle.gtsdeclare.ui.FileListenerImage
import com.baffle.gtsdeclare.ui.FileListenerOther
import com.baffle.gtsdeclare.ui.FileListenerPermission
import com.baffle.gtsdeclare.ui.FileListenerPicRow
import com.baffle.gtsdeclare.ui.FileListenerRow
import com.baffle.gtsdeclare.ui.FileListenerVideo
import com.baffle.gtsdeclare.ui.FolderItemBinding
import app.renmeren.similar.StorageViewModel
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.base.ui.fragment.BaseFragment
import com.common.base.utils.HandlerUtils
import com.common.base.utils.PermissionUtils
import app.ui.dialog.listener.LocationAskDialog
import app.ui.picker.model.picker.CategoryItem
import app.core.image.scan.EventTracker
import app.core.image.scan.MmkvStore
import app.core.image.scan.ReviewConfig
import com.data.core.util.SizeUtils
import app.data.cache.message.handler.HandlerRegistry
import com.data.sdk.scan.media.manager.MediaScanner
import com.data.sdk.scan.media.manager.RefreshTask
import com.data.sdk.scan.media.manager.ScanTask
import com.helper.app.info.AppUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.evbedex.base.bean.appinfo.AppInfoBean
import com.view.text.span.ViewHolder
import java.lang.ref.SoftReference
import u7035u6b12u6552u9491u57aeu6f87.u9366u53d8u7ca3.u5a06u70b4u6659.u7457u6fcbu525b.u7035u6b12u6552u9491u57aeu6f87_2
import u7035u6b12u6552u9491u57aeu6f87.u9366u53d8u7ca3.u5a06u70b4u6659.u7457u6fcbu525b.u9365u6ec5u6d13_2
import app.ui.screen.listeners.u675eu30e5u6455u93b0u20ac
import app.ui.screen.tasks.u7459u754cu6672u95c3u65c0u6d05_2

/**
 * Shows device storage totals, per-category file sizes and a category list. Loading only starts
 * once both storage permissions are granted.
 */
class DocumentFragment : BaseFragment<FragmentDocumentBinding>() {
    var fileList: MutableList<CategoryItem> = ArrayList()
    var handler: FolderItemBinding? = null

    val adapter: BaseQuickAdapter<CategoryItem, BaseViewHolder>
    var permissionDialog: LocationAskDialog? = null

    val permissions =
        listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    var viewModel: StorageViewModel? = null

    init {
        // The adapter is built on the same fileList instance, so changes made to fileList show up
        // after the adapter is notified.
        this.adapter = object : BaseQuickAdapter<CategoryItem, BaseViewHolder>(
            R.layout.item_page_file,
            fileList
        ) {
            override fun convert(helper: BaseViewHolder, item: CategoryItem) {
                helper.setImageResource(R.id.item_iv_file, item.icon)
                helper.setText(R.id.item_tv_file, item.title)
                val desc: SpannableStringBuilder? = item.desc
                if (desc != null) {
                    helper.getView<TextView>(R.id.tv_desc).text = desc
                }
                helper.itemView.setOnClickListener(FileListener(this@DocumentFragment, item))
                // 最后一项隐藏分割线
                if (helper.layoutPosition == data.size - 1) {
                    helper.getView<View>(R.id.item_view_divider).visibility = View.INVISIBLE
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
        // Without a view model this call and every observer below are skipped. In that case only
        // the capacity text is filled in.
        viewModel?.refresh()

        // From API 26 the totals come from StorageStatsManager for the default volume. Older
        // devices fall back to StatFs on the external storage directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val storageStatsManager =
                context?.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            val storageUuid = StorageManager.UUID_DEFAULT

            // 获取总容量和剩余容量
            val totalCapacity = storageStatsManager.getTotalBytes(storageUuid)
            val remainingCapacity = storageStatsManager.getFreeBytes(storageUuid)
            val tvTotalStorage = binding.tvTotalStorage
            val txt = ViewHolder(tvTotalStorage)
            txt.append("总计：" + SizeFormatter.formatBytes(totalCapacity)).setColor(Color.parseColor("#666666"))
            txt.append(" / 剩余: " + SizeFormatter.formatBytes(remainingCapacity)).setColor(Color.parseColor("#333333"))
            txt.apply()
        } else {
            val stat = StatFs(Environment.getExternalStorageDirectory().getPath())
            val blockSize: Long = stat.getBlockSizeLong() //每个block的大小
            // The total is already in bytes, so only the free figure needs scaling. For example,
            // 1,000 free blocks of 4,096 bytes show as 4,096,000 bytes.
            val blockCounts: Long = stat.getTotalBytes() //总字节数
            val blocksAvailable: Long = stat.getFreeBlocksLong() //可用的block数
            binding.tvTotalStorage.setText(
                "总计：" + u7459u754cu6672u95c3u65c0u6d05_2.娆炴晙(blockCounts) +
                    " / 剩余: " + u7459u754cu6672u95c3u65c0u6d05_2.娆炴晙(blocksAvailable * blockSize)
            )
        }

        // Each category LiveData gets its own listener, bound to this fragment's lifecycle so
        // updates stop once it is destroyed.
        val viewModel = viewModel
        if (viewModel != null) viewModel.imageLive?.observe(this, FileListenerImage(this))
        val tmp = viewModel
        if (tmp != null) tmp.videoLive?.observe(this, FileListenerVideo(this))
        val tmp2 = viewModel
        if (tmp2 != null) tmp2.audioLive?.observe(this, FileListenerAudio(this))
        val tmp3 = viewModel
        if (tmp3 != null) tmp3.docLive?.observe(this, FileListenerDoc(this))
        val tmp4 = viewModel
        if (tmp4 != null) tmp4.appLive?.observe(this, FileListenerApp(this))
        val tmp5 = viewModel
        if (tmp5 != null) tmp5.otherLive?.observe(this, FileListenerOther(this))

        val context = context
        // Both loads need a non-null context. If the fragment is detached, neither runs.
        if (context != null) viewModel?.let {
            it.loadInBackground(context)
            it.loadMediaFiles(context)
        }

        // The handler is created only once per fragment instance, so the scan below is registered
        // and submitted at most once.
        if (handler == null) {
            handler = FolderItemBinding(Looper.getMainLooper())
            // A soft reference lets the fragment be collected even while the main-looper handler
            // still holds it.
            handler!!.fragmentRef = SoftReference<DocumentFragment>(this)
            val context1 = this.context
            // The background scan runs only when ReviewConfig says not to ask and the permissions
            // are already granted.
            if (!ReviewConfig.shouldAsk(context1) && XXPermissions.isGranted(requireContext(), permissions)) {
                val context2 = this.context
                val handler = handler
                if (handler != null && context2 != null) {
                    val registry = HandlerRegistry.getInstance(context2)
                    // The handler is registered under the key Int.MIN_VALUE before the task is
                    // submitted, so it is in place when results are posted.
                    registry.addHandler(Int.MIN_VALUE, handler)
                    System.currentTimeMillis()
                    // The what code is set before submit so the ScanTask's messages carry it.
                    registry.setWhat(20100)
                    registry.submit(ScanTask(registry, false, false, false, true), false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 已授权时刷新数据
        if (XXPermissions.isGranted(requireContext(), permissions)) {
            // Reloads after returning from settings or the permission prompt, as long as access is
            // granted by then.
            loadData()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDocumentBinding {
        return FragmentDocumentBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // The category list is observed before refresh, so the first refreshed value reaches
        // FileListenerCategory.
        viewModel?.fileListLive?.observe(this, FileListenerCategory(this))
        viewModel?.refresh()
    }

    var hasReported = false


    /**
     * 上报图片和视频的大小，只上报一次
     */
    fun reportMediaSize() {
        // Both sizes must be non-negative before reporting. hasReported limits the event to once
        // per fragment instance. The !! calls throw if viewModel is null.
        if (viewModel?.imageSize!! >= 0 && viewModel?.videoSize!! >= 0 && !hasReported) {
            hasReported = true


            EventTracker.track(
                "app_activity",
                "activity_name", "图片视频大小",
                "object_num1", SizeUtils.formatSize(viewModel?.imageSize!!).toString(),
                "object_num2", SizeUtils.formatSize(viewModel?.videoSize!!).toString()
            )
        }
    }

    /**
     * 从列表中移除系统应用和本应用
     */
    fun removeSystemApps(appList: ArrayList<AppInfoBean>?) {
        val currentPackageName = context?.packageName ?: ""
        if (appList != null) {
            // Walking the indices backwards keeps the unvisited indices valid while items are
            // removed.
            for (i in appList.indices.reversed()) {
                val appInfo: AppInfoBean = appList.get(i)
                // 检查是否为系统应用

                if (appInfo.isSystemApp()) {

                    appList.remove(appInfo)

                    "系统应用:" + appInfo.getAppName()
                }
                // The app's own package is also dropped from the list, whether or not it is a
                // system app.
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

        // FileListenerBridge is posted on the main handler 200 ms after the permission request is
        // issued.
        HandlerUtils.getMainHandler().postDelayed(FileListenerBridge(this), 200)
    }

    override fun initView() {
        val pickerSettings = u9365u6ec5u6d13_2()
        val pickerStyle = u7035u6b12u6552u9491u57aeu6f87_2.u5a06u70b4u6659()

        // The limits work out to 10 M per file and at most 9 files. The third message refers to a
        // limit of 3.
        val maxLengthStr = "您只能选取小于" + (5 + 5) + "M的文件"

        val maxCountStr = "您最多可以选取" + (10 - 1) + "个文件"
        val maxLengthStr2 = "亲，最多选3个！"

        val packageName = AppUtils.currentPackage()
        // The authority is the current package name followed by ".fileprovider".
        val authority = "$packageName.fileprovider"

        val mediaSelectorConfig = u7035u6b12u6552u9491u57aeu6f87_2()
        mediaSelectorConfig.缈旈定鎿芥摓 = null
        mediaSelectorConfig.楗ｈ嚁绻濇处榇炬綌绋愭悂婊欑建 = pickerSettings
        mediaSelectorConfig.鎼婂し = pickerStyle
        mediaSelectorConfig.钃ㄨ粊 = false
        mediaSelectorConfig.缁庡悪鐕辩皡 = 4096
        mediaSelectorConfig.榫ゆ敜鍥嶆彥鎺嶈本闁ф倴椴ｉ殠 = 8193
        mediaSelectorConfig.闈ц儎璋楃獖 = null
        mediaSelectorConfig.澧叉瘎鏈ｉ惔 = 10
        mediaSelectorConfig.鎯旇厾闀婚荆閯夊増 = maxLengthStr
        mediaSelectorConfig.`杞ュ摕鎰€` = 3
        mediaSelectorConfig.瑭勯箛鑱冩寙 = maxLengthStr2
        mediaSelectorConfig.绁肩澂濂犵畭閿冲潬 = 1
        mediaSelectorConfig.鍦变粣 = true
        mediaSelectorConfig.绶犻姎 = true
        mediaSelectorConfig.鍐忔稈 = null
        mediaSelectorConfig.椋犺沪濞夐芳鍡傝揪娌佸壂 = false
        mediaSelectorConfig.纰濈灝绛疯嫾寤昏挏鎭涚瘡寮旂珮娣у紮 = false
        mediaSelectorConfig.鎲诲櫦鍚冩珪 = authority
        mediaSelectorConfig.鎼嗙繎瑷為箼 = false
        mediaSelectorConfig.澧煎厒鏂哄喖寰ョ唫铔撻暤鎬拌吋 = 0
        mediaSelectorConfig.鐛楄浌 = false
        mediaSelectorConfig.鐓歌笡鐔冭剰 = true
        mediaSelectorConfig.鍘楄房鐮囪秼鍡庤椃鍑氬匠鑵勫兢閮荤脖 = true
        mediaSelectorConfig.鐏勫礊闄曢矡 = true
        mediaSelectorConfig.瑭呯幁浣囬搨 = true
        val picker = u675eu30e5u6455u93b0u20ac.u5a06u70b4u6659.瀵欒敒钑垮澇
        picker.钃夎拑鏋濇僵(FilePickerLoader())
        picker.瑙界晲闃旀洅(mediaSelectorConfig)
        picker.瑗濋剛(FilePickerListener())
        // The view model must be assigned before the permission check below, because loadData
        // reads it.
        viewModel = ViewModelProvider(this).get(
            StorageViewModel::class.java
        )

        binding.rvFile.setLayoutManager(LinearLayoutManager(binding.rvFile.context))
        binding.rvFile.setAdapter(adapter)
        binding.viewBg.setOnClickListener(FileListenerRow(this))
        binding.llSetting.setOnClickListener(FileListenerDocRow(this))
        binding.clRenmeRen.setOnClickListener(FileListenerPicRow(this))
        binding.lyPicture.viewColor.setColor(Color.parseColor("#27A6FE"))
        binding.lyVidoe.viewColor.setColor(Color.parseColor("#FF5D6F"))
        binding.lyVoice.viewColor.setColor(Color.parseColor("#7E63FF"))
        binding.lyDocument.viewColor.setColor(Color.parseColor("#FFBD33"))
        binding.lyApk.viewColor.setColor(Color.parseColor("#24C9A5"))
        binding.lyDownload.viewColor.setColor(Color.parseColor("#D8D8D8"))
        binding.lyPicture.tvName.setText("图片: xx")
        binding.lyVidoe.tvName.setText("视频: xx")
        binding.lyVoice.tvName.setText("音频: xx")
        binding.lyDocument.tvName.setText("文档: xx")
        binding.lyApk.tvName.setText("应用: xx")
        binding.lyDownload.tvName.setText("其他: xx")

        // 1. 检查权限
        val context = context
        if (context != null) {
            if (!XXPermissions.isGranted(context, permissions)) {
                // 距上次申请超过 48 小时才再次申请
                if ((System.currentTimeMillis() - PermissionUtils.lastRequest(
                        permissions.get(
                            0
                        ), 0
                    )) > 172800000L
                ) {
                    // When ReviewConfig says to ask, the request is skipped once the
                    // "nature_request_write_permission" flag is true.
                    if (!ReviewConfig.shouldAsk(context) || !MmkvStore.getBoolean(
                            "nature_request_write_permission", false
                        )
                    ) {
                        // 如果权限未授予，显示一个引导界面
                        if (ReviewConfig.shouldAsk(context)) {
                            // The dialog is created once and reused on later checks.
                            if (permissionDialog == null) {
                                permissionDialog = LocationAskDialog(
                                    context
                                )
                                permissionDialog!!.callback = FileListenerPermission(this)
                            }
                            permissionDialog!!.show()
                        } else {
                            requestStoragePermission()
                        }
                    }
                } else {
                    // Within 48 hours of the last request, the user is pointed to settings instead
                    // of being prompted again.
                    Toast.makeText(context, "请打开设置页授予存储权限", Toast.LENGTH_SHORT)
                        .show()
                }
            } else {
                loadData()
            }
        }


        // The app category row is hidden whenever ReviewConfig says to ask.
        if (ReviewConfig.shouldAsk(context)) {
            binding.lyApk.root.visibility = View.GONE
        }
        binding.clRenmeRen.setVisibility(View.VISIBLE)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            loadData()
        }
    }

    companion object {
        const val REQUEST_CODE_STORAGE = 0

        @JvmStatic
        fun onHandleMessage(fragment: DocumentFragment, message: Message) {
            val context = fragment.context
            if (context != null) {
                val scanner = MediaScanner.getInstance(context)
                scanner.setWhat(20400)
                scanner.submit(RefreshTask(scanner, false), false)
            }
        }
    }
}
