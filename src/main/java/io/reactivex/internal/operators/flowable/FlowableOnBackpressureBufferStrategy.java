package io.reactivex.internal.operators.flowable;

import io.reactivex.BackpressureOverflowStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.functions.Action;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;


/**
 * Requests everything from upstream and keeps up to bufferSize items for downstream. When the
 * buffer is full, strategy decides what to do.
 */
public final class FlowableOnBackpressureBufferStrategy<T> extends AbstractFlowableWithUpstream<T, T> {

    // buffer size
    public final long bufferSize;

    // action run when the buffer overflows
    public final Action onOverflow;

    // what to do when the buffer is full
    public final BackpressureOverflowStrategy strategy;


    public FlowableOnBackpressureBufferStrategy(Flowable<T> source, long bufferSize,
                                                Action onOverflow, BackpressureOverflowStrategy strategy) {
        super(source);
        this.bufferSize = bufferSize;
        this.onOverflow = onOverflow;
        this.strategy = strategy;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new OnBackpressureBufferStrategySubscriber<T>(s, onOverflow, strategy, bufferSize));
    }

    /**
     * The AtomicInteger value counts drain requests so only one thread runs drain() at a time.
     */
    public static final class OnBackpressureBufferStrategySubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {

        public static final long serialVersionUID = 3240706908776709697L;

        // downstream subscriber
        public final Subscriber<? super T> downstream;

        // action run when the buffer overflows
        public final Action onOverflow;

        // what to do when the buffer is full
        public final BackpressureOverflowStrategy strategy;

        // buffer size
        public final long bufferSize;

        // buffered items
        public final Deque<T> deque;

        // outstanding downstream requests
        public final AtomicLong requested;

        // upstream subscription
        public Subscription upstream;

        // cancelled flag
        public volatile boolean cancelled;

        // done flag
        public volatile boolean done;
        // terminal error, if any
        public Throwable error;

        public OnBackpressureBufferStrategySubscriber(Subscriber<? super T> actual, Action onOverflow,
                                                       BackpressureOverflowStrategy strategy, long bufferSize) {
            super();
            this.downstream = actual;
            this.onOverflow = onOverflow;
            this.strategy = strategy;
            this.bufferSize = bufferSize;
            this.requested = new AtomicLong();
            this.deque = new ArrayDeque<T>();
        }

        // clears the queue under its lock
        public void clear(Deque<T> q) {
            synchronized (q) {
                q.clear();
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
            upstream.cancel();

            // If no drain is running, the queue is cleared here; otherwise the running drain sees
            // cancelled and clears it.
            if (getAndIncrement() == 0) {
                clear(deque);
            }
        }

        @Override
        public void onComplete() {
            done = true;
            drain();
        }

        @Override
        public void onError(Throwable t) {
            // An error after termination goes to RxJavaPlugins, not downstream.
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            // error is written before the volatile flag done, so a drain that sees done set also
            // sees error.
            error = t;
            done = true;
            drain();
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            boolean callOverflow = false;
            boolean callError = false;
            Deque<T> q = deque;
            synchronized (q) {
                // Full buffer with bufferSize = 3 holding [1,2,3] and item 4: DROP_LATEST gives [1,2,4] and
                // DROP_OLDEST gives [2,3,4].
                if (q.size() == bufferSize) {
                    switch (strategy) {
                        case DROP_LATEST:
                            q.pollLast();
                            q.offer(t);
                            callOverflow = true;
                            break;
                        case DROP_OLDEST:
                            q.poll();
                            q.offer(t);
                            callOverflow = true;
                            break;
                        default: // ERROR
                            callError = true;
                            break;
                    }
                } else {
                    q.offer(t);
                }
            }

            // After an overflow this call does not drain; buffered items go out on the next
            // request or on the next onNext that reaches drain().
            if (callOverflow) {
                if (onOverflow != null) {
                    try {
                        onOverflow.run();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        upstream.cancel();
                        onError(ex);
                    }
                }
                return;
            } else
            if (callError) {
                // The new item is not buffered; the drain sends the error at once and discards
                // buffered items.
                upstream.cancel();
                onError(new MissingBackpressureException());
                return;
            }

            drain();
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;
                downstream.onSubscribe(this);
                // Downstream gets its Subscription before upstream is asked for items, so it can
                // request or cancel first.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                // The sum is capped at Long.MAX_VALUE.
                BackpressureHelper.add(requested, n);
                drain();
            }
        }

        // emits buffered items as far as requested
        public void drain() {
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;

            Deque<T> q = deque;
            Subscriber<? super T> a = downstream;

            for (;;) {

                long r = requested.get();
                long e = 0;

                while (e != r) {
                    if (cancelled) {
                        clear(q);
                        return;
                    }

                    // Done is read before polling, so an empty poll after done was seen means no
                    // items remain.
                    boolean d = done;
                    T o;

                    synchronized (q) {
                        o = q.poll();
                    }

                    boolean empty = o == null;

                    // An error skips remaining items; completion waits until the buffer is empty.
                    if (d) {
                        Throwable ex = error;
                        if (ex != null) {
                            clear(q);
                            a.onError(ex);
                            return;
                        } else
                        if (empty) {
                            a.onComplete();
                            return;
                        }
                    }

                    if (empty) {
                        break;
                    }

                    a.onNext(o);

                    e++;
                }

                // Runs even with zero demand so termination is delivered without a request.
                if (e == r) {
                    if (cancelled) {
                        clear(q);
                        return;
                    }
                    boolean d = done;
                    boolean empty;

                    synchronized (q) {
                        empty = q.isEmpty();
                    }

                    if (d) {
                        Throwable ex = error;
                        if (ex != null) {
                            clear(q);
                            a.onError(ex);
                            return;
                        } else
                        if (empty) {
                            a.onComplete();
                            return;
                        }
                    }
                }

                if (e != 0) {
                    BackpressureHelper.produced(requested, e);
                }

                // Leaves only when no drain request arrived during this pass; otherwise it loops
                // again.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }
    }
}
