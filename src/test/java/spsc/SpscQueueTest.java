/*
 * Tests the two single-producer single-consumer queues. The linked queue grows beyond its initial
 * buffer while keeping FIFO order. The array queue is bounded by its requested capacity rounded up
 * to a power of two.
 */
package spsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpscQueueTest {

    @Test
    public void linkedQueueGrowsPastItsBufferAndKeepsFifoOrder() {
        // Thirty items in a buffer of 5 force the queue to grow several times.
        SpscLinkedArrayQueue<Integer> queue = new SpscLinkedArrayQueue<>(5);
        for (int i = 0; i < 30; i++) assertTrue(queue.offer(i));
        for (int i = 0; i < 30; i++) assertEquals(Integer.valueOf(i), queue.poll());
        assertNull(queue.poll());
    }

    @Test
    public void arrayQueueIsBoundedByItsPowerOfTwoCapacity() {
        // A requested capacity of 6 rounds up to 8, so eight offers succeed and the ninth fails.
        SpscArrayQueue<Integer> queue = new SpscArrayQueue<>(6);
        for (int i = 0; i < 8; i++) assertTrue(queue.offer(i));
        assertFalse(queue.offer(8));
        assertEquals(Integer.valueOf(0), queue.poll());
        // One poll frees one slot, so the next offer fits and size is back to 8.
        assertTrue(queue.offer(8));
        assertEquals(8, queue.size());
    }
}
