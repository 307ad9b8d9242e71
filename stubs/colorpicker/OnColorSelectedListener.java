// Stand-in for the colour-picker library's colour listener (the library is not served here):
// told the colour of the swatch the user picks in a ColorPickerView.
package colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
