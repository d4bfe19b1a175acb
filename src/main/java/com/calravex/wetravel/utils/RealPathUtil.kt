package com.calravex.wetravel.utils

import android.content.Context
import android.net.Uri
import android.provider.BaseColumns
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * File path of a picked image: a file Uri's own path, or the MediaStore DATA column of a content
 * Uri. Null when nothing is found.
 */
object RealPathUtil {

    @JvmStatic
    fun getRealPathFromURI_BelowAPI11(context: Context, uri: Uri): String? = query(context, uri, null, null)

    @JvmStatic
    fun getRealPathFromURI_API11to18(context: Context, uri: Uri): String? = query(context, uri, null, null)

    @JvmStatic
    fun getRealPathFromURI_API19(context: Context, uri: Uri): String? {
        if (!DocumentsContract.isDocumentUri(context, uri)) return query(context, uri, null, null)
        // A media document id is "image:<MediaStore id>".
        val id = DocumentsContract.getDocumentId(uri).substringAfter(':')
        return query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, BaseColumns._ID + "=?", arrayOf(id))
    }

    private fun query(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? {
        if (uri.scheme == "file") return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, args, null)?.use {
            if (it.moveToFirst()) return it.getString(0)
        }
        return null
    }
}
