/*
 * Serializes media queue commands and routes them to one current delegate launcher. Each public
 * call wraps its work in a Task, adds it to the current task group and submits it to a single
 * background thread. When that task runs and is not cancelled, it posts the real delegate call to
 * the UI executor. Every queue replacement cancels the previous group before it submits its own
 * task, so plays and removals queued earlier but not yet started are skipped. The delegate field
 * is read and reassigned only inside those UI runnables, and it is the placeholder, the video
 * launcher or a fresh audio launcher, depending on which replace ran last.
 */
package aero.panasonic.seatback;

import aero.panasonic.companion.concurrent.UiExecutor;
import aero.panasonic.companion.util.NullObject;
import aero.panasonic.companion.view.player.MediaPlayerControlListener;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides a generalized interface to serve the purpose of loading various types of media to be
 * presented such as Audio or Video
 */
@Singleton
public class QueueLauncher {
    private static final Logger LOG = LoggerFactory.getLogger(QueueLauncher.class);

    /**
     * Placeholder delegate in use before any queue is loaded and after a replace with an empty
     * list.
     */
    private static final MediaQueueLauncher NULL_MEDIA_LAUNCH_MANAGER = NullObject.create(MediaQueueLauncher.class);

    /**
     * One worker thread, so tasks start one at a time in submission order, and each cancellation
     * check happens on that thread.
     */
    private final Executor taskExecutor = Executors.newSingleThreadExecutor();
    private final UiExecutor foregroundExecutor;
    private final AudioQueueLauncherFactory audioQueueLauncherFactory;
    private final MediaQueueLauncher videoLaunchManager;
    private final MediaPlayerControlListener mediaPlayerControlListener;
    private MediaQueueLauncher mediaQueueLauncher = NULL_MEDIA_LAUNCH_MANAGER;


    /**
     * Tasks submitted since the most recent queue replacement; on every replace this group is
     * swapped for a new one, not cleared.
     */
    private TaskGroup currentTaskGroup = new TaskGroup();

    public interface MediaQueueLauncher {
        void replaceQueue(List<String> mediaURIs, ErrorListener onErrorListener);

        void play(String currentMediaId, String category);

        void play(int index, String category);

        void play(int index, String category, String soundTrack, String subtitle);

        void removeItems(List<String> urisToRemove);

        void removeItem(int index);
    }

    /**
     * A cancellable unit of work. The volatile flag lets a cancel made on the calling thread be
     * seen on the worker thread. run checks the flag once at start, so cancelling has no effect on
     * a task already running or on a UI runnable it has already posted.
     */
    abstract class Task implements Runnable {
        volatile boolean isCancelled;

        void cancel() {
            isCancelled = true;
        }

        @Override
        public final void run() {
            if (!isCancelled) {
                runIfNotCancelled();
            }
        }

        abstract void runIfNotCancelled();
    }

    /**
     * Tasks that are cancelled together
     */
    private class TaskGroup {
        /**
         * Grows with every play or removal until the next replace swaps in a new group.
         */
        private List<Task> tasks = new ArrayList<>();

        public void cancel() {
            for (Task task : tasks) {
                task.cancel();
            }
        }

        public void addTask(Task task) {
            tasks.add(task);
        }

    }

    @Inject
    public QueueLauncher(UiExecutor foregroundExecutor, AudioQueueLauncherFactory audioQueueLauncherFactory,
                         VideoQueueLauncher videoLaunchManager, MediaPlayerControlListener mediaPlayerControlListener) {
        this.foregroundExecutor = foregroundExecutor;
        this.audioQueueLauncherFactory = audioQueueLauncherFactory;
        this.videoLaunchManager = videoLaunchManager;
        this.mediaPlayerControlListener = mediaPlayerControlListener;
    }

    public void replaceQueue(List<String> queue, ErrorListener errorListener) {
        LOG.debug("replaceQueue called");
        // Like the audio variant, delegate selection and the replace are posted to the UI
        // executor.
        replaceQueue(new Task() {
            @Override
            public void runIfNotCancelled() {
                LOG.debug("replaceQueue executing");
                selectDelegateAndReplaceQueue(queue, errorListener);
            }
        });
    }

