/*
 * An immutable holder of one tip as the tip list shows it: id, title and subtitle, all fixed at
 * construction. The list's third row, for instance, reads 3 followed by its title and summary.
 */
package com.meldedex.tizhongjilu.model.weight;

/**
 * A blood-sugar tip: its id, title and summary.
 */
public class XuetangTip {

    private final int id;
    private final String title;
    private final String subtitle;

    public XuetangTip(int id, String title, String subtitle) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
