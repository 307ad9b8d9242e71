// Stand-in for the QuadFlask colour-picker dialog builder (not served here): builds a plain
// dialog of colour swatches (ColorPickerView). The positive button tells its listener the
// selected colour and all the swatch colours. The stand-in draws no wheel, so the wheel type is
// only recorded.
package colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ColorPickerBuilder {
    public final AlertDialog.Builder alertDialogBuilder;
    public final ColorPickerView pickerView;
    public int wheelType;

    public ColorPickerBuilder(Context context) {
        alertDialogBuilder = new AlertDialog.Builder(context);
        pickerView = new ColorPickerView(context);
    }

    public ColorPickerBuilder initialColor(int color) {
        pickerView.setInitialColor(color);
        return this;
    }

    public ColorPickerBuilder wheelType(int type) {
        wheelType = type;
        return this;
    }

    public ColorPickerBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        alertDialogBuilder.setPositiveButton(text, (dialog, which) ->
                listener.onClick(dialog, pickerView.getSelectedColor(), pickerView.getAllColors()));
        return this;
    }

    public ColorPickerBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        alertDialogBuilder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        alertDialogBuilder.setView(pickerView);
        return alertDialogBuilder.create();
    }
}