    public void replaceQueueWithAudio(List<String> queue, MediaPlayerV1 mediaPlayerV1,
                                      ErrorListener onErrorListener) {
        LOG.debug("replaceQueue called");
        replaceQueue(new Task() {
            @Override
            public void runIfNotCancelled() {
                foregroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        LOG.debug("replaceQueue executing");
                        // Each audio replace builds a new launcher bound to the given player and
                        // makes it the delegate for all later plays and removals until the next
                        // replace.
                        mediaQueueLauncher = audioQueueLauncherFactory.create(mediaPlayerV1);
                        LOG.debug("Replace Queue delegating {}", queue);
                        mediaQueueLauncher.replaceQueue(queue, onErrorListener);
                    }
                });
            }
        });
    }

    /**
     * Takes the same path as replaceQueue, so URIs also select either the empty-queue placeholder
     * or the video launcher.
     */
    public void replaceQueueByUris(List<String> mediaUris, ErrorListener onErrorListener) {
        LOG.debug("replaceQueueByUris called");
        replaceQueue(new Task() {
            @Override
            public void runIfNotCancelled() {
                selectDelegateAndReplaceQueue(mediaUris, onErrorListener);
            }
        });
    }

    private void selectDelegateAndReplaceQueue(List<String> queue, ErrorListener onErrorListener) {
        foregroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The delegate is chosen only by emptiness: [] selects the placeholder, while any
                // non-empty list such as ["a"] selects the video launcher. Either way, the list is
                // then passed to that delegate.
                if (queue.isEmpty()) {
                    mediaQueueLauncher = NULL_MEDIA_LAUNCH_MANAGER;
                } else {
                    LOG.debug("MediaLauncher: videoLaunchManager");
                    mediaQueueLauncher = videoLaunchManager;
                }
                LOG.debug("Replace Queue delegating {}", queue);
                mediaQueueLauncher.replaceQueue(queue, onErrorListener);
            }
        });
    }

    /**
     * Cancel first, then open a new group. A play submitted just before, say play(3), is then
     * skipped if the worker has not yet started it, while this replace task belongs to the new
     * group and runs.
     */
    private void replaceQueue(Task task) {
        currentTaskGroup.cancel();
        currentTaskGroup = new TaskGroup();
        currentTaskGroup.addTask(task);
        taskExecutor.execute(task);
    }

    /**
     * Plays with no soundtrack or subtitle by passing null for both.
     */
    public void play(final int index, final String categoryId) {
        play(index, categoryId, null, null);
    }

    public void play(final int index, final String categoryId, final String soundTrack,
                     final String subtitle) {
        LOG.debug("play({}) called", index);
        Task task = new Task() {
            @Override
            public void runIfNotCancelled() {
                LOG.debug("play({}) executing", index);
                foregroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mediaQueueLauncher.play(index, categoryId, soundTrack, subtitle);
                    }
                });
            }
        };
        // Joins the current group without cancelling anything, so only a later replace can cancel
        // this play.
        currentTaskGroup.addTask(task);
        taskExecutor.execute(task);
    }

    public void play(final String mediaId, final String categoryId) {
        LOG.debug("play({}) called", mediaId);
        Task task = new Task() {
            @Override
            public void runIfNotCancelled() {
                LOG.debug("play({}) executing", mediaId);
                foregroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mediaQueueLauncher.play(mediaId, categoryId);
                    }
                });
            }
        };

        currentTaskGroup.addTask(task);

        taskExecutor.execute(task);
    }

    public void removeQueueItemsByUri(final List<String> urisToRemove) {
        Task task = new Task() {
            @Override
            public void runIfNotCancelled() {
                foregroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        mediaQueueLauncher.removeItems(urisToRemove);
                    }
                });
            }
        };

        currentTaskGroup.addTask(task);
        taskExecutor.execute(task);
    }

    public void removeQueueItemByIndex(final int index) {
        Task task = new Task() {
            @Override
            void runIfNotCancelled() {
                // The try covers only the posting to the UI executor. An exception thrown by
                // removeItem itself happens later, inside the posted runnable, and is not caught
                // here.
                try {
                    foregroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            mediaQueueLauncher.removeItem(index);
                        }
                    });
                } catch (Exception e) {
                    LOG.error("Failed to remove item from playlist", e);
                }
            }
        };
        currentTaskGroup.addTask(task);
        taskExecutor.execute(task);
    }
}
