/*
 * Copies a FileMediaSource's file into its sink from a given offset in 32768-byte chunks while
 * source.reading stays true. At end of file it calls finishStream and clears reading, which ends
 * the loop.
 */
package com.teltetix.client;

import java.io.IOException;

class FileReadTask implements Runnable {
    final FileMediaSource source ;
    final long offset ;
    FileReadTask(FileMediaSource source, long offset) {
        this.source = source ;
        this.offset = offset ;
    }
    @Override
    public void run() {
        try {
            byte[] buffer = new byte[32768];
            source.file.seek(offset);
            do {
                int length = source.file.read(buffer);
                if (length == -1) {
                    source.sink.finishStream();
                    source.reading = false;
                } else {
                    source.sink.write(buffer, length);
                }
            } while (source.reading);
        } catch (IOException e) {
            // An I/O error ends reading without finishStream and leaves reading unchanged.
            e.printStackTrace();
        }
    }
}
