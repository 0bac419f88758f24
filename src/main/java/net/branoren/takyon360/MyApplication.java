package net.branoren.takyon360;

import android.app.Application;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.JobManager;

/**
 * Holds the job queue that every screen hands its server requests to. The jobs run on the queue's
 * own threads and post their results through EventBus.
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    private static JobManager jobManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        jobManager = new JobManager(this);
    }

    /**
     * The application context, for jobs that read the stored settings.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    public static void addJobInBackground(Job job) {
        jobManager.addJobInBackground(job);
    }
}
