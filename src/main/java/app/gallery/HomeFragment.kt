/*
 * Home screen that shows a four-column grid of recent files and tiles for the audio, video, image
 * and document categories, with counts supplied by a fragment-scoped view model. onCreateView
 * inflates the layout and stores the root view. onActivityCreated then sets up the grid,
 * subscribes consumer objects to the view model's LiveData, and loads data only when storage
 * permission is already granted; otherwise it shows the empty-state group. Tile clicks go to
 * listener objects that hold this fragment, and openCategory turns a category key into the
 * matching screen launch.
 */
package app.gallery

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recentfile.adapter.RecentImageCaptionAdapter
import app.data.cache.message.RecentFileViewModel
import app.fileviewer.handlers.PermissionUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.XXPermissions
import com.baffle.gtsdeclare.R
import com.mc.filemanager.activity.AudioListActivity
import com.mc.filemanager.activity.ImageFolderActivity
import com.mc.filemanager.activity.MimeTypesActivity
import com.evbedex.base.bean.clean.RecentFile

class HomeFragment : Fragment() {
    /**
     * Built on first read, and ViewModelProvider(this) scopes it to this fragment. So it must not
     * be read before the fragment is attached.
     */
    val viewModelLazy = lazy {
        ViewModelProvider(this).get(RecentFileViewModel::class.java)
    }
    @JvmField
    val recentFilesAdapter = RecentImageCaptionAdapter(ArrayList())
    @JvmField
    val recentFiles: MutableList<RecentFile> = ArrayList()
    @JvmField
    var rootView: View? = null
    var recyclerView: RecyclerView? = null
    val viewModel: RecentFileViewModel
        get() = viewModelLazy.value

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.frament_home_new, container, false)
        return rootView
    }

    /**
     * Asks for a count for each of four category keys, and the results arrive through the LiveData
     * consumers registered in onActivityCreated. It does nothing when the fragment has no context.
     */
    fun loadCategoryCounts() {
        val ctx = context ?: return
        viewModel.loadCounts(ctx, "audio")
        viewModel.loadCounts(ctx, "videos")
        viewModel.loadCounts(ctx, "images")
        viewModel.loadCounts(ctx, "all_documents")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so rootView is already inflated. Nested scrolling is turned off
        // so the grid scrolls together with its parent.
        recyclerView = rootView?.findViewById(R.id.rv_home_recent_files)
        recyclerView?.isNestedScrollingEnabled = false
        recyclerView?.adapter = recentFilesAdapter
        recyclerView?.layoutManager = GridLayoutManager(
            context, 4, GridLayoutManager.VERTICAL, false
        )
        // These observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and do not pile up when the view is recreated.
        viewModel.recentFiles.observe(
            viewLifecycleOwner, RecentFilesConsumer(this)
        )
        viewModel.videos.observe(
            viewLifecycleOwner, VideoNumConsumer(this)
        )
        viewModel.audio.observe(
            viewLifecycleOwner, AudioCountConsumer(this)
        )
        viewModel.documents.observe(
            viewLifecycleOwner, DocumentCountConsumer(this)
        )
        viewModel.images.observe(
            viewLifecycleOwner, ImageNumConsumer(this)
        )

        val ctx = context
        if (ctx != null) {
            // Counts and recent files are requested only when storage permission is already held.
            // This check does not ask the user for permission.
            val hasPermissions = XXPermissions.isGranted(ctx,
                PermissionUtils.storagePermissions)
            if (hasPermissions) {
                loadCategoryCounts()
                viewModel.loadRecentFiles()
            } else {
                // without storage access, show the empty state instead of counts
                val group = rootView?.findViewById<ConstraintLayout>(R.id.clNoData)
                group?.visibility = View.VISIBLE
            }
        }
        // Each listener gets this fragment so that its click can call back into it, for example
        // through openCategory.
        rootView?.findViewById<ImageView>(R.id.ivTop)
            ?.setOnClickListener(StoragePermissionClickListener(this));

        rootView?.findViewById<ConstraintLayout>(R.id.clVideo)
            ?.setOnClickListener(VideosClickListener(this));

        rootView?.findViewById<ConstraintLayout>(R.id.clAudio)
            ?.setOnClickListener(AudioClickListener(this));

        rootView?.findViewById<ConstraintLayout>(R.id.clDocument)
            ?.setOnClickListener(DocumentsClickListener(this));

        rootView?.findViewById<ConstraintLayout>(R.id.clImage)
            ?.setOnClickListener(ImageFolderClickListener(this));

        rootView?.findViewById<ConstraintLayout>(R.id.cl_home_recent_files)
            ?.setOnClickListener(RecentFilesClickListener(this));
    }
    companion object {
        const val defaultIndex = 0

        @JvmStatic
        fun openCategory(homeFragment: HomeFragment, extra: String) {
            // Compares the hash first and then confirms with equals, so a key whose hash matches
            // but whose text differs falls through to the generic launch.
            when (extra.hashCode()) {
                2795832 -> if (extra == "INSTALL_APK") {
                    ARouter.getInstance().build("/boost/app_mananger_new").navigation()
                    return
                }
                93166550 -> if (extra == "audio") {
                    // Returns without launching when the fragment is detached.
                    val ctx = homeFragment.context ?: return
                    ctx.startActivity(Intent(ctx, AudioListActivity::class.java))
                    return
                }
                373113810 -> if (extra == "image_folder") {
                    val ctx = homeFragment.context ?: return
                    ImageFolderActivity.start(ctx)
                    return
                }
            }
            // documents and videos use the generic mime-type list below
            when (extra) {
                "all_documents" -> {
                }
                "videos" -> {
                }
            }
            // Every key not handled above ends here, including "videos" and "all_documents". The
            // key is passed as the show_mimetype extra. When the fragment has no context, the safe
            // call skips the launch.
            val intent = Intent(homeFragment.context, MimeTypesActivity::class.java)
            intent.putExtra("show_mimetype", extra)
            homeFragment.context?.startActivity(intent)
        }
    }
}
