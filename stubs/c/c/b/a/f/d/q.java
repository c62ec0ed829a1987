// Stand-in for Play services' Parcel helper: writes a binder-backed interface, or a Parcelable
// behind a presence flag.
package c.c.b.a.f.d;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class q {

    public static void a(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void a(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
