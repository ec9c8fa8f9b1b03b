/*
 * Realm calls migrate when the stored schema version differs from the configured one. This
 * implementation changes nothing for any pair of versions.
 */
package com.briroza.ny.core.data;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Schema migration of the app's Realm. The configuration also deletes the Realm when a migration
 * is needed, so no step is kept between versions.
 */
public class DbMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
