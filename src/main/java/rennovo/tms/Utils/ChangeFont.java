/*
 * Walks a view tree depth-first and, when the font code is 1, gives each text view the Madeleina
 * Sans typeface loaded from the app's assets; any other code leaves every view unchanged.
 */
package rennovo.tms.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public class ChangeFont {

    public void overrideFonts(final Context context, final View v, int font) {

        try {
            // Containers are recursed into, so every nested text view is reached, not only direct
            // children.
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child, font);
                }
            } else if (v instanceof TextView) {
                if (font == 1) {
                    ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Madeleina_Sans.otf"));

                }
            }
        } catch (Exception e) {
            // Each recursive call has its own catch, so a failing view shows a toast while its
            // siblings are still processed.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
