// Stand-in for the Play services Runnable that hands a task to its callback on the callback's
// executor.
package c.c.b.a.h;

public final class d_2<TResult> implements Runnable {
    public final c_2<TResult> a;
    public final b_2<TResult> b;

    public d_2(c_2<TResult> a, b_2<TResult> b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        a.a(b);
    }
}
