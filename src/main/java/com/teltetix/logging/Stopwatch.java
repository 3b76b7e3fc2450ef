/*
 * Keeps a running average of start-to-stop times, weighting each new sample by 20 percent.
 */
package com.teltetix.logging;

public class Stopwatch {
    private long startTime ;
    private long averageElapsed ;
    public void start() {
        startTime = System.currentTimeMillis() ;
    }
    public void stop() {
        // Zero means no sample yet, so this stop takes the sample as it is.
        if (averageElapsed == 0) {
            averageElapsed = System.currentTimeMillis() - startTime ;
        } else {
            // An average of 100 and a sample of 200 give (800 + 400) / 10 = 120.
            averageElapsed = (8 * averageElapsed + 2 * (System.currentTimeMillis() - startTime)) / 10 ;
        }
    }

    public long getAverageElapsed() {
        return averageElapsed ;
    }

    public void reset() {
        averageElapsed = 0 ;
    }
}
