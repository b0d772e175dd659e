package androidx.databinding;

/**
 * The component the data-binding compiler generates for an app with no instance binding adapters:
 * it has no getters, and the binding classes pass it through to their bindings.
 */
public interface DataBindingComponent {
}
