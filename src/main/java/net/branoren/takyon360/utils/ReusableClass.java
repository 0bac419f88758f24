/*
 * Static helpers that the screens call directly. No helper keeps state between calls: the locale
 * and date handling, the network check and the progress dialog are each one self-contained call.
 */
package net.branoren.takyon360.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import net.branoren.takyon360.R;

/**
 * Helpers shared by the screens.
 */
public class ReusableClass {

    /**
     * Applies the language of the signed-in user, stored as LANGUAGE, to the activity's resources.
     */
    public static void updateResources(Activity activity) {
        String language = SharedPreferenceStore.getValue(activity, "LANGUAGE", "");
        // An empty stored value leaves the system language in place.
        if (!language.isEmpty()) {
            Locale locale = new Locale(language);
            Configuration configuration = activity.getResources().getConfiguration();
            configuration.setLocale(locale);
            // Taking the layout direction from the locale switches layouts to right to left for
            // languages written that way.
            configuration.setLayoutDirection(locale);
            activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
        }
    }

    /**
     * Shows a progress dialog that stays until the awaited answer changes or dismisses it.
     */
    public static SweetAlertDialog showingProgress(Context context, String message) {
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        pDialog.setTitleText(message);
        // Because the dialog cannot be cancelled, neither the back key nor an outside tap
        // dismisses it; the caller has to dismiss it.
        pDialog.setCancelable(false);
        pDialog.show();
        return pDialog;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, and that counts as
        // offline, as does a network that exists but is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Sets the drawable, tinted with the colour, as the image view's background.
     */
    public static void setVectorBackground(Context context, int drawableId, ImageView imageView, int colorId) {
        // mutate() gives this drawable its own state, so the tint does not spread to other views
        // drawing the same resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableId).mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorId));
        imageView.setBackground(drawable);
    }

    /**
     * Reads the server's "yyyy-MM-dd HH:mm:ss" dates; an unreadable date gives the current time.
     */
    public static long getDateInMillis(String date) {
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe;
            // the English locale keeps parsing independent of the device language.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    public static Spanned fromHtml(String html) {
        // From API 24 the two-argument form is used, and legacy mode keeps the block spacing of
        // the one-argument call used below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
