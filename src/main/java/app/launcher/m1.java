package app.launcher;

/** Receives the result handed back for a registered key. */
public interface m1 {
    void a(Object result);
}
