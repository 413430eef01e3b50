/*
 * Callback that casts its argument to a nullable list and builds text from each entry's toString,
 * each one followed by a blank line.
 */
package app.document.click

import com.mc.filemanager.fragment.DocumentFragment

class FileListTextConverter(val fragment: DocumentFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val fileList = p1 as List<*>?

        // 拼接文件列表内容为纯文本
        val fileListText = buildString {
            fileList?.forEach { file ->
                appendLine(file.toString()) // 添加文件内容并换行
                appendLine()
            }
        }
    }
}
