package com.mc.filemanager.activity

import android.graphics.Color
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.baffle.gtsdeclare.R
import com.evbedex.base.database.ImageFile

import app.common.util.format.FileSizeUtils
import app.ui.dialog.ConfirmDeleteDialog
import app.core.image.stats.FilePicoItem
import app.ui.list.adapter.ScreenshotsAdapter
import app.renmeren.similar.bean.ScreenshotsChildItem
import app.renmeren.similar.bean.ScreenshotsGroupItem
import app.audio.list.ui.filter.ScreenshotsDelayedRunner
import app.renmeren.similar.callback.ScreenshotsDeleteConsumer
import app.audio.list.ui.filter.ScreenshotsLoadCallback
import app.renmeren.similar.databinding.ActivityScreenshotsPictureBinding
import app.renmeren.similar.util.openFile
import app.renmeren.similar.util.setStatusBarColor
import app.renmeren.similar.RenmeRenViewModel
import app.ui.dialog.loading.core.BaseDialog

class ScreenshotsPictureListActivity : BaseDialog<ActivityScreenshotsPictureBinding>(), View.OnClickListener {
    companion object{
        const val DEFAULT_POSITION = 0
    }

    private var deleteDialog: ConfirmDeleteDialog? = null
    private val selectionState: RenmeRenViewModel by lazy {
        ViewModelProvider(this).get(RenmeRenViewModel::class.java)
    }
    private val adapter: ScreenshotsAdapter by lazy { ScreenshotsAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is set to a fully transparent colour, with an alpha of zero.
        setStatusBarColor(Color.parseColor("#00000000"))
    }

    override fun setupRecyclerView() {
        titleText.rvPictureList.adapter = adapter

        adapter.onItemToggled = { groupPosition, childPosition, imageFile ->
                val candidate = adapter.data[groupPosition]
                val items = candidate?.items
                val shotsChildItem = items?.get(childPosition)

                if (shotsChildItem != null) {
                    // The checked state is flipped on the stored child, so the running totals
                    // below follow the same item the adapter draws.
                    val checked = !shotsChildItem.checked

                    adapter.data[groupPosition]
                             ?.items
                                ?.get(childPosition)
                                  ?.checked = checked

                    // Checking adds one item and its size to the running totals, and unchecking
                    // subtracts them. For example, two 1 MB pictures give a count of 2 and a size
                    // of 2 MB, and unchecking one leaves 1 and 1 MB.
                    if (checked) {
                        selectionState.count++
                        selectionState.size += shotsChildItem.size
                     }else{
                        selectionState.count--
                        selectionState.size -= shotsChildItem.size
                        // The count and the byte total are clamped back to zero together once
                        // either one reaches zero or below. This keeps them from drifting negative
                        // if they fall out of step with the checked flags.
                        if(selectionState.count<=0||selectionState.size<=0L){
                            selectionState.count = 0
                            selectionState.size = 0L
                        }
                     }

                     // Delete stays enabled while any group still has a checked picture
                     var isCheckAll = false
                     // Each group is scanned for any checked item, so unchecking one picture keeps
                     // Delete enabled while others remain checked in any group.
                     adapter.data.forEach { group ->
                         if (group.items.indexOfFirst { it.checked } >= 0) {
                             isCheckAll = true
                         }
                     }

                       titleText.btnDelete.isEnabled = isCheckAll
                 }
                    adapter.position = childPosition
                    adapter.notifyItemRangeChanged(groupPosition, 1)

                     if (selectionState.size > 0L && selectionState.count > 0) {
                        // The label is only built while both totals are positive. Otherwise it
                        // falls back to the plain delete text.
                        val d1 = "删除${selectionState.count}张 (${FileSizeUtils.format(selectionState.size, 1)})"
                        titleText.btnDelete.text = d1
                     }else{
                        titleText.btnDelete.text = "删除"
                     }
        }

        // This callback makes a single-item selection: every flag is cleared and then only the
        // tapped child is checked. Because of that, the count is set to 1 rather than adjusted.
        adapter.onSelectAllToggled = { groupPosition, childPosition, imageFile ->
                    val candidate = adapter.data[groupPosition]
                    val pics = candidate?.items

                     if (candidate != null && pics != null && pics[childPosition] != null) {
                        //重置所有数据
                        adapter.data.forEach{ gp->
                            gp.items.forEach {
                                it.checked=false
                            }
                        }

                        //设置被选中的数据
                        adapter.data[groupPosition]
                                ?.items
                                  ?.get(childPosition)
                                    ?.checked=true

                        selectionState.count=1
                        // If the child cannot be resolved, the size falls back to 0 bytes.
                        selectionState.size=(
                                adapter.data[groupPosition]
                                ?.items  ?.get(childPosition)
                                 ?.size?:0L
                        )
                     }

                    adapter.observed=true
                    adapter.notifyDataSetChanged()
                    titleText.btnDelete.isEnabled = true
                    val so1 = "删除" + "1张 (" + FileSizeUtils.format(selectionState.size, 1) + ")"
                    titleText.btnDelete.text = so1
        }
        adapter.pictureClickListener = { _, imageFile ->
                openFile(imageFile.path, false)
        }

        adapter.setEnableLoadMore(true)
        // Paging is attached to the same RecyclerView that shows the list, using the delayed
        // runner as the load-more listener.
        adapter.setOnLoadMoreListener(ScreenshotsDelayedRunner(this), titleText.rvPictureList)

        titleText.ivBack.setOnClickListener(this)
        titleText.tvSelectAll.setOnClickListener(this)
        titleText.ivBottomTipsClose.setOnClickListener(this)
        titleText.btnDelete.setOnClickListener(this)
     }

