/*
 * Passes a file list to the web interface; a null or non-List argument throws on the cast.
 */
package app.web.filelist.callback

import com.variants.web.js.CustomWebInterface

class WebFileListCallback(val webInterface: CustomWebInterface) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val fileList = p1 as List<*>

        webInterface.setFileListData(fileList)
    }
}
