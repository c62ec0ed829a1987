// Stand-in for Play services' object wrapper: holds an object and passes it across as a binder.
package c.c.b.a.c;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class b_2<T> extends Binder implements IInterface {
    public final T a;

    public b_2(T wrapped) {
        this.a = wrapped;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
