/*
 * Checks RxJava 2's onBackpressureBuffer with a capacity, an overflow action and a strategy. In
 * each test five items meet a buffer of three before anything is requested, and the test asserts
 * which items survive and how often the action ran.
 */
package io.reactivex.internal.operators.flowable;

import static org.junit.Assert.assertEquals;

import io.reactivex.BackpressureOverflowStrategy;
import io.reactivex.Flowable;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.functions.Action;
import io.reactivex.subscribers.TestSubscriber;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class FlowableOnBackpressureBufferStrategyTest {

    /**
     * JUnit makes a new instance per test, so this count starts at zero in every test.
     */
    private final AtomicInteger overflows = new AtomicInteger();
    private final Action countOverflow = new Action() {
        @Override
        public void run() {
            overflows.incrementAndGet();
        }
    };

    /** Five items into a buffer of three while nothing is requested, then everything requested. */
    private TestSubscriber<Integer> overflow(BackpressureOverflowStrategy strategy) {
        // Flowable.range emits synchronously inside test(0), so all five items reach the
        // three-slot buffer before the request below. Items 4 and 5 each find it full.
        TestSubscriber<Integer> subscriber = Flowable.range(1, 5)
                .onBackpressureBuffer(3, countOverflow, strategy)
                .test(0);
        subscriber.request(Long.MAX_VALUE);
        return subscriber;
    }

    @Test
    public void dropOldestKeepsTheNewestItems() {
        overflow(BackpressureOverflowStrategy.DROP_OLDEST).assertResult(3, 4, 5);
        assertEquals(2, overflows.get());
    }

    @Test
    public void dropLatestReplacesTheLastBufferedItem() {
        // With 1, 2, 3 buffered, item 4 replaces 3, and item 5 then replaces 4. That leaves 1, 2,
        // 5 and two overflow calls.
        overflow(BackpressureOverflowStrategy.DROP_LATEST).assertResult(1, 2, 5);
        assertEquals(2, overflows.get());
    }

    @Test
    public void errorStrategyFailsOnOverflowWithoutTheAction() {
        overflow(BackpressureOverflowStrategy.ERROR).assertFailure(MissingBackpressureException.class);
        assertEquals(0, overflows.get());
    }
}
