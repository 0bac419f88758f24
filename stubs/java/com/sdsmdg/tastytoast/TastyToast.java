/*
 * Stand-in for the TastyToast library, which no registry serves: a small replacement written from
 * its callers in this app. It shows a plain android Toast with the given text and length; the type
 * only styled the original toast and is not drawn here.
 */
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    public static final int SUCCESS = 1;
    public static final int ERROR = 3;

    public static Toast makeText(Context context, String message, int length, int type) {
        return Toast.makeText(context, message, length);
    }
}
