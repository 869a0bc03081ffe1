package app.launcher;

/** Launches what a registered key stands for. */
public abstract class ActivityResultLauncher {
    public abstract void launch(Object input);
}
