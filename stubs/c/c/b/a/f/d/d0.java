// Stand-in for a Play services remote interface; f0 is its binder proxy.
package c.c.b.a.f.d;

import android.os.IInterface;

public interface d0 extends IInterface {
}
