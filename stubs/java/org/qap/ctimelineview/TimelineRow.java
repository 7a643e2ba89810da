// Stand-in for ctimelineview's TimelineRow (org.qap.ctimelineview), which no registry here serves.
// Holds what TimelineViewAdapter draws for one row; sizes are in dp.
package org.qap.ctimelineview;

import android.graphics.Bitmap;

public class TimelineRow {
    int id;
    String title;
    String description;
    Bitmap image;
    int bellowLineColor;
    int bellowLineSize;
    int imageSize;
    int backgroundColor;
    int backgroundSize;
    int dateColor;
    int titleColor;
    int descriptionColor;

    public TimelineRow(int id) {
        this.id = id;
    }

    public void setTitle(String title) { this.title = title; }
    public void setDescription(String description) { this.description = description; }
    public void setImage(Bitmap image) { this.image = image; }
    public void setBellowLineColor(int color) { this.bellowLineColor = color; }
    public void setBellowLineSize(int size) { this.bellowLineSize = size; }
    public void setImageSize(int size) { this.imageSize = size; }
    public void setBackgroundColor(int color) { this.backgroundColor = color; }
    public void setBackgroundSize(int size) { this.backgroundSize = size; }
    // No date is shown here, so the date colour is only kept.
    public void setDateColor(int color) { this.dateColor = color; }
    public void setTitleColor(int color) { this.titleColor = color; }
    public void setDescriptionColor(int color) { this.descriptionColor = color; }
}
