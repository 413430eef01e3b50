/*
 * Picks a FileHandler by file extension. "apk" gets ApkFileHandler; "txt", "xml" and "json" get
 * TextFileHandler; any other extension goes to the base factory's handler.
 */
package app.fileviewer.handlers

import app.filelist.HandlerFactoryBase
import app.ui.screen.listeners.FileHandler
import app.ui.screen.tasks.FileTypes

class FileHandlerFactory : HandlerFactoryBase() {

    override fun createHandler(filePath: String): FileHandler {
        val ext = FileTypes.getExtension(filePath)
        return when(ext){
            "apk" -> ApkFileHandler()
            "txt", "xml", "json" -> TextFileHandler()
            else ->super.createHandler(filePath)
        }
    }
}
