/*
 * Three playback states reported by a StreamSink through getPlaybackState and getState.
 */
package com.teltetix.client;

public
enum PlaybackState { STOPPED, PLAYING, PAUSED }
