// RenderScript source of the front camera's mirror (ImageFilterScript loads it as raw yuv_mirror).
// On a device build it must be compiled to bitcode (llvm-rs-cc), which this host does not have.
#pragma version(1)
#pragma rs java_package_name(com.teltetix.ezdisplay.renderscript)

// Globals in the slot order ImageFilterScript sets them.
rs_allocation gInput;   // 0: the row numbers 0 .. height * 1.5 - 1
rs_allocation gOutput;  // 1: not used
rs_script gScript;      // 2: this script, for rsForEach
int gLevel;             // 3: frame width
int gOffset;            // 4: frame height (rows of luma)
uchar *gYuv;            // 5: the NV21 frame, bound with bindAllocation, mirrored in place

void root(const int32_t *row) {
    uchar *line = gYuv + *row * gLevel;
    if (*row < gOffset) {
        for (int a = 0, b = gLevel - 1; a < b; a++, b--) {
            uchar t = line[a];
            line[a] = line[b];
            line[b] = t;
        }
    } else {
        // chroma rows hold V,U pairs: the pairs change places, each keeps its own order
        for (int a = 0, b = gLevel - 2; a < b; a += 2, b -= 2) {
            uchar v = line[a];
            uchar u = line[a + 1];
            line[a] = line[b];
            line[a + 1] = line[b + 1];
            line[b] = v;
            line[b + 1] = u;
        }
    }
}

// invokable 0 (runKernel)
void filter() {
    rsForEach(gScript, gInput, gOutput);
}
