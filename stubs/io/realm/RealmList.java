// Stand-in for Realm's RealmList: a plain list.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        for (E e : objects) add(e);
    }

    public RealmList(Collection<? extends E> objects) {
        super(objects);
    }
}
