/*
 * A Location node holds an id, a name, an en value and an optional list of child Locations.
 */
package com.cysato.zhiyu.model;

import java.util.List;

public class Location {
    String id;
    String name;
    String en;
    List<Location> list;

    public Location(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEn() {
        return en;
    }

    public List<Location> getList() {
        return list;
    }


    @Override
    public boolean equals(Object o) {
        // Equality and hashCode use only id, so nodes with the same id but different names count
        // as equal in sets and maps. A null id throws in both.
        return o == this || o instanceof Location && id.equals(((Location) o).getId());
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
