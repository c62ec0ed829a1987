/*
 * Holds a lazily created queue of pending items and drains it, handing each item to its own
 * executor together with a callback. The flag c lets only one thread drain at a time, while other
 * threads can keep adding items.
 */
package c.c.b.a.h;

import java.util.ArrayDeque;
import java.util.Queue;

public final class f<TResult> {
    public Queue<e_2<TResult>> b;
    public boolean c;
    public final Object a = new Object();

    public final void a(b_2<TResult> callback) {
        // Only one caller drains the queue at a time.
        synchronized (a) {
            if (b == null || c) {
                return;
            }
            c = true;
        }
        while (true) {
            e_2<TResult> item;
            synchronized (a) {
                item = b.poll();
                // Clearing c under the same lock as the empty poll lets the next a(callback) call
                // drain any item added after this point.
                if (item == null) {
                    c = false;
                    return;
                }
            }
            c_2 task = (c_2) item;
            // The item leaves the queue before it is dispatched, so it runs only once, and the
            // dispatch happens outside the lock.
            task.a.execute(new d_2(task, callback));
        }
    }

    public final void a(e_2<TResult> item) {
        synchronized (a) {
            if (b == null) {
                b = new ArrayDeque<>();
            }
            b.add(item);
            return;
        }
    }
}
