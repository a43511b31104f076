/*
 * Turns the subclass's generic declaration into row views: the binding class B is found once by
 * reflection, its static inflate is cached, and each new holder wraps a fresh binding. Binding
 * then flows from onBindViewHolder to onBindItem to bindItem to bindData, each delegating to the
 * next, so a subclass overrides whichever level it needs.
 */
package app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import listadapter.ItemViewHolder;
import recycler.BaseItemAdapter;

/**
 * Adapter whose rows are the view binding B, inflated through B's static
 * inflate(LayoutInflater, ViewGroup, boolean); B is read from the subclass's type arguments.
 * Subclasses fill a row in onBindItem, bindItem or bindData.
 */
public abstract class BaseRecyclerAdapter<M, B extends ViewBinding> extends BaseItemAdapter<M, ItemViewHolder<B>> {
    /**
     * Cached per adapter instance after the first row, so the reflective lookup runs once.
     */
    private Method inflate;

    @Override
    public ItemViewHolder<B> onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder<B> holder = createHolder(parent.getContext(), parent, viewType);
        // Click listeners are wired once per holder here, not on every bind.
        bindClicks(holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    protected ItemViewHolder<B> createHolder(Context context, ViewGroup parent, int viewType) {
        try {
            if (inflate == null) {
                // B must declare a public static inflate(LayoutInflater, ViewGroup, boolean), as
                // the binding classes in app.binding do.
                inflate = bindingClass().getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            }
            // The receiver is null because inflate is static; false lets RecyclerView attach the
            // row itself.
            B binding = (B) inflate.invoke(null, LayoutInflater.from(context), parent, false);
            return new ItemViewHolder<>(binding);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate the rows of " + getClass().getName(), e);
        }
    }

    private Class<?> bindingClass() {
        // Walks up from the runtime class to the one that directly extends BaseRecyclerAdapter;
        // argument 1 is B, e.g. MessageItemBinding for SysMsgAdapter.
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == BaseRecyclerAdapter.class) {
                return (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[1];
            }
        }
        // Reached when no class in the chain names BaseRecyclerAdapter's type arguments.
        throw new IllegalStateException(getClass().getName() + " does not name its row binding");
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<B> holder, int position) {
        onBindItem(holder.getBinding(), getItem(position), position);
    }

    public void onBindItem(B binding, M item, int position) {
        bindItem(binding, item, position);
    }

    public void bindItem(B binding, M item, int position) {
        bindData(binding, item, position);
    }

    /**
     * Does nothing by default, so a row stays as inflated unless some level is overridden.
     */
    public void bindData(B binding, M item, int position) {
    }
}
