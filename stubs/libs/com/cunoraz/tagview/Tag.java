// Stand-in for TagView (com.cunoraz.tagview, the fork with an id and isSelect): Tag, one chip's text,
// id and look. The app sets the fields directly and adds the tags to a TagView again to redraw them.
package com.cunoraz.tagview;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class Tag {
    public int id;
    public String text;
    public int tagTextColor = Color.parseColor("#333333");
    /** Fill colour of the chip, used when no background drawable is given. */
    public int layoutColor = Color.parseColor("#EEEEEE");
    /** Accepted for the callers; chips here have no delete button. */
    public boolean isDeletable;
    public Drawable background;
    /** 1 when the app marks the tag as chosen, else 0. */
    public int isSelect;

    public Tag(String text, int id) {
        this.text = text;
        this.id = id;
    }
}
