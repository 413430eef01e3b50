/*
 * Shows grouped similar or duplicate pictures, lets the user select images and deletes the
 * selected ones. loadData reads the page type, logs a page event, attaches the view-model
 * observers and starts the query. setupRecyclerView wires the adapter's per-item toggle, which
 * keeps the view model's selectedCount and selectedSize and the delete button in step. onClick
 * handles back, select-all, closing the tips panel and delete. The delete dialog splits adapter
 * rows into images to delete and survivors regrouped by filterKey. The view model's isAllSelected,
 * selectedCount and selectedSize are shared state, changed from both the toggle callback and
 * onClick.
 */
package com.mc.filemanager.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.ui.activity.BaseActivity
import app.core.image.scan.EventTracker
import app.ui.dialog.ConfirmDeleteDialog
import app.ui.list.adapter.RenmeRenAdapter
import app.audio.list.ui.filter.DeleteResultConsumer
import app.audio.list.filter.RenmeRenLoadMoreTask
import app.audio.list.ui.filter.RenmeRenListLoadCallback
import app.audio.list.ui.filter.SimilarToggleListener
import app.ui.view.holder.RenmeRenListPageBinding
import app.gallery.picker.model.DatePictureInfo
import app.gallery.picker.model.ListItem
import storage.util.common.FileOpener
import app.renmeren.similar.RenmeRenViewModel
import com.baffle.gtsdeclare.R
import com.blankj.utilcode.util.ConvertUtils
import kotlinx.coroutines.launch
import com.evbedex.base.database.ImageFile

class RenmeRenListActivity : BaseActivity<RenmeRenListPageBinding>(), View.OnClickListener {

    /**
     * Scoped to this activity and built on first access, so the observers and the click handlers
     * all reach the same view model.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this
        )[RenmeRenViewModel::class.java]
    }

    override fun inflateBinding(inflater: LayoutInflater): RenmeRenListPageBinding {
        // Inflates the layout with no parent and binds the view tree directly.
        return RenmeRenListPageBinding.bind(LayoutInflater.from(this).inflate(R.layout.activity_smart_picture_list, null))
    }

    private val adapterLazy by lazy {
        RenmeRenAdapter()
    }

    /**
     * Returns the single lazily created adapter, so every caller works on the same data list.
     */
    fun getAdapter(): RenmeRenAdapter {
        return adapterLazy
    }

    /**
     * Null when the starting intent carries no "pageType" extra; any value other than the
     * similar-pictures label is treated as the duplicate page.
     */
    @JvmField
    var pageType: String? = ""

    /**
     * Built on the first delete click and reused afterward; its confirm closure reads adapter data
     * only when run, so it always sees the current selection.
     */
    private var deleteDialog: ConfirmDeleteDialog? = null

    override fun loadData() {
        pageType = intent.getStringExtra("pageType")
        if (pageType == "相似图片") {
            EventTracker.track("app_activity", "activity_name", "相似图片", "activity_state", "相似图片页展示")
        } else {
            EventTracker.track("app_activity", "activity_name", "重复图片", "activity_state", "重复图片页展示")
        }

        binding.titleText.text = if (TextUtils.isEmpty(pageType)) "相似图片" else pageType
        // Both observers are bound to this activity's lifecycle and stop receiving updates once it
        // is destroyed.
        viewModel.groupsLiveData.observe(this, RenmeRenListLoadCallback (this))

        viewModel.toastMessage.observe(this, DeleteResultConsumer (this))

        // 1000 loads similar pictures, 2000 loads duplicate pictures
        val mode = if (pageType == "相似图片") {
            1000
        } else {
            2000
        }
        viewModel.queryAllImageFiles(mode)
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.iv_back) {
            finish()
        } else if (view?.id == R.id.tv_select_all) {
            // The new state is the opposite of the stored flag. Count and size add up only when
            // selecting; for example, groups of 3 and 2 images of 1,000 bytes each give count 5
            // and size 5,000.
            val selectAll = !viewModel.isAllSelected
            val items = adapterLazy.data
            var count = 0
            var size = 0L
            items.forEach { group ->
                group.list.forEach { it.isSelected = selectAll
                    if(selectAll){
                        count += 1
                        size += it.fileSize
                    }
                }
            }
            adapterLazy.selectable = selectAll
            // Resetting the same list rebinds every row, so all checkmarks redraw.
            adapterLazy.setNewData(adapterLazy.data)
            // After this flip, isAllSelected equals selectAll, so the button is enabled only while
            // everything is selected.
            viewModel.isAllSelected = !viewModel.isAllSelected
            binding.confirmButton.isEnabled = viewModel.isAllSelected
            if(selectAll){
                viewModel.selectedCount = count
                viewModel.selectedSize = size
                // The byte total is turned into a readable size in a suitable unit with one
                // decimal place.
                binding.confirmButton.text = "删除${viewModel.selectedCount}张 (${ConvertUtils.byte2FitMemorySize(viewModel.selectedSize, 1)})"
            }else{
                viewModel.selectedCount = 0
                viewModel.selectedSize = 0
                binding.confirmButton.text = "删除"
            }
        } else if (view?.id == R.id.iv_bottom_tips_close) {
            binding.content.visibility = View.GONE
        } else if (view?.id == R.id.btn_delete) {
            if (pageType == "相似图片") {
                EventTracker.track("app_activity", "activity_name", "相似图片", "activity_state", "点击删除")
            } else {
                EventTracker.track("app_activity", "activity_name", "重复图片", "activity_state", "点击删除")
            }
            if (deleteDialog == null) {
                deleteDialog = ConfirmDeleteDialog(this).apply {
                    onConfirm = {
                        val holder = arrayListOf<ImageFile>()
                        val withdraw = LinkedHashMap<String, ArrayList<ListItem>>()
                        adapterLazy.data.forEach {
                            it.list.forEach {
                                item ->
                                if (item.isSelected) {
                                    holder.add(item.toImageFile())
                                } else {
                                    if (!withdraw.containsKey(item.filterKey)) {
                                        withdraw.put(item.filterKey, arrayListOf(item))
                                    } else {
                                        withdraw[item.filterKey]?.add(item)
                                    }
                                }
                            }
                        }
                        val toClickableImageButton = arrayListOf<DatePictureInfo>()
                        withdraw.keys.toList().forEach {
                            // Each remaining key becomes a new group; the `?:`
                            // fallback gives an empty list if the key is missing.
                            toClickableImageButton.add(DatePictureInfo(it, withdraw[it] ?: arrayListOf()))
                        }
                        lifecycleScope.launch {
                            // Runs in lifecycleScope, so the deletion is cancelled if the activity
                            // is destroyed.
                            viewModel.deleteImageFile(holder)
                            // No row left shown: the next page comes in, while any remains.
                            if (adapterLazy.data.isEmpty()) RenmeRenLoadMoreTask(this@RenmeRenListActivity).onLoadMore()
                        }
                        viewModel.isAllSelected = false
                        viewModel.selectedCount = 0
                        viewModel.selectedSize = 0
                        this@RenmeRenListActivity.binding.confirmButton.text = "正在删除"
                        this@RenmeRenListActivity.binding.confirmButton.isEnabled = false
                        adapterLazy.setNewData(toClickableImageButton)
                    }
                }
            }
            deleteDialog?.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the status bar fully transparent.
        FileOpener.setStatusBarColor(this, Color.parseColor("#00000000"))
    }

