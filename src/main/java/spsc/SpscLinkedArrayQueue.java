/*
 * Unbounded single-producer, single-consumer queue built from equal-size arrays chained together.
 * Each array has one slot beyond its power-of-two capacity, and that last slot holds the link to
 * the next array. When the producer finds no room, it puts the element at the same offset in a new
 * array, links the new array, and writes a marker into the old slot; the consumer, on reading the
 * marker, follows the link and carries on at the same index and mask. offer uses only the
 * producer-side fields and poll and peek only the consumer-side ones, so the two threads meet only
 * through the array slots and the two lazily set index counters. Bulk, search, iteration and array
 * methods all throw UnsupportedOperationException.
 */
package spsc;

import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscLinkedArrayQueue<T> implements Queue<T> {

    /**
     * Upper bound on how far offer looks ahead, read once from a system property with 4096 as the
     * default.
     */
    final static int maxLookAheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    /**
     * Sentinel compared by identity, telling the consumer that this slot's element was placed in
     * the next linked array.
     */
    private final static Object resizeMarker = new Object();
    final AtomicLong producerIndex;
    final AtomicLong consumerIndex;
    AtomicReferenceArray<Object> producerBuffer;
    int producerMask;
    AtomicReferenceArray<Object> consumerBuffer;
    int consumerMask;
    int lookAheadStep;
    /**
     * While the producer index is below this value, offer writes without inspecting any slot.
     */
    long producerLimit;

    public SpscLinkedArrayQueue(final int bufferSize) {
        // The capacity is at least 8 and is rounded to a power of two, so index & mask wraps an
        // index into the array.
        final int p2capacity = rx.internal.util.unsafe.Pow2.roundToPowerOfTwo(Math.max(8, bufferSize));

        final int mask = p2capacity - 1;
        producerIndex = new AtomicLong();
        consumerIndex = new AtomicLong();
        // The extra slot at position p2capacity is never reached by index & mask, because the mask
        // is p2capacity - 1, so it can hold the next-array link.
        final AtomicReferenceArray<Object> buffer = new AtomicReferenceArray<Object>(p2capacity + 1);
        producerBuffer = buffer;
        producerMask = mask;
        computeLookAheadStep(p2capacity);
        consumerBuffer = buffer;
        consumerMask = mask;
        // Example: with capacity 8 the limit is 6, so indices 0 to 5 take the fast path before the
        // first look-ahead check.
        producerLimit = p2capacity - 2;
        setProducerIndex(0);
    }

    private void computeLookAheadStep(final int p2capacity) {
        // Example: capacity 8 gives a step of 2, and capacity 65,536 gives 16,384, which is capped
        // to 4096 under the default.
        lookAheadStep = Math.min(p2capacity / 4, maxLookAheadStep);
    }

    private static int toIndex(final int index) {
        return index;
    }

    private static int calcIndex(final long producerIndex,
                                 final int mask) {
        // The index is cast to int before masking, which keeps its low bits; example: index 10
        // with mask 7 gives offset 2.
        return toIndex((int) producerIndex & mask);
    }

    private long getConsumerIndex() {
        return consumerIndex.get();
    }

    private long getProducerIndex() {
        return producerIndex.get();
    }

    private long getConsumerIndexSnapshot() {
        return consumerIndex.get();
    }

    private static <E> Object readElement(final AtomicReferenceArray<Object> buffer, final int index) {
        return buffer.get(index);
    }

    @SuppressWarnings("unchecked")
    private AtomicReferenceArray<Object> getNextBuffer(
            final AtomicReferenceArray<Object> buffer) {
        // Reads the link in the extra last slot, which resize fills in before it writes the marker
        // the consumer acts on.
        return (AtomicReferenceArray<Object>) readElement(
                buffer, toIndex(buffer.length() - 1));
    }

    private long getProducerIndexSnapshot() {
        return producerIndex.get();
    }

    @SuppressWarnings("unchecked")
    private T peekFromNextBuffer(final AtomicReferenceArray<Object> consumerBuffer,
                                 final long index,
                                 final int mask) {
        // The consumer switches to the linked array for good, even when the slot read there is
        // still empty.
        this.consumerBuffer = consumerBuffer;
        return (T) readElement(consumerBuffer, calcIndex(index, mask));
    }

    @SuppressWarnings("unchecked")
    private T pollFromNextBuffer(final AtomicReferenceArray<Object> buffer,
                                 final long index,
                                 final int mask) {
        // Reads at the same index and mask because every linked array has the same length; the
        // marker left in the old array is never read again, since the consumer has moved on.
        consumerBuffer = buffer;
        final int offset = calcIndex(index, mask);
        final Object e = readElement(buffer, offset);
        if (e == null) {
            return null;
        }
        setConsumerIndex(index + 1);
        writeElement(buffer, offset, null);
        return (T) e;
    }

    /**
     * Called by offer when the slot after the current one is still occupied. mask is passed as a
     * long, so producerLimit is computed in long arithmetic.
     */
    private void resize(final AtomicReferenceArray<Object> buffer,
                        final long index, final int offset,
                        final T e,
                        final long mask) {
        final int capacity = buffer.length();

        // allocate new buffer of the same length
        final AtomicReferenceArray<Object> newBuffer = new AtomicReferenceArray<Object>(capacity);
        producerBuffer = newBuffer;
        // Example: index 6 and mask 7 give a limit of 12, so indices 7 to 11 (offsets 7, 0, 1, 2,
        // 3) go into the new array without checks.
        producerLimit = index + mask - 1;
        // The element and the link are stored before the marker, so a consumer that sees the
        // marker already finds both in place.
        writeElement(newBuffer, offset, e);
        linkNextBuffer(buffer, newBuffer);

        // Replace the element at offset in the old buffer with the resize marker
        writeElement(buffer, offset, resizeMarker);
        setProducerIndex(index + 1);
    }

    private void setConsumerIndex(final long newValue) {
        consumerIndex.lazySet(newValue);
    }

    private static void writeElement(final AtomicReferenceArray<Object> buffer,
                                     final int index,
                                     final Object e) {
        buffer.lazySet(index, e);
    }

    private void linkNextBuffer(final AtomicReferenceArray<Object> buffer,
                                final AtomicReferenceArray<Object> newBuffer) {
        writeElement(buffer, toIndex(buffer.length() - 1), newBuffer);
    }

    private void setProducerIndex(final long newValue) {
        producerIndex.lazySet(newValue);
    }

    /**
     * Stores the element and then publishes index + 1. It always returns true, which offer passes
     * on as its own result.
     */
    private boolean writeAndAdvance(final AtomicReferenceArray<Object> buffer,
                                    final T e,
                                    final long index, final int offset) {
        writeElement(buffer, offset, e);
        setProducerIndex(index + 1);
        return true;
    }

    @Override
    public boolean add(final T e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(final Collection<? extends T> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        while (poll() != null || !isEmpty());
    }

    @Override
    public boolean contains(final Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsAll(final Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public T element() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isEmpty() {
        // The queue counts as empty when the producer and consumer indices are equal, whatever the
        // slots hold.
        return getProducerIndexSnapshot() == getConsumerIndexSnapshot();
    }

    @Override
    public Iterator<T> iterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean offer(T e) {
        if (null == e) {
            throw new NullPointerException();
        }

        AtomicReferenceArray<Object> buffer;
        long index;
        int offset;
        buffer = producerBuffer;
        index = getProducerIndex();
        final int mask1 = producerMask;
        offset = calcIndex(index, mask1);

        if (index < producerLimit) {
            return writeAndAdvance(buffer, e, index, offset);
        }

        // Example: capacity 8, step 2, index 6: the look-ahead index is 8, which is offset 0. If
        // the consumer has already freed that slot, the limit becomes 7 and the element is
        // written.
        final long lookAheadStep = index + this.lookAheadStep;
        final int lookAheadOffset = calcIndex(lookAheadStep, mask1);
        if (readElement(buffer, lookAheadOffset) == null) { // LoadLoad
            producerLimit = lookAheadStep - 1; // joy, there's plenty of room
            return writeAndAdvance(buffer, e, index, offset);
        } else {
            // When the look-ahead slot is taken, the element is written in place only if the slot
            // after it is still empty, so the array never fills completely; otherwise resize moves
            // this element into a new linked array.
            final int nextIndex = calcIndex(1 + index, mask1);

            if (readElement(buffer, nextIndex) == null) { // LoadLoad
                return writeAndAdvance(buffer, e, index, offset);
            } else {
                // Need to link new buffer.
                // allocate new buffer of the same length

                resize(buffer, index, offset, e, mask1);
                // offer never returns false: it only throws on null or resizes to make room.
                return true;
            }
        }
    }

    /**
     * IMPLEMENTATION NOTES:<br/>
     * Peek is allowed from a SINGLE thread.<br/>
     * Using it from multiple threads is a violation of the queue rule.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T peek() {
        final AtomicReferenceArray<Object> buffer = consumerBuffer;
        final long index = getConsumerIndex();
        final int mask1 = consumerMask;
        final int offset = calcIndex(index, mask1);

        final Object e = readElement(buffer, offset);
        // A marker means the producer moved to the linked array at this index, so the element is
        // read there instead.
        if (e == resizeMarker) {
            final AtomicReferenceArray<Object> nextBuffer = getNextBuffer(buffer);
            return peekFromNextBuffer(nextBuffer, index, mask1);
        } else {
            return (T) e;
        }
    }

    /**
     * IMPLEMENTATION NOTES:<br/>
     * Poll is allowed from a SINGLE thread.<br/>
     * Using it from multiple threads is a violation of the queue rule.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T poll() {
        final AtomicReferenceArray<Object> buffer = consumerBuffer;
        final long index = getConsumerIndex();
        final int mask1 = consumerMask;
        final int offset = calcIndex(index, mask1);

        final Object e = readElement(buffer, offset);
        final boolean isNextBuffer = e == resizeMarker;
        // null means empty. A real element is taken by advancing the index and then clearing the
        // slot, which lets the producer's look-ahead see the slot as free again.
        if (e != null && !isNextBuffer) {
            setConsumerIndex(index + 1);
            writeElement(buffer, offset, null);
            return (T) e;
        } else if (isNextBuffer) {
            final AtomicReferenceArray<Object> nextBuffer = getNextBuffer(buffer);
            return pollFromNextBuffer(nextBuffer, index, mask1);
        }
        return null;
    }

    @Override
    public boolean remove(final Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeAll(final Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean retainAll(final Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        // The consumer index is read before and after the producer index, and the read is retried
        // until both consumer reads match. Example: producer 10 and consumer 7 held steady give 3.
        long after = getConsumerIndexSnapshot();
        while (true) {
            final long before = after;
            final long currentProducerIndex = getProducerIndexSnapshot();
            after = getConsumerIndexSnapshot();
            if (before == after) {
                return (int) (currentProducerIndex - after);
            }
        }
    }

    @Override
    public Object[] toArray() {
        throw new UnsupportedOperationException();
    }

    @Override
    public T remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public <E> E[] toArray(final E[] a) {
        throw new UnsupportedOperationException();
    }

}
