/*
 * Robolectric tests check that z's a() sends one binder transaction carrying the activity, an int
 * and a long, and that f hands each queued callback to its executor once and in order, but returns
 * at once while its c flag is set. RecordingExecutor holds back the runnables so the tests can
 * count them before running them.
 */
package c.c.b.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Binder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import c.c.b.a.f.d.b0;
import c.c.b.a.f.d.f0;
import c.c.b.a.f.d.h0;
import c.c.b.a.f.d.z;
import c.c.b.a.h.b_2;
import c.c.b.a.h.c_2;
import c.c.b.a.h.f;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {

    @Test
    public void zSendsTransaction31WithTheWrappedActivityTheRequestAndTheTimeout() throws Exception {
        List<Object> received = new ArrayList<>();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws unless the parcel's interface token is f0.DESCRIPTOR, so
                // the token is checked too; the reads then follow the order in which the values
                // were written.
                data.enforceInterface(f0.DESCRIPTOR);
                received.add(code);
                received.add(data.readStrongBinder());
                received.add(data.readInt());
                received.add(data.readLong());
                return true;
            }
        };
        h0 host = new h0();
        // The local Binder, wrapped in f0 and set as host.i, takes the transaction in this
        // process.
        host.i = new f0(remote);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        z call = new z(new h0.b_2(host), activity, new b0());

        call.a();

        assertEquals(31, received.get(0));
        // The strong binder read back must be a c.c.b.a.c.b_2 whose field a is the very same
        // activity object.
        assertSame(activity, ((c.c.b.a.c.b_2<?>) received.get(1)).a);
        assertEquals(1, received.get(2));
        assertEquals(call.c_4, received.get(3));
    }

    /** Keeps what it is given to run, so the test runs it. */
    static class RecordingExecutor implements Executor {
        final List<Runnable> pending = new ArrayList<>();

        @Override
        public void execute(Runnable command) {
            // Only stores the command, so nothing runs until the test calls run.
            pending.add(command);
        }
    }

    @Test
    public void fRunsEachQueuedCallbackOnceInOrderOnItsExecutor() {
        f<String> queue = new f<>();
        b_2<String> task = new b_2<>();
        RecordingExecutor executor = new RecordingExecutor();
        List<String> calls = new ArrayList<>();
        for (String name : new String[] {"first", "second"}) {
            queue.a(new c_2<String>(executor) {
                @Override
                public void a(b_2<String> handed) {
                    assertSame(task, handed);
                    calls.add(name);
                }
            });
        }

        // Two callbacks and a(task) called twice: the test expects exactly two dispatches, so the
        // second call adds none.
        queue.a(task);
        queue.a(task);

        assertEquals(2, executor.pending.size());
        for (Runnable r : executor.pending) {
            r.run();
        }
        assertEquals(List.of("first", "second"), calls);
    }

    @Test
    public void fReturnsAtOnceWhileAnotherDrainIsUnderWay() {
        f<String> queue = new f<>();
        RecordingExecutor executor = new RecordingExecutor();
        queue.a(new c_2<String>(executor) {
            @Override
            public void a(b_2<String> handed) {
            }
        });
        // With c already true, the call must neither dispatch nor empty b, which still holds the
        // one callback.
        queue.c = true;

        queue.a(new b_2<String>());

        assertEquals(0, executor.pending.size());
        assertEquals(1, queue.b.size());
    }
}
