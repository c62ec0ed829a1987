// Stand-in for a Play services task, handed to each queued callback.
package c.c.b.a.h;

public class b_2<TResult> {
}
