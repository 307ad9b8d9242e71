// Stand-in for the AmbilWarna colour-picker dialog (not served here): a plain dialog of colour
// swatches (ColorPickerView) with OK and Cancel. OK tells the listener the selected colour;
// Cancel, or cancelling the dialog, tells it the pick was cancelled.
package colorpicker;

import android.app.AlertDialog;
import android.content.Context;

public class ColorPicker {
    public interface OnColorPickerListener {
        void onCancel(ColorPicker dialog);

        void onOk(ColorPicker dialog, int color);
    }

    public final AlertDialog dialog;
    public final ColorPickerView pickerView;

    public ColorPicker(Context context, int color, boolean supportsAlpha, OnColorPickerListener listener) {
        pickerView = new ColorPickerView(context);
        // The swatches are opaque; without alpha support the initial colour is made opaque too.
        pickerView.setInitialColor(supportsAlpha ? color : color | 0xFF000000);
        dialog = new AlertDialog.Builder(context)
                .setView(pickerView)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onOk(this, pickerView.getSelectedColor()))
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancel(this))
                .setOnCancelListener(d -> listener.onCancel(this))
                .create();
    }
}
