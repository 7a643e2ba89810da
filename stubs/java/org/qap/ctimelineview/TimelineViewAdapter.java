// Stand-in for ctimelineview's TimelineViewAdapter (org.qap.ctimelineview), which no registry here serves.
// Each row, built in code: the image on a round background with its line below, then title and description.
package org.qap.ctimelineview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TimelineViewAdapter extends ArrayAdapter<TimelineRow> {

    // The last argument is not used here.
    public TimelineViewAdapter(Context context, int resource, ArrayList<TimelineRow> objects, boolean orderTheList) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimelineRow row = getItem(position);
        Context context = getContext();
        float dp = context.getResources().getDisplayMetrics().density;

        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.VERTICAL);
        left.setGravity(android.view.Gravity.CENTER_HORIZONTAL);

        ImageView image = new ImageView(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(row.backgroundColor);
        image.setBackground(circle);
        int pad = (int) (Math.max(0, row.backgroundSize - row.imageSize) * dp / 2);
        image.setPadding(pad, pad, pad, pad);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(row.image);
        int bg = (int) (row.backgroundSize * dp);
        left.addView(image, new LinearLayout.LayoutParams(bg, bg));

        View line = new View(context);
        line.setBackgroundColor(row.bellowLineColor);
        left.addView(line, new LinearLayout.LayoutParams((int) (row.bellowLineSize * dp), (int) (40 * dp)));

        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.VERTICAL);
        right.setPadding((int) (12 * dp), 0, 0, 0);
        TextView title = new TextView(context);
        title.setText(row.title);
        title.setTextColor(row.titleColor);
        title.setTextSize(16);
        right.addView(title);
        TextView description = new TextView(context);
        description.setText(row.description);
        description.setTextColor(row.descriptionColor);
        right.addView(description);

        LinearLayout view = new LinearLayout(context);
        view.setPadding((int) (12 * dp), (int) (4 * dp), (int) (12 * dp), 0);
        view.addView(left);
        view.addView(right);
        return view;
    }
}
