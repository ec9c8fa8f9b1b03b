// Stand-in for Realm's RealmResults: a list that can be queried further.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {

    public RealmQuery<E> where() {
        return new RealmQuery<>(this);
    }
}
