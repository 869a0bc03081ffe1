package app.launcher;

/** Launches what a registered key stands for. */
public abstract class u30 {
    public abstract void Y(Object input);
}
