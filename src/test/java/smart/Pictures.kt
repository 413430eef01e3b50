package smart

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import java.io.File

/** The media store of the test: one table of the pictures the test writes, answered as MediaStore answers. */
class MediaProvider : ContentProvider() {
    /** Queries for all pictures, as the similar/duplicate scan makes. */
    var scans = 0
    /**
     * create(null) opens an in-memory database, so each provider instance starts empty.
     */
    val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, date_modified INTEGER, mime_type TEXT)")
    }
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        // Only queries whose selection begins with the mime type filter count as scans; a null
        // selection throws here.
        if (selection!!.startsWith("mime_type=?")) scans++
        return db.query("images", projection, selection, args, null, null, sort)
    }
    /**
     * The new row id is appended to the given collection URI.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = Uri.withAppendedPath(uri, db.insert("images", null, values).toString())
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/**
 * Writes the test's pictures: two alike (one picture, the second a little lighter), two equal, two screenshots and one other,
 * and puts each into the media store.
 */
object Pictures {
    lateinit var dir: File
    lateinit var media: MediaProvider

    fun write(): Map<String, File> {
        val context = RuntimeEnvironment.getApplication()
        media = Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        dir = context.getExternalFilesDir(null)!!
        // linkedMapOf keeps insertion order, so the rows below get their times in this order and
        // alike2 and equal2 end up newer than alike1 and equal1.
        val files = linkedMapOf(
            "alike1" to draw(File(dir, "DCIM/alike1.png"), 0) { c, p -> c.drawRect(0f, 0f, 32f, 64f, p) },
            "alike2" to draw(File(dir, "DCIM/alike2.png"), 30) { c, p -> c.drawRect(0f, 0f, 32f, 64f, p); c.drawRect(40f, 40f, 44f, 44f, p) },
            "equal1" to draw(File(dir, "DCIM/equal1.png"), 0) { c, p -> c.drawRect(0f, 0f, 64f, 32f, p) },
            "equal2" to draw(File(dir, "DCIM/equal2.png"), 0) { c, p -> c.drawRect(0f, 0f, 64f, 32f, p) },
            "shot1" to draw(File(dir, "Screenshots/shot1.png"), 0) { c, p -> c.drawRect(0f, 0f, 32f, 32f, p); c.drawRect(32f, 32f, 64f, 64f, p) },
            "shot2" to draw(File(dir, "Screenshots/shot2.png"), 0) { c, p -> c.drawRect(16f, 16f, 48f, 48f, p) },
            "other" to draw(File(dir, "DCIM/other.png"), 0) { c, p -> c.drawCircle(48f, 16f, 14f, p); c.drawRect(0f, 48f, 16f, 64f, p) },
        )
        // Each row gets a distinct time, one higher than the row before it.
        var time = 1_700_000_000L
        for (file in files.values) {
            media.insert(Uri.parse("content://media/external/images/media"), ContentValues().apply {
                put("_data", file.path); put("_size", file.length()); put("date_modified", time++); put("mime_type", "image/png")
            })
        }
        return files
    }

    private fun draw(file: File, light: Int, shape: (Canvas, Paint) -> Unit): File {
        // Each picture is 64 by 64, and light sets the grey of the shapes and lifts the background
        // by light / 3 below white: light 0 gives black shapes on white, and light 30 gives shapes
        // of 30 on a background of 245.
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(255 - light / 3, 255 - light / 3, 255 - light / 3))
        shape(canvas, Paint().apply { color = Color.rgb(light, light, light) })
        file.parentFile!!.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
