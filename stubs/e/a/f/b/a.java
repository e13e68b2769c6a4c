/*
 * Stand-in for the VPN SDK, which no registry serves: a continuation that runs the work it wraps.
 */
package e.a.f.b;

public class a implements Runnable {
    private final Runnable work;

    public a(Runnable work) {
        this.work = work;
    }

    @Override
    public void run() {
        work.run();
    }
}
