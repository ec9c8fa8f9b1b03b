// Stand-in for Realm Java (io.realm), whose native library can't load on a JVM: it takes the app's
// settings and stores nothing; the app's DAOs keep their data in Android storage.
package io.realm;

import android.content.Context;

public class Realm {

    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }
}
