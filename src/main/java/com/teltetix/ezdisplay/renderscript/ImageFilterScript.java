/*
 * Wraps a RenderScript script compiled from a resource id. Each setter writes one script global by
 * slot index (0 input, 2 script, 3 level, 4 offset) and mirrors the value in a field, the output
 * allocation is bound to slot 5, and runKernel invokes function slot 0.
 */
package com.teltetix.ezdisplay.renderscript;

import android.content.res.Resources;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.ScriptC;

public class ImageFilterScript extends ScriptC {

    private Script script;
    private Allocation input;
    private int level;
    private int offset;
    private Allocation output;
    private Element element;

    public ImageFilterScript(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);

        element = Element.I32(rs);
    }

    /**
     * The invoked function reads the globals as last set, so the input, script, level, offset and
     * output must be set before this call.
     */
    public void runKernel() {
        invoke(0);
    }

    /**
     * The synchronized setters write the script global and update the mirror field as one step
     * with respect to one another.
     */
    synchronized public void setLevel(int level) {
        setVar(3, level);
        this.level = level;
    }

    synchronized public void setInput(Allocation availImage) {
        setVar(0, availImage);
        this.input = availImage;
    }

    synchronized public void setScript(Script fordiff) {
        setVar(2, fordiff);
        this.script = fordiff;
    }

    synchronized public void setOffset(int offset) {
        setVar(4, offset);
        this.offset = offset;
    }

    /**
     * The output goes through bindAllocation on slot 5 instead of setVar.
     */
    public void setOutput(Allocation output) {
        this.output = output;

        if (output == null) {
            bindAllocation(null, 5);
        } else {
            bindAllocation(output, 5);
        }
    }
}
