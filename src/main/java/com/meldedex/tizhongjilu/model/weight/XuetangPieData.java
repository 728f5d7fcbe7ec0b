/*
 * An immutable pair of a pie slice's label and the number of readings it counts, both fixed by the
 * constructor.
 */
package com.meldedex.tizhongjilu.model.weight;

/**
 * A slice of the blood-sugar pie: its name and how many readings it counts.
 */
public class XuetangPieData {

    private final String name;
    private final int count;

    public XuetangPieData(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
