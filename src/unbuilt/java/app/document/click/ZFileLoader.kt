/*
 * Casts its argument to ZFile and reads it through ZFileReader, with a FileListTextConverter for
 * the same fragment as the callback.
 */
package app.document.click

import app.zfile.util.ZFileReader
import app.zfile.util.builder.ZFile
import com.mc.filemanager.fragment.DocumentFragment

class ZFileLoader(val fragment: DocumentFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val zFile = p1 as ZFile
        ZFileReader.read(zFile, FileListTextConverter(fragment))
    }
}
