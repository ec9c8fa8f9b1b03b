// Stand-in for Realm's RealmObject: a plain base class for the app's models.
package io.realm;

public abstract class RealmObject {
}
