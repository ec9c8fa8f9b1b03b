// Stand-in for Realm Java (io.realm), whose native library can't load on a JVM: settings only, no store.
package io.realm;

import android.content.Context;

public class Realm {

    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return new Realm(defaultConfiguration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    /** Nothing is stored in this stand-in: the app's DAOs keep their data in Android storage. */
    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmResults<E>().where();
    }

    public void close() {
    }
}
