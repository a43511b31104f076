/*
 * Wraps a RecyclerView list in a popup. The adapter's select and delete callbacks are forwarded to
 * a single listener set later through setListener, and setAccounts replaces the rows. The mode
 * given at construction is passed straight to the adapter.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.android.data.entity.UserInfo;

import java.util.List;

import app.adapter.BoundAccountAdapter;

/**
 * Drop-down of the saved accounts under the login input: user names (mode 0) or bound phone
 * numbers (mode 1). A row picks the account; its delete icon removes it.
 */
public class AccountPopupWindow extends PopupWindow {
    public interface AccountSelectListener {
        void onAccountSelected(int position, UserInfo account);

        void onAccountRemoved(int position, UserInfo account);
    }

    private final BoundAccountAdapter adapter;
    /**
     * Read at click time, so it can be set or replaced after construction; while it is null, row
     * clicks and deletes are ignored.
     */
    private AccountSelectListener listener;

    public AccountPopupWindow(Activity activity, int mode) {
        super(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BoundAccountAdapter(mode);
        adapter.setOnItemSelectListener((position, account) -> {
            if (listener != null) {
                listener.onAccountSelected(position, account);
            }
        });
        adapter.setOnDeleteListener((position, account) -> {
            if (listener != null) {
                listener.onAccountRemoved(position, account);
            }
        });
        list.setAdapter(adapter);
        setContentView(list);
        // Only the height is set here, wrapping the list; this class never sets a width.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background, together with outside touch, lets the popup show just the
        // list rows and be dismissed by touching outside it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setListener(AccountSelectListener listener) {
        this.listener = listener;
    }

    public void setAccounts(List<UserInfo> accounts) {
        adapter.setData(accounts);
    }
}
