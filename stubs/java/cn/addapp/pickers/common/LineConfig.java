// Stand-in for android-pickers 1.0.3 (cn.addapp.pickers.common.LineConfig), which is not served
// here: how a wheel draws the lines around its selected row.
package cn.addapp.pickers.common;

public class LineConfig {
    private boolean shadowVisible = false;
    private int color = 0xFF83CDE6;
    private int alpha = 220;
    private float thick = 1f;

    /** The line colour. */
    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /** The line alpha, 0 to 255. */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAlpha() {
        return alpha;
    }

    /** The line thickness in px. */
    public void setThick(float thick) {
        this.thick = thick;
    }

    public float getThick() {
        return thick;
    }

    /** True fills the selected row's band instead of drawing two lines. */
    public void setShadowVisible(boolean shadowVisible) {
        this.shadowVisible = shadowVisible;
    }

    public boolean isShadowVisible() {
        return shadowVisible;
    }
}