    override fun inflateBinding(inflater: LayoutInflater) : ActivityScreenshotsPictureBinding {
        // The binding is inflated from this activity's own context. The inflater parameter is not
        // used.
        return ActivityScreenshotsPictureBinding.inflate(LayoutInflater.from(this))
    }
    override fun observeData() {
        selectionState.loadCallback.observe(this, ScreenshotsLoadCallback(this))
        selectionState.deleteConsumer.observe(this, ScreenshotsDeleteConsumer(this))
        // The two observers are registered before loading starts, so the first results and delete
        // outcomes are delivered to them.
        selectionState.load(3000)
     }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_delete -> {
                FilePicoItem.track(
                    "app_activity",
                    "activity_name", "手机截图",
                    "activity_state", "点击删除"
                )

                // The dialog and its confirm callback are built only once. The callback reads
                // adapter.data when it runs, so a later confirm still sees the current selection.
                if (deleteDialog == null) {
                    val dialog = ConfirmDeleteDialog(this@ScreenshotsPictureListActivity)
                    deleteDialog = dialog
                    dialog.confirmCallback = {
                            val list = ArrayList<ImageFile>()
                            // Unchecked pictures, regrouped by their group name for the refreshed list
                            val map = ArrayMap<String, ArrayList<ScreenshotsChildItem>>()
                            adapter.data.forEach{
                                // Checked pictures go to the delete list; every other picture is
                                // kept and bucketed by groupName, so a group whose pictures are
                                // all checked does not come back.
                                group->
                                group.items.forEach { item ->
                                    if(item.checked){
                                        //将选中的数据添加到集合中
                                        list.add(item.toImageFile())
                                    } else if (map.indexOfKey(item.groupName) < 0) {
                                        map[item.groupName] = arrayListOf(item)
                                    } else {
                                        map[item.groupName]?.add(item)
                                    }
                                }
                            }
                            val groups = ArrayList<ScreenshotsGroupItem>()
                            for (key in map.keys.sorted()) {
                                // Every key in the map was created with at least one child, so the
                                // empty-list fallback is never expected to be used.
                                val children = map[key] ?: ArrayList()
                                groups.add(ScreenshotsGroupItem(key, children))
                            }
                            selectionState.deleteAll(list)
                            titleText.btnDelete.text = "正在删除"
                            titleText.btnDelete.isEnabled = false
                            adapter.setItems(groups)
                            FilePicoItem.track(
                                "app_activity",
                                "activity_name", "手机截图",
                                "activity_state", "手机截图页展示"
                            )
                    }
                }
                deleteDialog?.show()
            }
            R.id.iv_bottom_tips_close -> {
                titleText.clBottomTips.visibility = View.GONE
            }
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_select_all -> {
                // This toggles relative to the stored checkedAll flag, not to the current per-item
                // state. After single taps, one press may therefore select or clear everything.
                val toSelectAll = !selectionState.checkedAll
                var size = 0L
                var count = 0

                adapter.data.forEach{
                    data->
                    data.items
                        .forEach{
                            it.checked=toSelectAll
                            if (toSelectAll) {
                                // Sizes and counts are summed only when selecting. When clearing,
                                // the totals are reset to zero below instead.
                                size += it.size
                                count++
                            }
                        }
                }
                adapter.observed = toSelectAll
                adapter.notifyDataSetChanged()

                // The flag is flipped after the items are updated, so the title and button below
                // reflect the new state.
                selectionState.checkedAll = !selectionState.checkedAll

                titleText.tvSelectAll.text = if (selectionState.checkedAll) "取消" else "全选"
                titleText.btnDelete.isEnabled = selectionState.checkedAll

                if (toSelectAll) {
                    FilePicoItem.track(
                        "app_activity",
                        "activity_name", "手机截图",
                        "activity_state", "点击全选"
                    )
                    // The bulk totals replace the running ones kept by onItemToggled, so the two
                    // sources start agreeing again from here.
                    selectionState.count = count
                    selectionState.size = size
                    val d1 = "删除${selectionState.count}张 (${FileSizeUtils.format(selectionState.size, 1)})"
                    titleText.btnDelete.text = d1
                }else{
                    selectionState.count = 0
                    selectionState.size = 0L
                    titleText.btnDelete.text = "删除"
                    FilePicoItem.track(
                        "app_activity",
                        "activity_name", "手机截图",
                        "activity_state", "点击取消"
                    )
                }
            }
         }
     }
 }
