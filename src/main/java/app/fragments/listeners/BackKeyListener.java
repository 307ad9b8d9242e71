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
        INSTANCE = new BackKeyListener();
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        boolean consumed = true;
        // Returns true, consuming the event, only for KEYCODE_BACK and KEYCODE_SEARCH; other keys
        // get default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_SEARCH) {
            consumed = false;
        }
        return consumed;
    }
}
