// Stand-in for Play services' binder proxy of the d0 remote interface.
package c.c.b.a.f.d;

import android.os.IBinder;

public final class f0 extends a_2 implements d0 {
    public static final String DESCRIPTOR = "c.c.b.a.f.d.d0";

    public f0(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
