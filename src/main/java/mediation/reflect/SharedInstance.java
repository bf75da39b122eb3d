/*
 * A class with a private constructor and one eagerly created static instance.
 */
package mediation.reflect;

import mediation.annotation.NotNull;

public final class SharedInstance {

    @NotNull
    public static final SharedInstance instance = new SharedInstance();

    private SharedInstance() {
        super();
    }
}
