/*
 * Walks a linked list of numbered segments whose next links are set by compare-and-set, so several
 * threads can extend it at once. A next field holding CLOSED marks the list as closed, and
 * findSegment then returns that marker instead of a segment.
 */
package app.concurrent;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.functions.Function2;

public final class SegmentUtils {
    public static final Symbol CLOSED = new Symbol("CLOSED");

    // Walks forward to the segment with the target id, appending new segments where the list ends.
    public static final <S extends Segment<S>> Object findSegment(S segment, long targetId, Function2<? super Long, ? super S, ? extends S> createNewSegment) {
        // Stops at the first live segment whose id is at least targetId. Removed segments are
        // skipped, so the result's id can exceed targetId: starting at 3 with target 5 and segment
        // 5 removed yields 6 or later.
        while (segment.id < targetId || segment.isRemoved()) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = SegmentNext.NEXT;
            Object segmentNext = atomicReferenceFieldUpdater.get(segment);
            if (segmentNext == CLOSED) {
                return CLOSED;
            }
            S segmentNext2 = (S) (SegmentNext) segmentNext;
            if (segmentNext2 == null) {
                segmentNext2 = createNewSegment.invoke(segment.id + 1L, segment);
                // Only one thread can link the new segment; a losing thread drops its copy and
                // loops to read the winner's link.
                if (!atomicReferenceFieldUpdater.compareAndSet(segment, null, segmentNext2)) {
                    continue;
                }
                // If this segment was removed while it had no successor, remove is invoked once
                // the successor is linked.
                if (segment.isRemoved()) {
                    segment.remove();
                }
            }
            segment = segmentNext2;
        }
        return segment;
    }
}
