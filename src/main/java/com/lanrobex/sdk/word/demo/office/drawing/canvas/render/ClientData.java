package com.lanrobex.sdk.word.demo.office.drawing.canvas.render;

/**
 * What a shape is drawn for: the output resolution, and whether and by how much its sizes were
 * scaled down to fit.
 */
public class ClientData {
    protected int dpi;
    protected boolean scaled;
    /**
     * Zero until setScale is called.
     */
    protected int scale;

    public ClientData(int dpi) {
        this.dpi = dpi;
    }

    public int getDpi() {
        return dpi;
    }

    public boolean isScaled() {
        return scaled;
    }

    /**
     * scale is stored whatever scaled says.
     */
    public void setScale(boolean scaled, int scale) {
        this.scaled = scaled;
        this.scale = scale;
    }
}
