/*
 * Callback typed to String whose onSuccess ignores the data, so only its failure handling acts.
 */
package callback;

/** Only failure is handled here; the success data is read through a ResponseListener. */
public class SimpleCallback extends ResultCallback<String> {
    @Override
    public void onSuccess(String data, String msg) {
    }
}
