/*
 * Runs a batch of items. prepare fills input, output and pending, then execute calls processItem
 * once for each position, handing each call a fresh ItemCallback. Every onSuccess lowers the
 * shared pending count, and the call that brings it to zero ends the task; one onFailure ends it
 * at once. The ended flag lets end call finish at most once and stops the loop before the next
 * position.
 */
package task;

/**
 * Processes pending items all at once: each processItem calls notify.onSuccess() or
 * notify.onFailure(message). finish runs once: at the first failure, or when every item
 * succeeded.
 */
public abstract class BatchTask<I, O> {

    protected I input;
    protected O output;
    protected int pending;
    private boolean ended;

    /** Tells the task how one item went. */
    public class ItemCallback {
        public void onSuccess() {
            // Success is judged by the count alone: with pending 3, the third onSuccess brings it
            // to 0 and ends the task, whichever items sent them.
            if (--pending <= 0) {
                end(true, null);
            }
        }

        public void onFailure(String message) {
            end(false, message);
        }
    }

    protected abstract void prepare();

    protected abstract void finish(boolean success, O output, String message);

    protected abstract void processItem(ItemCallback notify, int position, I input, O output);

    public void execute() {
        prepare();
        // pending is copied first because an onSuccess made inside processItem lowers it during
        // the loop. With 3 items, looping on pending itself would stop after two.
        int count = pending;
        // With no items the task ends as a success at once and the loop does not run.
        if (count <= 0) {
            end(true, null);
        }
        for (int i = 0; i < count && !ended; i++) {
            processItem(new ItemCallback(), i, input, output);
        }
    }

    private void end(boolean success, String message) {
        if (!ended) {
            ended = true;
            finish(success, output, message);
        }
    }
}
