package androidx.databinding;

/**
 * The bindings take no adapters from a component, so it has no getters.
 */
public interface DataBindingComponent {
}
