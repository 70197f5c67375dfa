/*
 * Read-only city holder of id, name and abbr strings plus the chejia and fadongji ints; under the
 * rule above, an unset int reads 0, which means required.
 */
package com.yx.ikantu.net.bean.base;

/** A city of the violation lookup. chejia and fadongji: 0 means the number must be filled in. */
public class WeizhangCity {
    private String id;
    private String name;
    private String abbr;
    private int chejia;
    private int fadongji;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAbbr() {
        return abbr;
    }

    public int getChejia() {
        return chejia;
    }

    public int getFadongji() {
        return fadongji;
    }
}
