/*
 * Serves a content provider from an in-memory list of rows kept in the companion object, each row
 * pointing to a real file on the emulated storage. Queries filter that list by id from the uri and
 * by a like substring, then sort it and return a MatrixCursor. The Bundle query form is turned
 * back into the string form and then paged. Inserts, deletes and openFile change both the list and
 * the files. Because the rows are static, they last for the whole process unless a test clears
 * them. Ids are one above the highest id present, so deleting the highest row lets its id be used
 * again.
 */
package com.mirorix.photoeditor.photolab

import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import java.io.File

/**
 * The device's media store, as the tests need it: image rows backed by real files under the
 * emulated external storage. It answers queries (optionally `_data like ?`, `_id = ?`, sorted by a
 * column, with the query-arg limit and offset), inserts (RELATIVE_PATH + DISPLAY_NAME give the
 * file), opening a row's file, deletes, and the delete request of Android 11+.
 */
class FakeMediaStore : ContentProvider() {
    /**
     * modified holds System.currentTimeMillis at the time of adding, and the default sort orders
     * rows by it.
     */
    class Row(val id: Long, val data: String, var modified: Long)

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        // Works on a copy, so the filters and sorts never change the shared list.
        var found = rows.toList()
        // Only a numeric last segment filters by id. The collection uri ends in media, which is
        // not a number, so all rows stay.
        idOf(uri)?.let { id -> found = found.filter { it.id == id } }
        // Only the first argument is used, and only when the selection contains like; any other
        // selection keeps every row. For example, %PhotoLab% is trimmed to PhotoLab and matched as
        // a substring of the path.
        if (selection != null && selection.contains("like", true) && args != null) {
            val part = args[0].trim('%')
            found = found.filter { it.data.contains(part) }
        }
        // Sorts by id when the sort names _id, and otherwise by modified, even with no sort at
        // all. sortedBy is stable, so rows with equal times keep the order they were added in.
        found = if (sort != null && sort.contains("_id", true)) found.sortedBy { it.id } else found.sortedBy { it.modified }
        // A sort mentioning DESC reverses whichever order was chosen above.
        if (sort != null && sort.contains("DESC", true)) found = found.reversed()
        // With no projection, the cursor has only the id and path columns.
        val columns = projection ?: arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
        val cursor = MatrixCursor(columns)
        found.forEach { row ->
            cursor.addRow(columns.map { column ->
                when (column) {
                    MediaStore.Images.Media._ID -> row.id
                    MediaStore.Images.Media.DATA -> row.data
                    MediaStore.Images.Media.DISPLAY_NAME -> File(row.data).name
                    MediaStore.Images.Media.DATE_MODIFIED -> row.modified
                    else -> null
                }
            })
        }
        return cursor
    }

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, signal: android.os.CancellationSignal?): Cursor {
        // A sort direction of 1 is ContentResolver's descending value. It is turned into a DESC
        // suffix so that the string query does the sorting.
        val descending = queryArgs?.getInt("android:query-arg-sort-direction", 0) == 1
        val column = queryArgs?.getStringArray("android:query-arg-sort-columns")?.firstOrNull()
        val all = query(uri, projection, queryArgs?.getString("android:query-arg-sql-selection"),
            queryArgs?.getStringArray("android:query-arg-sql-selection-args"), column?.let { if (descending) "$it DESC" else it })
        // Offset and limit pick a window of the sorted rows. For example, offset 2 and limit 3
        // over 10 rows keep positions 2, 3 and 4.
        val offset = queryArgs?.getInt("android:query-arg-offset", 0) ?: 0
        val limit = queryArgs?.getInt("android:query-arg-limit", Int.MAX_VALUE) ?: Int.MAX_VALUE
        val page = MatrixCursor(all.columnNames)
        var position = 0
        while (all.moveToNext()) {
            if (position >= offset && position < offset + limit) {
                // Every non-null value is copied as its string form, so ids and times come back as
                // text in the page.
                page.addRow(all.columnNames.indices.map { if (all.isNull(it)) null else all.getString(it) })
            }
            position++
        }
        // The full cursor is only a source for the page and is closed here; the page is what the
        // caller receives.
        all.close()
        return page
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Returning null lets tests check how the app behaves when the store adds nothing.
        if (refuseInserts) return null
        // An explicit DATA path wins. Otherwise RELATIVE_PATH and DISPLAY_NAME are joined with no
        // separator under external storage, so Pictures/PhotoLab/ plus a.jpg gives
        // Pictures/PhotoLab/a.jpg.
        val data = values?.getAsString(MediaStore.MediaColumns.DATA)
            ?: File(Environment.getExternalStorageDirectory(),
                values?.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).path
        // No file is created here. The caller writes it later through openFile with the returned
        // uri.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, add(File(data)).id)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        // first throws if no row has the uri's id. The parent folders are made so that opening in
        // a write mode can create the file.
        val file = File(rows.first { it.id == idOf(uri) }.data).apply { parentFile?.mkdirs() }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        // Only the row named by the uri's id is removed; the selection is ignored, and a
        // collection uri removes nothing.
        val gone = rows.filter { it.id == idOf(uri) }
        // Each removed row's file is deleted from storage as well.
        gone.forEach { File(it.data).delete() }
        rows.removeAll(gone)
        return gone.size
    }

    /** MediaStore.createDeleteRequest asks the provider for the intent of the system's dialog. */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        // Every method name gets the same answer: a PendingIntent for the delete-request action,
        // under the key result.
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = PendingIntent.getActivity(context, 0, Intent("android.provider.action.DELETE_REQUEST"), PendingIntent.FLAG_IMMUTABLE)
        return Bundle().apply { putParcelable("result", intent) }
    }

    /**
     * Every uri reports JPEG, whatever it names.
     */
    override fun getType(uri: Uri) = "image/jpeg"

    /**
     * Updates change nothing and report zero rows.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    /**
     * Gives null when the last segment is missing or not a number.
     */
    private fun idOf(uri: Uri): Long? = uri.lastPathSegment?.toLongOrNull()

    companion object {
        // Shared by every instance of the provider and by the tests, which read it and add to it
        // directly.
        val rows = mutableListOf<Row>()

        /** A store that adds no entry (say, a volume that has gone): insert answers null. */
        var refuseInserts = false

        // The new id is one above the highest present: ids 1 and 2 give 3, and an empty list gives
        // 1.
        private fun add(file: File) = Row((rows.maxOfOrNull { it.id } ?: 0) + 1, file.path, System.currentTimeMillis()).also { rows.add(it) }

        /** A photo taken by the device: a JPEG of one colour, listed in the media store. */
        fun addPhoto(file: File, color: Int, width: Int = 120, height: Int = 80): Row {
            // Missing folders are created first so that the output stream can open the file.
            file.parentFile?.mkdirs()
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            // The file is written before the row is added, so a row always points to an existing
            // JPEG.
            return add(file)
        }
    }
}
