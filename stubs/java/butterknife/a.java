package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the view-binding library's (renamed) field annotation: the field gets the view whose
 * id is {@link #a()} when {@link ButterKnife#bind} runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface a {
    int a();
}
