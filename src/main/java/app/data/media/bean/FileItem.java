package app.data.media.bean;

/**
 * One file shown in a media or document list.
 */
public class FileItem {
    public String name;
    public String path;
    /** Length in bytes. */
    public long size;
    /** Play length of audio and video, in seconds. */
    public long duration;
    /** Last change, in epoch milliseconds. */
    public long dateModified;
    /** Extension without the dot, e.g. "mp3". */
    public String format;
    /** dateModified as text. */
    public String time;
    /** size as text. */
    public String sizeText;
    public boolean selected;
    /** For a folder row: the picture shown as its cover. */
    public String cover;
}
