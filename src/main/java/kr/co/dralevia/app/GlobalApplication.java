package kr.co.dralevia.app;

import android.app.Application;

/**
 * The app's Application class, named in the manifest. MenuActivity casts getApplication() to it.
 */
public class GlobalApplication extends Application {
}
