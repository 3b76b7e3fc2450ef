/*
 * Empty interface with no methods; implementing it only tags a type.
 */
package com.teltetix.ezdisplay.media;

public interface Marker {
}
