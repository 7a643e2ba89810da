// Stand-in for HintSpinnerAdapter (com.jaiselrahman:hintspinner), which no registry here serves.
// Positions index the list; the closed spinner shows the hint until HintSpinner.setSelection is called.
package com.jaiselrahman.hintspinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class HintSpinnerAdapter extends ArrayAdapter<String> {
    private String hint;
    boolean picked;

    public HintSpinnerAdapter(Context context, List<String> objects, String hint) {
        super(context, android.R.layout.simple_spinner_item, objects);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.hint = hint;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        if (!picked) {
            view.setText(hint);
        }
        return view;
    }
}
