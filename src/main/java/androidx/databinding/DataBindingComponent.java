package androidx.databinding;

/**
 * The bindings' component. The app's binding adapters are all static, so it has no getters.
 */
public interface DataBindingComponent {
}
