/*
 * A sleep curve whose equality and hash both use only id, so sets and list lookups treat curves
 * with the same id as one whatever their names.
 */
package com.galdarix.internet.conditioner.haierinternetconditioner2.bean;

import java.io.Serializable;

/**
 * 睡眠曲线；两条曲线 id 相同即为同一条
 */
public class Curve implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
    public String name;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Curve)) {
            return false;
        }
        Curve c = (Curve) o;
        // Two null ids are equal; a null id never equals a non-null one.
        return id == null ? c.id == null : id.equals(c.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
