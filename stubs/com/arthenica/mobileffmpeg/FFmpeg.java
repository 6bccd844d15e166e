// Stand-in for com.arthenica.mobileffmpeg.FFmpeg (mobile-ffmpeg is not served). executeAsync runs the
// command on the executor: through an ffmpeg program on the PATH when there is one (a desktop JVM),
// otherwise with MediaExtractor/MediaMuxer, which covers stream copies: "-i" inputs, "-map N:v:K" /
// "-map N:a:K", "-shortest", output last (codecs are copied, so "-c:v copy" and the audio are taken
// as they are). Statistics go to Config's callback; the return code reaches the callback on the
// main thread.
package com.arthenica.mobileffmpeg;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    private static final AtomicLong executionIdCounter = new AtomicLong(3000);

    public static long executeAsync(final String[] arguments, final ExecuteCallback executeCallback, Executor executor) {
        final long executionId = executionIdCounter.incrementAndGet();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final int returnCode = execute(executionId, arguments);
                if (executeCallback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            executeCallback.apply(executionId, returnCode);
                        }
                    });
                }
            }
        });
        return executionId;
    }

    static int execute(long executionId, String[] arguments) {
        try {
            Integer code = runProgram(executionId, arguments);
            if (code != null) {
                return code;
            }
            return mux(executionId, arguments);
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Runs an ffmpeg program from the PATH; null when there is none.
     */
    private static Integer runProgram(long executionId, String[] arguments) throws InterruptedException {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-y");
        command.add("-nostdin");
        command.add("-progress");
        command.add("pipe:1");
        for (String argument : arguments) {
            command.add(argument);
        }
        Process process;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (IOException e) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // -progress writes out_time_us (and out_time_ms, also in microseconds)
                if (line.startsWith("out_time_us=")) {
                    try {
                        Config.statistics(executionId, (int) (Long.parseLong(line.substring(12).trim()) / 1000));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        } catch (IOException ignored) {
        }
        return process.waitFor();
    }

    private static int mux(long executionId, String[] arguments) throws IOException {
        List<String> inputs = new ArrayList<>();
        List<String> maps = new ArrayList<>();
        boolean shortest = false;
        String output = arguments[arguments.length - 1];
        for (int i = 0; i < arguments.length - 1; i++) {
            String argument = arguments[i];
            if ("-i".equals(argument)) {
                inputs.add(arguments[++i]);
            } else if ("-map".equals(argument)) {
                maps.add(arguments[++i]);
            } else if ("-shortest".equals(argument)) {
                shortest = true;
            } else if (argument.startsWith("-") && i + 1 < arguments.length - 1 && !arguments[i + 1].startsWith("-")) {
                i++;
            }
        }
        if (maps.isEmpty()) {
            for (int i = 0; i < inputs.size(); i++) {
                maps.add(i + ":v:0");
                maps.add(i + ":a:0");
            }
        }
        List<MediaExtractor> extractors = new ArrayList<>();
        List<Integer> muxerTracks = new ArrayList<>();
        new File(output).delete();
        MediaMuxer muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {
            long endUs = Long.MAX_VALUE;
            for (String map : maps) {
                String[] parts = map.split(":");
                MediaExtractor extractor = new MediaExtractor();
                extractor.setDataSource(inputs.get(Integer.parseInt(parts[0])));
                String kind = parts.length > 1 ? ("v".equals(parts[1]) ? "video/" : "audio/") : "";
                int wanted = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;
                int found = -1;
                for (int t = 0, seen = 0; t < extractor.getTrackCount(); t++) {
                    String mime = extractor.getTrackFormat(t).getString(MediaFormat.KEY_MIME);
                    if (mime != null && mime.startsWith(kind) && seen++ == wanted) {
                        found = t;
                        break;
                    }
                }
                if (found < 0) {
                    extractor.release();
                    if (map.endsWith("?")) {
                        continue;
                    }
                    return 1;
                }
                extractor.selectTrack(found);
                MediaFormat format = extractor.getTrackFormat(found);
                if (shortest && format.containsKey(MediaFormat.KEY_DURATION)) {
                    endUs = Math.min(endUs, format.getLong(MediaFormat.KEY_DURATION));
                }
                extractors.add(extractor);
                muxerTracks.add(muxer.addTrack(format));
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(4 * 1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            for (int n = 0; n < extractors.size(); n++) {
                MediaExtractor extractor = extractors.get(n);
                int frames = 0;
                while (true) {
                    int size = extractor.readSampleData(buffer, 0);
                    long timeUs = extractor.getSampleTime();
                    if (size < 0 || timeUs < 0 || timeUs > endUs) {
                        break;
                    }
                    info.set(0, size, timeUs, (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                    muxer.writeSampleData(muxerTracks.get(n), buffer, info);
                    if (n == 0 && ++frames % 30 == 0) {
                        Config.statistics(executionId, (int) (timeUs / 1000));
                    }
                    extractor.advance();
                }
            }
            muxer.stop();
            return 0;
        } finally {
            muxer.release();
            for (MediaExtractor extractor : extractors) {
                extractor.release();
            }
        }
    }
}
