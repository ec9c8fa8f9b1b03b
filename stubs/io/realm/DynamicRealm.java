// Stand-in for Realm's DynamicRealm: the type a migration is handed.
package io.realm;

public class DynamicRealm {
}
