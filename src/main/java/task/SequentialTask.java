/*
 * Runs items one at a time. onPrepare sets total, input and output or results; start then runs
 * position 0 through onStep. Each Step.next moves on to the next position until total is reached.
 * Both next and fail pass through end, which calls onComplete once only. Because of this, a next
 * or fail after the end does nothing.
 */
package task;

/**
 * Processes total items one after another: each onStep (or processItem) calls step.next() when
 * its item is done, or step.fail(message) to end the whole task. onComplete gets the output,
 * which onPrepare puts in output (or results).
 */
public abstract class SequentialTask<I, O> {

    protected I input;
    protected O output;
    protected O results;
    protected int total;
    private int position;
    private boolean ended;

    /** Moves the task on after one item. */
    public class Step {
        public void next() {
            // With total 2: start runs position 0, the first next raises position to 1 and runs
            // it, and the second makes it 2, which is not below 2, so the task ends successfully.
            if (!ended && ++position < total) {
                onStep(this, position, input, out());
            } else {
                end(true, null);
            }
        }

        public void fail(String message) {
            end(false, message);
        }
    }

    protected abstract void onPrepare();

    protected abstract void onComplete(boolean success, O output, String message);

    /**
     * By default a step goes to processItem, so a subclass overrides either one. processItem does
     * nothing unless overridden, and then the task stalls because next is never called.
     */
    protected void onStep(Step step, int position, I input, O output) {
        processItem(step, position, input, output);
    }

    protected void processItem(Step step, int position, I input, O output) {
    }

    public void start() {
        onPrepare();
        if (total <= 0) {
            end(true, null);
        } else {
            // The one Step made here is passed on to every later position.
            onStep(new Step(), 0, input, out());
        }
    }

    private O out() {
        // output is used when set; otherwise results is used, and it is null when neither is set.
        return output != null ? output : results;
    }

    private void end(boolean success, String message) {
        if (!ended) {
            ended = true;
            onComplete(success, out(), message);
        }
    }
}
