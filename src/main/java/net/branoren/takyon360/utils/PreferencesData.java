package net.branoren.takyon360.utils;

import android.content.Context;

import com.google.gson.Gson;

import net.branoren.takyon360.models.LoginResponse;
import net.branoren.takyon360.models.LoginSubmission;

/**
 * The signed-in user: the credentials stored under "user" and the server's answer under
 * "loginResponse", both as JSON.
 */
public class PreferencesData {

    public static LoginSubmission getUser(Context context) {
        return new Gson().fromJson(SharedPreferenceStore.getValue(context, "user", ""), LoginSubmission.class);
    }

    public static LoginResponse getLoginResponse(Context context) {
        return LoginResponse.fromJson(SharedPreferenceStore.getValue(context, "loginResponse", ""));
    }

    public static String getUserId(Context context) {
        return getLoginResponse(context).getUserId();
    }

    /**
     * Signs out: forgets the stored user and login response.
     */
    public static void resetUser(Context context) {
        SharedPreferenceStore.storeValue(context, "user", "");
        SharedPreferenceStore.storeValue(context, "loginResponse", "");
    }
}
