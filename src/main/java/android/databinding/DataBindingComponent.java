package android.databinding;

/**
 * The component the data binding runtime hands to every binder. The app's layouts use no binding
 * adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
