// Stand-in for the drawabletoolbox library (not served by any registry here), doing its work: builds
// the shape drawable it is asked for.
package top.defaults.drawabletoolbox;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableBuilder {
    private int shape = GradientDrawable.RECTANGLE;
    private int cornerRadius;
    private int solidColor;

    public DrawableBuilder rectangle() {
        shape = GradientDrawable.RECTANGLE;
        return this;
    }

    public DrawableBuilder cornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public DrawableBuilder solidColor(int solidColor) {
        this.solidColor = solidColor;
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(solidColor);
        return drawable;
    }
}
