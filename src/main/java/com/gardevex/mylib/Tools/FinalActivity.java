package com.gardevex.mylib.Tools;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Fills the @ViewInject fields of a screen with the views of their ids, and gives each view whose
 * annotation names a click method a listener calling that method (one View parameter).
 */
public class FinalActivity {

    /** An activity's fields, from its content view. */
    public static void a(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    /** Any object's fields (e.g. a fragment's), from the given root view. */
    public static void b(Object target, View root) {
        inject(target, root);
    }

    private static void inject(Object target, View root) {
        for (Field field : target.getClass().getDeclaredFields()) {
            ViewInject inject = field.getAnnotation(ViewInject.class);
            if (inject == null) continue;
            View view = root.findViewById(inject.id());
            if (view == null) continue;
            try {
                field.setAccessible(true);
                field.set(target, view);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (!inject.click().isEmpty()) {
                view.setOnClickListener(v -> invoke(target, inject.click(), v));
            }
        }
    }

    private static void invoke(Object target, String name, View v) {
        try {
            Method method = target.getClass().getDeclaredMethod(name, View.class);
            method.setAccessible(true);
            method.invoke(target, v);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
