package net.branoren.takyon360.jobs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Function;

import net.branoren.takyon360.MyApplication;
import net.branoren.takyon360.R;
import net.branoren.takyon360.utils.SharedPreferenceStore;

/**
 * How every job talks to the school's server: it POSTs the submission as JSON to the base URL
 * plus the job's path and posts the job's success event with the answer read by Gson. When the
 * server can't be reached or read, it posts the job's fail event with the error text instead.
 * The base URL is the BASE_URL setting, else the base_url string.
 */
public class ApiJob<T> extends Job {

    private final String path;
    private final Object submission;
    private final Class<T> responseType;
    private final Function<T, Object> success;
    private final Function<String, Object> fail;
    private String error;

    protected ApiJob(String path, Object submission, Class<T> responseType, Function<T, Object> success, Function<String, Object> fail) {
        super(new Params(1));
        this.path = path;
        this.submission = submission;
        this.responseType = responseType;
        this.success = success;
        this.fail = fail;
    }

    @Override
    public void onAdded() {
        // Nothing to prepare: the job is kept in memory only and runs as soon as a thread is free.
    }

    @Override
    public void onRun() throws Throwable {
        Context context = MyApplication.getInstance();
        String baseUrl = SharedPreferenceStore.getValue(context, "BASE_URL", context.getString(R.string.base_url));
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        Gson gson = new Gson();
        try (Writer writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8")) {
            gson.toJson(submission, writer);
        }
        try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            post(success.apply(gson.fromJson(reader, responseType)));
        }
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        error = throwable.toString();
        return false;
    }

    /**
     * Runs once the job has failed and will not run again.
     */
    @Override
    protected void onCancel() {
        post(fail.apply(error));
    }

    /**
     * Posts from the main thread, so a screen that asked in onCreate has registered in onStart.
     */
    private void post(final Object event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(event);
            }
        });
    }

    protected void deliver(Object event) {
        EventBus.getDefault().post(event);
    }
}