    override fun setupRecyclerView() {
        binding.list.setAdapter(adapterLazy)
        // j is the group index and i the item's index inside that group. The item's selection
        // flips and the running totals move by its fileSize.
        adapterLazy.onItemPosition = {
                j, i, imageFile ->
            adapterLazy.data[j]?.list?.get(i)?.apply {
                val newChecked = !this.isSelected
                adapterLazy.data[j]?.list?.get(i)?.isSelected = newChecked
                if (newChecked) {
                    viewModel.selectedCount++
                    viewModel.selectedSize += fileSize
                } else {
                    viewModel.selectedCount--
                    viewModel.selectedSize -= fileSize
                    // Clamps both totals to zero so they cannot go negative, for example after a
                    // select-all deselect has already reset them.
                    if (viewModel.selectedCount <= 0 || viewModel.selectedSize <= 0) {
                        viewModel.selectedCount = 0
                        viewModel.selectedSize = 0
                    }
                }
                var hasSelected = false
                // The labelled return leaves only the inner lambda for the current item. Scanning
                // goes on, but hasSelected stays true once any selected item is found.
                adapterLazy.data.forEach {
                    it.list.forEach { item ->
                        if (item.isSelected) {
                            hasSelected = true
                            return@forEach
                        }
                    }
                }
                binding.confirmButton.isEnabled = hasSelected
            }
            adapterLazy.also {
                // `pendingPosition` is set before `notifyItemChanged(j)`, so the adapter knows
                // which item inside group `j` changed when it rebinds that row.
                it.pendingPosition = i
                it.notifyItemChanged(j)
            }
            if (viewModel.selectedSize > 0 && viewModel.selectedCount > 0) {
                // A label with the count and size appears only while both totals are positive;
                // otherwise the button shows the plain delete text.
                binding.confirmButton.text = "删除${viewModel.selectedCount}张 (${ConvertUtils.byte2FitMemorySize(viewModel.selectedSize, 1)})"
            } else {
                binding.confirmButton.text = "删除"
            }
        }
        adapterLazy.onItemClick = {
                _, imageFile ->
            FileOpener.openFile(this@RenmeRenListActivity, imageFile.filePath, false, 0, false, 12)
        }
        // The checkbox's state changes are handed to SimilarToggleListener with this activity.
        binding.checkBox.setOnCheckedChangeListener(SimilarToggleListener(this))
        binding.closeIcon.setOnClickListener(this)
        binding.backIcon.setOnClickListener(this)
        // Uses a safe call, so a layout without this view just skips the listener.
        findViewById<View>(R.id.tv_select_all)?.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)
        // Loading more is on from the start, and the same task class is used again after a delete
        // empties the list.
        adapterLazy.setEnableLoadMore(true)
        adapterLazy.setOnLoadMoreListener(
                RenmeRenLoadMoreTask(this),
                binding.list
        )
    }

    companion object {
        const val defaultSelection = 0
    }

}
