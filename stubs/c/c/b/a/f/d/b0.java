// Stand-in for the Play services request that z sends: a Parcelable with no fields of its own.
package c.c.b.a.f.d;

import android.os.Parcel;
import android.os.Parcelable;

public class b0 implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
