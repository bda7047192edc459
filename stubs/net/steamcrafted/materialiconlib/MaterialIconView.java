/*
 * Stand-in for the materialiconlib library's MaterialIconView, which no registry here serves: an
 * ImageView showing the image the layout gives it.
 */
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaterialIconView extends ImageView {

    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
