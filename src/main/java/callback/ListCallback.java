/*
 * Overrides only the parse type: the type from ResultCallback is passed through listOf before use.
 */
package callback;

import java.lang.reflect.Type;
import java.util.ArrayList;

/** A reply whose data is a JSON array of T. */
public abstract class ListCallback<T> extends ResultCallback<ArrayList<T>> {
    @Override
    protected Type getType() {
        return listOf(super.getType());
    }
}
