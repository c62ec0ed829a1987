// Stand-in for a Play services task callback, queued in f until the task is handed to it.
package c.c.b.a.h;

public interface e_2<TResult> {
    void a(b_2<TResult> task);
}
