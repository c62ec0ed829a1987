// Stand-in for a Play services task callback that runs on its own Executor (a).
package c.c.b.a.h;

import java.util.concurrent.Executor;

public abstract class c_2<TResult> implements e_2<TResult> {
    public final Executor a;

    public c_2(Executor a) {
        this.a = a;
    }
}
