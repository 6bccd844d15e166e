// Stand-in for com.arthenica.mobileffmpeg.StatisticsCallback (mobile-ffmpeg is not served): receives progress statistics of a run.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
