/*
 * Base for fixed-capacity single-producer, single-consumer array queues. It holds a power-of-two
 * ring buffer and its mask, turns long indices into slots by masking, reads slots with get, and
 * writes them with lazySet. Subclasses supply offer, poll, peek and size; clear drains through
 * poll and isEmpty, and iteration throws.
 */
package spsc;

import java.util.AbstractQueue;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReferenceArray;

abstract class SpscQueueBase<E> extends AbstractQueue<E> {

    protected final int mask;

    protected final AtomicReferenceArray<E> buffer;

    public SpscQueueBase(final int length) {
        // Rounding to a power of two lets masking replace modulo; example: capacity 16 gives mask
        // 15, so index 17 maps to slot 1.
        final int capacity = rx.internal.util.unsafe.Pow2.roundToPowerOfTwo(length);

        mask = capacity - 1;
        buffer = new AtomicReferenceArray<E>(capacity);
    }

    protected final int maskIndex(final long lookAheadElementIndex) {
        return (int) lookAheadElementIndex & mask;
    }

    /**
     * Same as maskIndex, but it uses the mask passed in rather than the field.
     */
    protected final int maskedIndex(final long index, final int mask) {
        return (int) index & mask;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clear() {
        while (poll() != null || !isEmpty());
    }

    /**
     * Lean version of peek without any regard for checking size or availability of elements
     */
    protected final E elementAt(final int index) {
        // Returns whatever the slot holds, which is null when it is empty, without comparing
        // indices.
        return readElement(buffer, index);
    }

    @SuppressWarnings("unchecked")
    protected final E readElement(final AtomicReferenceArray<E> buffer,
                                  final int index) {
        return (E) buffer.get(index);
    }

    protected final void writeElement(final AtomicReferenceArray<E> buffer,
                                      final int index, final E e) {
        // lazySet is an ordered write that does not wait for other threads to see it; callers rely
        // on stores landing in the order they are issued.
        buffer.lazySet(index, e);
    }

    /**
     * {@inheritDoc}
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public Iterator<E> iterator() {
        throw new UnsupportedOperationException();
    }

}
