// Stand-in for com.arthenica.mobileffmpeg.Statistics (mobile-ffmpeg is not served): progress of a run; time is the output time written so far, in ms.
package com.arthenica.mobileffmpeg;

public class Statistics {
    private final long executionId;
    private final int time;

    public Statistics(long executionId, int time) {
        this.executionId = executionId;
        this.time = time;
    }

    public long getExecutionId() {
        return executionId;
    }

    public int getTime() {
        return time;
    }
}
