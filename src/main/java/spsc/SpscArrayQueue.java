package spsc;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Array ring for exactly one producer thread and one consumer thread. A null slot means free, so
 * null elements are rejected.
 */
public final class SpscArrayQueue<E> extends SpscQueueBase<E> {

    private final static Integer maxLookAheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    final AtomicLong producerIndex = new AtomicLong();
    final AtomicLong consumerIndex = new AtomicLong();
    final int lookAheadStep;
    /**
     * Touched only by the producer, so it needs no atomic. Offers below this index skip the
     * free-slot check.
     */
    long producerLimit;

    public SpscArrayQueue(final int capacity) {
        super(capacity);
        // Uses the requested capacity, not the rounded one. A capacity of 16 gives a step of 4,
        // and the step never exceeds the system property limit of 4096.
        lookAheadStep = Math.min(capacity / 4, maxLookAheadStep);
    }

    private long getConsumerIndex() {
        return this.consumerIndex.get();
    }

    private long getProducerIndex() {
        return this.producerIndex.get();
    }

    private void setConsumerIndex(final long newValue) {
        this.consumerIndex.lazySet(newValue);
    }

    private void setProducerIndex(final long newValue) {
        this.producerIndex.lazySet(newValue);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEmpty() {
        return getProducerIndex() == getConsumerIndex();
    }

    /**
     * {@inheritDoc}
     * <p/>
     * IMPLEMENTATION NOTES:<br/>
     * Offer is allowed from a SINGLE thread.<br/>
     * Returns false when the buffer is full.
     */
    @Override
    public boolean offer(final E e) {
        if (null == e) {
            throw new NullPointerException("Null is not a valid element");
        }
        final AtomicReferenceArray<E> buffer1 = this.buffer;
        final int mask1 = this.mask;
        final long index1 = producerIndex.get();
        final int offset = maskedIndex(index1, mask1);

        // The consumer empties slots in order. So a null slot lookAheadStep ahead means every slot
        // before it is free too.
        if (index1 >= producerLimit) {
            final long lookAheadIndex = index1 + lookAheadStep;
            if (readElement(buffer1, maskedIndex(lookAheadIndex, mask1)) == null) {// LoadLoad
                producerLimit = lookAheadIndex;
            } else {
                // The look-ahead slot is still taken, so only this slot is tested; if it is
                // non-null, the ring is full.
                if (readElement(buffer1, offset) != null) { // LoadLoad in S-P queue
                    return false;
                }
            }
        }
        // StoreStore
        writeElement(buffer1, offset, e);
        // The element is stored before the index advances, so size() never counts a slot whose
        // element is not yet written.
        setProducerIndex(index1 + 1L);
        return true;
    }

    /**
     * {@inheritDoc}
     * <p/>
     * IMPLEMENTATION NOTES:<br/>
     * Peek is allowed from a SINGLE thread.<br/>
     * Using it from multiple threads is a violation of the queue rule.
     */
    @Override
    public E peek() {
        return elementAt(maskIndex(consumerIndex.get()));
    }

    /**
     * {@inheritDoc}
     * <p/>
     * IMPLEMENTATION NOTES:<br/>
     * Poll is allowed from a SINGLE thread.<br/>
     * Using it from multiple threads is a violation of the queue rule.
     */
    @Override
    public E poll() {
        final long index = consumerIndex.get();
        final int offset = maskIndex(index);
        final AtomicReferenceArray<E> buffer1 = this.buffer;

        final E e = readElement(buffer1, offset);
        if (null == e) {
            return null;
        }
        // The slot is cleared before consumerIndex advances; the producer relies on null meaning
        // free.
        writeElement(buffer1, offset, null);
        setConsumerIndex(index + 1L);
        return e;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int size() {
        // Re-reads consumerIndex until it is unchanged around the producer read, so the difference
        // comes from a consistent pair.
        long after = getConsumerIndex();
        while (true) {
            final long before = after;
            final long currentProducerIndex = getProducerIndex();
            after = getConsumerIndex();
            if (before == after) {
                return (int) (currentProducerIndex - after);
            }
        }
    }

}
