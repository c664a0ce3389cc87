package app.client.core.wrap;

/** Base of the wrappers: holds the object a wrapper stands for (none for the empty ones). */
public class BaseWrapper {
    public final Object wrapped;

    public BaseWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }
}
