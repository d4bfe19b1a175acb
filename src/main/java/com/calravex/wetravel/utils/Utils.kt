/*
 * Stateless helpers for formatting dates, creating photo files, resolving content URIs to paths,
 * hiding the keyboard, checking and requesting permissions, and opening links. Home location and
 * the onboarding flag are stored in the default SharedPreferences: setHome and removeHome write
 * what getHome reads, and setOnboadringDone writes what getOnboardingDone reads.
 * goToCorrectActivity combines that onboarding flag with token state from the preferences passed
 * in to choose the activity to start.
 */
package com.calravex.wetravel.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.preference.PreferenceManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.calravex.wetravel.R
import com.calravex.wetravel.data.user.Home
import com.calravex.wetravel.mvvm.MainActivity
import com.calravex.wetravel.mvvm.OnboardingActivity
import com.calravex.wetravel.mvvm.PrepareNotifcationActivity
import com.calravex.wetravel.mvvm.auth.AuthActivity

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object Utils {
    val DATE_DISPLAY_FORMAT = "dd/MM/yyyy"
    /**
     * This key is private, so only getOnboardingDone and setOnboadringDone read or write the
     * onboarding flag.
     */
    private val ONBOARDING_DONE = "wetravel_onboarding_done"
    /**
     * A new formatter is built on each call, so callers never share a SimpleDateFormat instance.
     * It uses the default locale and time zone and gives a two-digit day, a two-digit month and a
     * four-digit year, separated by slashes.
     */
    fun formatDate(date: Date) : String {
        return SimpleDateFormat(DATE_DISPLAY_FORMAT).format(date)
    }

    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds generated digits between the prefix and ".jpg", so every call gets a
        // new name. If getExternalFilesDir returns null, Java puts the file in its default temp
        // directory.
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    /**
     * Parses the string as a Uri and lets RealPathUtil resolve it with the helper matching the
     * running API level. If the helper returns null, the original string is returned unchanged.
     */
    fun getPath(context: Context, basePath: String) : String {
        val uriPath = Uri.parse(basePath)
        return (when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB -> RealPathUtil.getRealPathFromURI_BelowAPI11(context, uriPath)
            Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT -> RealPathUtil.getRealPathFromURI_API11to18(context, uriPath)
            else -> RealPathUtil.getRealPathFromURI_API19(context, uriPath)
        }) ?: basePath
    }

    /**
     * Works like the String overload, but falls back to the Uri's own path component when the
     * helper returns null.
     */
    fun getPath(context: Context, uriPath: Uri) : String {
        return when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB -> RealPathUtil.getRealPathFromURI_BelowAPI11(context, uriPath)
            Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT -> RealPathUtil.getRealPathFromURI_API11to18(context, uriPath)
            else -> RealPathUtil.getRealPathFromURI_API19(context, uriPath)
        } ?: uriPath.path
    }

    fun hideKeyboard(context: Context, rootView: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(rootView.windowToken, 0)
    }

    /**
     * Returns a fresh formatter in the same pattern as formatDate, so text typed into input fields
     * parses back in the display format.
     */
    fun dateFormatForInput(): SimpleDateFormat {
        return SimpleDateFormat(DATE_DISPLAY_FORMAT)
    }

    @JvmStatic
    fun hasLocationPermision(context: Context): Boolean {
        // Returns true only when both fine and coarse location are granted. If either is missing,
        // the result is false.
        return (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
    }
    @JvmStatic
    fun hasDiskPermision(context: Context): Boolean {
        return (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)
    }
    @JvmStatic
    fun askForLocationPermision(context: Activity, requestCode: Int) {
        // Read-external-storage is requested here along with the two location permissions. The
        // result callback for requestCode therefore covers three permissions.
        ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE),
                requestCode)
    }

    @JvmStatic
    fun askForDiskPermission(context: Activity, requestCode: Int) {
        ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                requestCode)
    }
    @JvmStatic
    fun getHome(context: Context): Home? {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val homeLatitude = sharedPreferences.getFloat(Constants.HOME_LATITUDE_KEY, 0.0f)
        val homeLongitude = sharedPreferences.getFloat(Constants.HOME_LONGITUDE_KEY, 0.0f)
        // A stored 0,0 counts as unset, and so do missing keys, because both default to 0. A home
        // saved at exactly latitude 0 and longitude 0 therefore reads back as null.
        return if (homeLatitude == 0.0f && homeLongitude == 0.0f) null
        else Home(homeLatitude, homeLongitude)
    }

    @JvmStatic
    fun setHome(context:Context, home: Home) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Both coordinates go into one edit, so they are committed together. apply writes to disk
        // in the background.
        sharedPreferences.edit().putFloat(Constants.HOME_LATITUDE_KEY, home.latitude)
                .putFloat(Constants.HOME_LONGITUDE_KEY, home.longitude).apply()
    }

    @JvmStatic
    fun removeHome(context:Context) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // With both keys removed, getHome falls back to the 0 defaults and returns null.
        sharedPreferences.edit().remove(Constants.HOME_LATITUDE_KEY)
                .remove(Constants.HOME_LONGITUDE_KEY).apply()
    }

    @JvmStatic
    fun openUrl(context: Context, link: String): Boolean {
        try {
            val builder = CustomTabsIntent.Builder()
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(context, Uri.parse(if (link.startsWith("http")) link else "http://$link"))
            return true
        } catch (e: Exception) {
            Toast.makeText(context, context.getString(R.string.error_no_browser), Toast.LENGTH_SHORT).show()
            return false
        }
    }
    @JvmStatic
    fun showErrorMessage(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun goToCorrectActivity(context: Context, sharedPreferences: SharedPreferences) {
        // The checks run in order: onboarding, then whether a token is stored, then whether it was
        // sent. The onboarding flag is read from the default preferences, while the token keys
        // come from the preferences passed in, which may be a different file.
        if (!getOnboardingDone(context))
            context.startActivity(Intent(context, OnboardingActivity::class.java))
        else
            if (sharedPreferences.contains(Constants.TOKEN_KEY)) {
                // Only a stored token that was also marked as sent leads to MainActivity. A token
                // not yet sent goes to PrepareNotifcationActivity, and no token goes to
                // AuthActivity.
                if (sharedPreferences.getBoolean(Constants.SENT_TOKEN_TO_SERVER, false)) context.startActivity(Intent(context, MainActivity::class.java))
                else context.startActivity(Intent(context, PrepareNotifcationActivity::class.java))
            } else context.startActivity(Intent(context, AuthActivity::class.java))
    }

    fun getOnboardingDone(context: Context): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(ONBOARDING_DONE, false)
    }

    @JvmStatic
    fun setOnboadringDone(context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(ONBOARDING_DONE, true).apply()
    }
}
