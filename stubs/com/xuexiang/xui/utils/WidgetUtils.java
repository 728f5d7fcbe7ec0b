package com.xuexiang.xui.utils;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * Stand-in for XUI's WidgetUtils, which no reachable registry serves.
 */
public final class WidgetUtils {

    private WidgetUtils() {
    }

    /** Makes the spinner show these labels, a position each. */
    public static void initSpinnerStyle(Spinner spinner, String[] items) {
        // Uses the platform's spinner layouts, where XUI uses its own styled ones.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(spinner.getContext(),
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }
}
