package app.filelist

interface Category {
    /**
     * Receives the resulting file items once they are ready.
     */
    fun onResult(items: List<FileItem>)
}
