// Stand-in for Play services' base binder proxy: a() starts a request Parcel with the interface
// token, a(int, Parcel) sends it as a transaction to the remote IBinder.
package c.c.b.a.f.d;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 implements IInterface {
    public final IBinder a_1;
    public final String b_1;

    public a_2(IBinder remote, String descriptor) {
        this.a_1 = remote;
        this.b_1 = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return a_1;
    }

    public final Parcel a() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(b_1);
        return data;
    }

    public final void a(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            a_1.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
