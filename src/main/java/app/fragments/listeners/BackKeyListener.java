package app.fragments.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;


/**
 * Consumes the back and search keys so the dialog cannot be dismissed with them.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * One shared, stateless instance.
     */
    public static final BackKeyListener INSTANCE;

    static {
        BackKeyListener backKeyListener;
        INSTANCE = backKeyListener = new BackKeyListener();
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int n, KeyEvent keyEvent) {
        boolean bl = true;
        int n2;
        // Returns true, consuming the event, only for KEYCODE_BACK and KEYCODE_SEARCH; other keys
        // get default handling.
        if (n != (n2 = KeyEvent.KEYCODE_BACK) && n != (n2 = KeyEvent.KEYCODE_SEARCH)) {
            bl = false;
        }
        return bl;
    }
}
