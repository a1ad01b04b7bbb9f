package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx.databinding.DataBindingUtil (databinding-runtime, not served). Instead of a
 * generated mapper, a layout's binding is the class named as the build would name it: for layout
 * fragment_evaluate_store bound from a class in package p.databinding, p.databinding.FragmentEvaluateStoreBindingImpl
 * (else ...Binding), made with its (DataBindingComponent, View) constructor; bound from a class of another package,
 * the binding of the nearest enclosing package's databinding package. A view that already carries a binding keeps it.
 */
public class DataBindingUtil {
    private static DataBindingComponent sDefaultComponent = null;

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    /** The binding of a view inflated from a data-binding layout, or null when its layout has none. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding binding = ViewDataBinding.getBinding(root);
        return (T) binding;
    }

    /** Inflates a data-binding layout and returns its binding. */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent,
                StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
    }

    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent component, Class<?> caller) {
        View root = inflater.inflate(layoutId, parent, false);
        T binding = bind(component, root, layoutId, caller);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return binding;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId, Class<?> caller) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return (T) existing;
        }
        String layout = root.getResources().getResourceEntryName(layoutId);
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        for (String pkg = caller.getPackage().getName(); !pkg.isEmpty(); pkg = pkg.substring(0, Math.max(pkg.lastIndexOf('.'), 0))) {
            String base = (pkg.endsWith(".databinding") ? pkg : pkg + ".databinding") + "." + name + "Binding";
            for (String cls : new String[]{base + "Impl", base}) {
                try {
                    Class<?> type = Class.forName(cls, true, caller.getClassLoader());
                    if (!ViewDataBinding.class.isAssignableFrom(type) || java.lang.reflect.Modifier.isAbstract(type.getModifiers())) {
                        continue;
                    }
                    return (T) type.getConstructor(DataBindingComponent.class, View.class).newInstance(component, root);
                } catch (ClassNotFoundException e) {
                    // try the next name
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot bind layout " + layout, e);
                }
            }
        }
        throw new IllegalArgumentException("no binding for layout " + layout);
    }
}
