/*
 * Background and main-thread schedulers that presenters use for requests.
 */
package com.sellania.tiin.utils.rx;

import io.reactivex.Scheduler;

public interface SchedulerProvider {

    Scheduler io();

    Scheduler ui();
}
