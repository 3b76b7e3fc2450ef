/*
 * Receives the shared CharStatistics whenever the background count reports progress or completion.
 */
package com.lanrobex.sdk.word.demo.office.word;

public interface WordCountListener {
    void onStatisticsChanged(CharStatistics charStatistics);
}
