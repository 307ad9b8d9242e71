/*
 * All tasks share one worker thread, so they run one after another in the order they were
 * submitted. A long doInBackground delays every task behind it. The runner is made on the first
 * get and kept for the life of the process.
 */
package tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs a Task's background part on one worker thread, then its onPostExecute on the main thread.
 * If the background part throws, onCancel runs on the main thread instead.
 */
class TaskRunner private constructor() {

    interface Task {
        fun doInBackground()
        fun onPostExecute()
        fun onCancel()
    }

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun run(task: Task) {
        executor.execute {
            try {
                task.doInBackground()
            } catch (e: Exception) {
                // After an exception only onCancel is posted; onPostExecute never follows it.
                e.printStackTrace()
                mainHandler.post { task.onCancel() }
                return@execute
            }
            mainHandler.post { task.onPostExecute() }
        }
    }

    companion object {
        private val instance: TaskRunner by lazy { TaskRunner() }

        @JvmStatic
        fun get(): TaskRunner = instance
    }
}
