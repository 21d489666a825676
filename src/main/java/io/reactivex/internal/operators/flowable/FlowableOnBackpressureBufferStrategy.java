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
 * Requests everything from upstream and keeps up to b items for downstream. When the buffer is
 * full, d decides what to do.
 */
public final class FlowableOnBackpressureBufferStrategy<T> extends AbstractFlowableWithUpstream<T, T> {

    // buffer size
    public final long b;

    // action run when the buffer overflows
    public final Action c;

    // what to do when the buffer is full
    public final BackpressureOverflowStrategy d;


    public FlowableOnBackpressureBufferStrategy(Flowable<T> source, long bufferSize,
                                                Action onOverflow, BackpressureOverflowStrategy strategy) {
        super(source);
        this.b = bufferSize;
        this.c = onOverflow;
        this.d = strategy;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new b<T>(s, c, d, b));
    }

    /**
     * The AtomicInteger value counts drain requests so only one thread runs a() at a time.
     */
    public static final class b<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {

        public static final long serialVersionUID = 3240706908776709697L;

        // downstream subscriber
        public final Subscriber<? super T> a;

        // action run when the buffer overflows
        public final Action b;

        // what to do when the buffer is full
        public final BackpressureOverflowStrategy c;

        // buffer size
        public final long d;

        // buffered items
        public final Deque<T> f;

        // outstanding downstream requests
        public final AtomicLong e;

        // upstream subscription
        public Subscription g;

        // cancelled flag
        public volatile boolean h;

        // done flag
        public volatile boolean i;
        // terminal error, if any
        public Throwable j;

        public b(Subscriber<? super T> actual, Action onOverflow,
                 BackpressureOverflowStrategy strategy, long bufferSize) {
            super();
            this.a = actual;
            this.b = onOverflow;
            this.c = strategy;
            this.d = bufferSize;
            this.e = new AtomicLong();
            this.f = new ArrayDeque<T>();
        }

        // clears the queue under its lock
        public void a(Deque<T> q) {
            synchronized (q) {
                q.clear();
            }
        }

        @Override
        public void cancel() {
            h = true;
            g.cancel();

            // If no drain is running, the queue is cleared here; otherwise the running drain sees
            // h and clears it.
            if (getAndIncrement() == 0) {
                a(f);
            }
        }

        @Override
        public void onComplete() {
            i = true;
            a();
        }

        @Override
        public void onError(Throwable t) {
            // An error after termination goes to RxJavaPlugins, not downstream.
            if (i) {
                RxJavaPlugins.onError(t);
                return;
            }
            // j is written before the volatile flag i so a drain that sees i set also sees j.
            j = t;
            i = true;
            a();
        }

        @Override
        public void onNext(T t) {
            if (i) {
                return;
            }

            boolean callOverflow = false;
            boolean callError = false;
            Deque<T> q = f;
            synchronized (q) {
                // Full buffer with b = 3 holding [1,2,3] and item 4: DROP_LATEST gives [1,2,4] and
                // DROP_OLDEST gives [2,3,4].
                if (q.size() == d) {
                    switch (c) {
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
            // request or on the next onNext that reaches a().
            if (callOverflow) {
                if (b != null) {
                    try {
                        b.run();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        g.cancel();
                        onError(ex);
                    }
                }
                return;
            } else
            if (callError) {
                // The new item is not buffered; the drain sends the error at once and discards
                // buffered items.
                g.cancel();
                onError(new MissingBackpressureException());
                return;
            }

            a();
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(g, s)) {
                g = s;
                a.onSubscribe(this);
                // Downstream gets its Subscription before upstream is asked for items, so it can
                // request or cancel first.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                // The sum is capped at Long.MAX_VALUE.
                BackpressureHelper.add(e, n);
                a();
            }
        }

        // emits buffered items as far as requested
        public void a() {
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;

            Deque<T> q = f;
            Subscriber<? super T> a = this.a;

            for (;;) {

                long r = this.e.get();
                long e = 0;

                while (e != r) {
                    if (h) {
                        a(q);
                        return;
                    }

                    // Done is read before polling, so an empty poll after done was seen means no
                    // items remain.
                    boolean d = i;
                    T o;

                    synchronized (q) {
                        o = q.poll();
                    }

                    boolean empty = o == null;

                    // An error skips remaining items; completion waits until the buffer is empty.
                    if (d) {
                        Throwable ex = j;
                        if (ex != null) {
                            a(q);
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
                    if (h) {
                        a(q);
                        return;
                    }
                    boolean d = i;
                    boolean empty;

                    synchronized (q) {
                        empty = q.isEmpty();
                    }

                    if (d) {
                        Throwable ex = j;
                        if (ex != null) {
                            a(q);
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
                    BackpressureHelper.produced(this.e, e);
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
