package com.nordenia.wlboa.adapter;

import android.content.Context;

import com.nordenia.wlbmiddleware.wheel.adapter.NumericWheelAdapter;

/**
 * Numeric wheel adapter with a fixed text size of 16.
 */
public class TimeNumericAdapter extends NumericWheelAdapter {
    /**
     * Constructor
     *
     * @param context
     */
    public TimeNumericAdapter(Context context) {
        super(context);
        // Set after super, so every constructor overrides whatever size the base adapter starts
        // with.
        setTextSize(16);
    }

    /**
     * Constructor
     *
     * @param context
     * @param minValue  the wheel min value
     * @param maxValue  the wheel max value
     * @param format    the format string
     */
    public TimeNumericAdapter(Context context, int minValue, int maxValue,
                              String format) {
        super(context, minValue, maxValue, format);
        setTextSize(16);
    }

    /**
     * Constructor
     *
     * @param context
     * @param minValue   the wheel min value
     * @param maxValue   the wheel max value
     */
    public TimeNumericAdapter(Context context, int minValue, int maxValue) {
        super(context, minValue, maxValue);
        setTextSize(16);

    }

}
