package app.billing;

/**
 * Declares begin, stop and release only; this class enforces no order between the calls.
 */
public abstract class Worker {
    public abstract void begin();

    public abstract void stop();

    public abstract void release();
}
