package androidx.databinding;

/**
 * Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, not served): the
 * component the generated bindings pass along; no binding adapters are generated here, so it is empty.
 */
public interface DataBindingComponent {
}
