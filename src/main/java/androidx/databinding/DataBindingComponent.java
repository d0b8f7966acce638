package androidx.databinding;

/**
 * The app's binding component, normally written by the data-binding compiler. The app's binding
 * adapters are all static, so it has no getters.
 */
public interface DataBindingComponent {
}
