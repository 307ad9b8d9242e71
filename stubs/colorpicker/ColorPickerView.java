// Stand-in for the colour-picker libraries' picker view (not served here): a grid of colour
// swatches instead of a colour wheel. The first swatch is the initial colour, the others a fixed
// palette. Tapping a swatch selects it (it gets a dark border) and tells both listener lists.
// setDensity sets the swatches per row (at most 6).
package colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends GridLayout {
    private static final int[] PALETTE = {
            0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF00BCD4, 0xFF2196F3,
            0xFF3F51B5, 0xFF9C27B0, 0xFFE91E63, 0xFF795548, 0xFF9E9E9E, 0xFF000000, 0xFFFFFFFF
    };
    private static final int MAX_COLUMNS = 6;

    public final List<OnColorSelectedListener> colorSelectedListeners = new ArrayList<>();
    /**
     * These hold the same listener type as the selected list, whereas the library has a separate
     * OnColorChangedListener type; here both lists fire on each tap, while the library reports
     * changes as the wheel is dragged.
     */
    public final List<OnColorSelectedListener> onColorChangedListeners = new ArrayList<>();

    private final List<Integer> colors = new ArrayList<>();
    private int selectedColor = PALETTE[0];

    public ColorPickerView(Context context) {
        super(context);
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);
        setColumnCount(4);
        showSwatches();
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        showSwatches();
    }

    public void setDensity(int density) {
        setColumnCount(Math.max(1, Math.min(density, MAX_COLUMNS)));
        showSwatches();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public Integer[] getAllColors() {
        return colors.toArray(new Integer[0]);
    }

    private void showSwatches() {
        removeAllViews();
        colors.clear();
        colors.add(selectedColor);
        for (int color : PALETTE) {
            if (color != selectedColor) {
                colors.add(color);
            }
        }
        int size = dp(40);
        int margin = dp(4);
        for (final int color : colors) {
            View swatch = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(color);
            shape.setStroke(dp(color == selectedColor ? 3 : 1), color == selectedColor ? Color.DKGRAY : Color.LTGRAY);
            swatch.setBackground(shape);
            swatch.setTag(color);
            swatch.setContentDescription(String.format("#%08X", color));
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            swatch.setLayoutParams(params);
            swatch.setOnClickListener(v -> select(color));
            addView(swatch);
        }
    }

    private void select(int color) {
        selectedColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            View swatch = getChildAt(i);
            boolean selected = ((Integer) swatch.getTag()) == color;
            ((GradientDrawable) swatch.getBackground()).setStroke(dp(selected ? 3 : 1), selected ? Color.DKGRAY : Color.LTGRAY);
        }
        for (OnColorSelectedListener listener : colorSelectedListeners) {
            listener.onColorSelected(color);
        }
        for (OnColorSelectedListener listener : onColorChangedListeners) {
            listener.onColorSelected(color);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
