/*
 * Stand-in for the VPN SDK, which no registry serves: a task; h runs a continuation on the
 * executor it is given.
 */
package e.a.b;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class i {
    /** Runs work on the main thread. */
    public static final Executor i_2 = command -> new Handler(Looper.getMainLooper()).post(command);

    /** The task that HydraSdk.p holds: the SDK is ready once it is initialised. */
    public i a() {
        return this;
    }

    public void h(Runnable continuation, Executor executor, Object cancellationToken) {
        executor.execute(continuation);
    }
}
