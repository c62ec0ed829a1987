// Stand-in for a Play services client internal: the holder of the remote service (i) whose calls
// are inner a_2 objects, and b_2, a callback that keeps its h0 in this$0.
package c.c.b.a.f.d;

import android.os.RemoteException;

public class h0 {

    /** The remote service the calls go to. */
    public d0 i;

    /** One call to the remote service; c_4 is the time the call was made, sent with it. */
    public abstract class a_2 {
        public final boolean b_4;
        public final long c_4;

        public a_2(boolean b_4) {
            this.b_4 = b_4;
            this.c_4 = System.currentTimeMillis();
        }

        public abstract void a() throws RemoteException;
    }

    public static class b_2 {
        public final h0 this$0;

        public b_2(h0 host) {
            this.this$0 = host;
        }
    }
}
