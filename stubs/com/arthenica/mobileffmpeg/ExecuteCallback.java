// Stand-in for com.arthenica.mobileffmpeg.ExecuteCallback (mobile-ffmpeg is not served): told the return code when a run ends.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
