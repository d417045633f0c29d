package droom.daro.mediation.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * ContentProvider base class whose [onCreate] runs [initialize].
 *
 * Subclasses implement [initialize]; all data operations return defaults.
 */
public abstract class BaseContentProvider : ContentProvider() {

  final override fun onCreate(): Boolean {
    try {
      initialize()
    } catch (_: Exception) {
      // Swallow to avoid crashing the app if initialization fails
    }
    return true
  }

  /**
   * Performs the initialization work; called from [onCreate].
   */
  abstract fun initialize()

  // Unused ContentProvider methods — return defaults.
  override fun query(
    uri: Uri,
    projection: Array<out String>?,
    selection: String?,
    selectionArgs: Array<out String>?,
    sortOrder: String?,
  ): Cursor? = null

  override fun getType(uri: Uri): String? = null

  override fun insert(uri: Uri, values: ContentValues?): Uri? = null

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

  override fun update(
    uri: Uri,
    values: ContentValues?,
    selection: String?,
    selectionArgs: Array<out String>?,
  ): Int = 0
}
