// Stand-in for HintSpinner (com.jaiselrahman:hintspinner), which no registry here serves.
// A Spinner whose popup picks go through setSelection(int); that ends the adapter's hint.
package com.jaiselrahman.hintspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class HintSpinner extends Spinner {
    public HintSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int position) {
        if (getAdapter() instanceof HintSpinnerAdapter) {
            ((HintSpinnerAdapter) getAdapter()).picked = true;
        }
        super.setSelection(position);
    }
}
