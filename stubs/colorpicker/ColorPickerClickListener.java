// Stand-in for the colour-picker library's OK-button listener (the library is not served here):
// told the picked colour and all the colours the picker offered.
package colorpicker;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
