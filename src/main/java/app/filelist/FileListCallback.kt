/*
 * Callback interface that receives the listed ZFileBean items once they are ready.
 */
package app.filelist

import com.zp.z_file.content.ZFileBean

interface FileListCallback {
    fun onResult(items: List<ZFileBean>)
}
