/*
 * Binds each recent-file entry to a list row and picks one of two layouts by file type.
 * Image-folder entries get a nested RecentImageAdapter over their image paths, with item clicks
 * routed through a RecentImageClickForwarder built from this adapter. All other entries show an
 * icon, name, source folder and size. For APK entries, the label and icon are read from the
 * archive on disk through the package manager while the row binds. Every bind also sets up the
 * row's mask view with an OpenFileClickListener for the holder.
 */
package app.recentfile.adapter

import android.content.pm.ApplicationInfo
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.core.base.application.BaseApplication
import app.ui.list.item.click.ItemViewHolder
import app.ui.list.item.click.OpenFileClickListener
import com.baffle.gtsdeclare.R
import com.blankj.utilcode.util.AppUtils.AppInfo
import com.blankj.utilcode.util.StringUtils
import com.evbedex.base.bean.clean.RecentFile

/**
 * Items reach the base adapter typed as Any, so every element of datas must be a RecentFile or the
 * cast in convert fails.
 */
class RecentFileAdapter(
    val datas: List<RecentFile>
) : app.ui.list.item.click.BaseListAdapter<Any>(R.layout.item_recent_file, datas) {
    override fun convert(helper: ItemViewHolder, item: Any) {
        val recentFile = item as RecentFile
        val ivFileIcon = helper.getView<ImageView>(R.id.iv_file_icon)
        val rvRecentFileImages =
            helper.getView<RecyclerView>(R.id.rv_recent_file_images)
        val groupFileInfo = helper.getView<Group>(R.id.group_file_info)
        helper.setText(R.id.tv_date, recentFile.date)

        // The mask id is added to the holder's selected collection, and the mask is made clickable
        // with a new listener on each bind, so a recycled row opens the file it currently shows.
        helper.selected.add(R.id.mask_item)
        val clickTarget = helper.getView<View>(R.id.mask_item)
        if (clickTarget != null) {
            if (!clickTarget.isClickable) {
                clickTarget.isClickable = true
            }
            clickTarget.setOnClickListener(OpenFileClickListener(helper))
        }

        // Only the exact string image_folder takes this branch; any other type, including an
        // unknown one, uses the file-info layout below.
        if (recentFile.fileType == "image_folder") {
            helper.setText(
                R.id.tv_desc,
                "来自${recentFile.folderName}的图片${recentFile.fileCount}张"
            )

            // A new nested adapter is built on every bind and replaces the one a recycled row
            // held.
            val recentImageAdapter =
                RecentImageAdapter(recentFile.imageList)
            recentImageAdapter.setOnItemClickListener(RecentImageClickForwarder(this))
            rvRecentFileImages.adapter = recentImageAdapter
            // Both branches set both visibilities, so a row recycled from the other type never
            // shows both views at once.
            rvRecentFileImages.visibility = View.VISIBLE
            groupFileInfo.visibility = View.GONE
        } else {
            // Types other than APK and documents clear the icon and show the stored file name, so a
            // recycled row does not keep the previous item's values.
            when (recentFile.fileType) {
                "APK" -> {
                    // Read the label and icon from the APK archive itself
                    val filePath = recentFile.filePath
                    var appInfo: AppInfo? = null
                    if (!StringUtils.isSpace(filePath)) {
                        val packageManager = BaseApplication.getContext().packageManager
                        if (packageManager != null) {
                            // Flags 0 asks for basic package data only; a null result means the
                            // file could not be parsed as a package, and appInfo stays null.
                            val packageInfo = packageManager.getPackageArchiveInfo(filePath, 0)
                            if (packageInfo != null) {
                                val applicationInfo = packageInfo.applicationInfo!!
                                // Pointing sourceDir and publicSourceDir at the archive lets
                                // loadLabel and loadIcon read resources from the uninstalled file.
                                applicationInfo.sourceDir = filePath
                                applicationInfo.publicSourceDir = filePath
                                val versionName = packageInfo.versionName
                                val versionCode = packageInfo.versionCode
                                val packageName = packageInfo.packageName
                                val label = applicationInfo.loadLabel(packageManager).toString()
                                val icon = applicationInfo.loadIcon(packageManager)
                                val sourceDir = applicationInfo.sourceDir
                                // Bit test on FLAG_SYSTEM (value 1): flags 0x81 give 0x81 and 1 =
                                // 1, so isSystem is true.
                                val isSystem =
                                    (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                                appInfo = AppInfo(
                                    packageName,
                                    label,
                                    icon,
                                    sourceDir,
                                    versionName,
                                    versionCode,
                                    applicationInfo.minSdkVersion,
                                    applicationInfo.targetSdkVersion,
                                    isSystem
                                )
                            }
                        }
                    }
                    // appInfo is null for a blank path, a missing package manager or an
                    // unparseable archive; the default APK drawable and the stored name are then
                    // shown.
                    if (appInfo != null) {
                        ivFileIcon.setImageDrawable(appInfo.icon)
                        helper.setText(
                            R.id.tv_file_name,
                            appInfo.name
                        )
                    } else {
                        ivFileIcon.setImageResource(R.drawable.ic_recent_apk_file_icon)
                        helper.setText(R.id.tv_file_name, recentFile.fileName)
                    }
                }
                "documents" -> {
                    ivFileIcon.setImageResource(R.drawable.ic_document_compress)
                    helper.setText(R.id.tv_file_name, recentFile.fileName)
                }
                else -> {
                    ivFileIcon.setImageDrawable(null)
                    helper.setText(R.id.tv_file_name, recentFile.fileName)
                }
            }
            helper.setText(
                R.id.tv_desc,
                "来自${recentFile.folderName}"
            )
            helper.setText(R.id.tv_file_size, recentFile.fileSize)

            groupFileInfo.visibility = View.VISIBLE
            rvRecentFileImages.visibility = View.GONE
        }
    }
}
