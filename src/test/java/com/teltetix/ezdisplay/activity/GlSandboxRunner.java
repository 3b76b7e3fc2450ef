package com.teltetix.ezdisplay.activity;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner with the EGL and GL classes (javax.microedition.khronos) loaded in its
 * sandbox, as opengles.GL always is: Robolectric leaves the rest of javax outside, and app code's
 * EGLContext.getGL() then stops on two GL classes (a loader constraint). The device's library under
 * them (com.google.android.gles_jni) is instrumented, so its native calls do nothing and the GPU
 * stand-in's shadows (stubs/com/teltetix/standin/StandInGpu) act on it.
 */
public class GlSandboxRunner extends RobolectricTestRunner {

    public GlSandboxRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from the parent's configuration, so every package it instruments stays
        // instrumented.
        InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .addInstrumentedPackage("com.google.android.gles_jni");
        // Rebuilt from the builder's fields in an anonymous subclass only so that shouldAcquire
        // can be overridden; the builder's own result could not be.
        return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages, b.instrumentedClasses,
                b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
            @Override
            public boolean shouldAcquire(String name) {
                // Acquired classes are loaded by the sandbox loader; every other name falls back
                // to the parent's rule.
                return name.startsWith("javax.microedition.khronos.") || super.shouldAcquire(name);
            }
        };
    }
}
