/*
 * Runs work on the main thread through a lazily created Handler on the main looper. Off the main
 * thread it uses two fixed pools of five threads, or a fresh Thread per task while poolEnabled is
 * false, which is the default. BackgroundTask builds on these helpers: execute posts onPreExecute
 * to the main thread, runs doInBackground in the background, then posts onPostExecute with the
 * result back to the main thread. DialogTask shows its dialog in onPreExecute and dismisses it in
 * onPostExecute.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.utils.AndroidUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

    /**
     * Each pool has five threads, so a sixth task on the same pool waits until a thread is free.
     */
    public static ExecutorService normalPool = Executors.newFixedThreadPool(5);
    public static ExecutorService priorityPool = Executors.newFixedThreadPool(5);
    public static boolean poolEnabled = false;
    public static Handler mainHandler;

    public static void runOnMainThread(Runnable runnable) {
        // Created on first use and bound to the main looper, so posted runnables run on the main
        // thread whichever thread calls this.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        mainHandler.post(runnable);
    }

    // Uses the pools when they are enabled, otherwise a new thread.
    public static void executeInBackground(Runnable runnable, boolean highPriority) {
        if (poolEnabled) {
            // highPriority only picks the pool; with pools disabled it makes no difference.
            if (highPriority) {
                priorityPool.execute(runnable);
            } else {
                normalPool.execute(runnable);
            }
        } else {
            (new Thread(runnable)).start();
        }
    }

    public static abstract class BackgroundTask<Result> {
        public Runnable workRunnable;

        /**
         * Because onPreExecute is posted rather than run here, doInBackground may start before
         * onPreExecute has run.
         */
        public final BackgroundTask<Result> execute() {
            this.workRunnable = new Runnable() {
                public void run() {
                    // Runs on the background thread; only the result crosses back to the main
                    // thread, where onPostExecute receives it.
                    Result result = BackgroundTask.this.doInBackground();
                    ThreadUtils.runOnMainThread(new Runnable() {
                        public void run() {
                            BackgroundTask.this.onPostExecute(result);
                        }
                    });
                }
            };
            ThreadUtils.runOnMainThread(new Runnable() {
                public void run() {
                    BackgroundTask.this.onPreExecute();
                }
            });
            // Tasks always use the normal pool, never the priority one.
            ThreadUtils.executeInBackground(this.workRunnable, false);
            return this;
        }

        public abstract Result doInBackground();

        public void onPostExecute(Result result) {
        }

        public void onPreExecute() {
        }
    }

    public static abstract class DialogTask<T> extends BackgroundTask<T> {
        /**
         * Null unless a subclass assigns it before execute; the constructor does not use its
         * context.
         */
        public Dialog dialog = null;

        public DialogTask(Context context) {
        }

        @Override
        public void onPostExecute(T result) {
            super.onPostExecute(result);
            AndroidUtils.dismissDialog(this.dialog);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            AndroidUtils.showDialog(this.dialog);
        }
    }
}
