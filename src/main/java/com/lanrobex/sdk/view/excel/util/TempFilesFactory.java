package com.lanrobex.sdk.view.excel.util;

import android.content.Context;

import java.io.File;

/** 
 * Creates temporary directories and their managers.
 */
public class TempFilesFactory {

    /**
     * Creates a temporary directory next to the given file. If it cannot be created there,
     * a directory inside the application's private storage is used instead.
     *
     * @param context     App context for getting alternative location
     * @param dstFileName path of the file next to which the temporary directory is created
     * @return manager of the created directory, or null on a SecurityException
     */
    public static TempFilesManager createManager(Context context, String dstFileName) {
        TempFilesManager result=null;
        final File dstFile = new File(dstFileName);
        final String dstFileBasePath = dstFile.getParent();
        // The thread id keeps concurrent callers in the same folder on separate names, and the
        // leading dot hides the directory.
        final String tempFileName = '.' + dstFile.getName() + '.' + Thread.currentThread().getId() + ".tmp";
        File tmp;
        int i = 0;
        do {
            // A counter is appended and raised until the name is unused, for example
            // ".a.xls.12.tmp0", then ".a.xls.12.tmp1".
            tmp = new File(dstFileBasePath, tempFileName + (i++));

        } while (tmp.exists());
        try {
            if (!tmp.mkdirs()) {
                // When the directory cannot be made next to the file, the same naming is retried
                // under the app's private storage.
                final String alternativeBasePath = context.getDir(context.getClass().getSimpleName(), 0).getPath();
                i = 0;
                do {
                    tmp = new File(alternativeBasePath, tempFileName + (i++));

                } while (tmp.exists());
                if (!tmp.mkdirs()) {
                    // This RuntimeException is not caught below; only SecurityException makes the
                    // method return null.
                    throw new RuntimeException("Unable to create temp package.");
                }
            }


            result = new TempFilesManager(tmp);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static TempFilesManager createManagerAt(String fullPath) {
        File packagePath = new File(fullPath);
        // The mkdirs result is ignored; an existing directory is simply reused.
        packagePath.mkdirs();
        assert packagePath.isDirectory() && packagePath.exists();
        return new TempFilesManager(packagePath);
    }

}
