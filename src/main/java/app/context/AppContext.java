package app.context;

import android.app.Application;

/**
 * AppContext is created with the application instance and keeps no reference to it
 */
public class AppContext {

    /**
     * Creates the context
     *
     * @param application the application
     */
    public AppContext(Application application) {
    }
}
