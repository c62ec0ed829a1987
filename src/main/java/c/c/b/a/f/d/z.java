/*
 * A task whose a() packs the captured activity, the request and an inherited long value into a
 * parcel and sends it through the remote object reached via the host. The constructor only
 * captures its arguments.
 */
package c.c.b.a.f.d;

import android.app.Activity;
import android.os.Parcel;
import android.os.RemoteException;

public final class z extends h0.a_2 {
    public final h0.b_2 h;
    public final Activity f;
    public final b0 g;

    public z(h0.b_2 host, Activity activity, b0 request) {
        host.this$0.super(true);
        this.h = host;
        this.f = activity;
        this.g = request;
    }

    @Override
    public final void a() throws RemoteException {
        // The remote object is read when a() runs, not at construction, so the call uses the
        // host's value at that moment.
        d0 remote = h.this$0.i;
        Activity activity = this.f;
        c.c.b.a.c.b_2 wrapped = new c.c.b.a.c.b_2<>(activity);
        b0 request = this.g;
        long timeout = this.c_4;
        // Writes the wrapped activity, the request and the long value, then sends transaction 31.
        a_2 proxy = (f0) remote;
        Parcel parcel = proxy.a();
        q.a(parcel, wrapped);
        q.a(parcel, request);
        parcel.writeLong(timeout);
        proxy.a(31, parcel);
    }
}
