package butterknife;

import android.app.Activity;

import java.lang.reflect.Field;

/**
 * Stand-in for the view-binding library's binder: assigns every field marked {@link a} in the
 * activity's classes from findViewById.
 */
public final class ButterKnife {
    private ButterKnife() {
    }

    public static void bind(Activity target) {
        for (Class<?> type = target.getClass(); type != Activity.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                a binding = field.getAnnotation(a.class);
                if (binding != null) {
                    field.setAccessible(true);
                    try {
                        field.set(target, target.findViewById(binding.a()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
