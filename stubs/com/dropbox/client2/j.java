/*
 * Small replacement for the outside storage service's progress listener (com.dropbox.client2.j):
 * a(bytesDone, bytesTotal) is called as a transfer goes on.
 */
package com.dropbox.client2;

public abstract class j {
    public abstract void a(long bytesDone, long bytesTotal);
}
