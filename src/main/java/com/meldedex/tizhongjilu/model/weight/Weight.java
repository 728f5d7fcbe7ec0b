/*
 * An immutable record whose constructor takes the same six values as a record table row. The
 * reading stays as text until getXueTangValue parses it.
 */
package com.meldedex.tizhongjilu.model.weight;

/**
 * One record: a weight or a blood-sugar reading, its type, when it was written and its remark.
 * The value is kept as the text that is stored.
 */
public class Weight {

    private final int id;
    private final int typeIndex;
    private final String typeName;
    private final String value;
    /**
     * Milliseconds since the epoch, as write_time stores them. The type is boxed, so it may be
     * null.
     */
    private final Long writeTime;
    private final String beiZhu;

    public Weight(int id, int typeIndex, String typeName, String value, Long writeTime, String beiZhu) {
        this.id = id;
        this.typeIndex = typeIndex;
        this.typeName = typeName;
        this.value = value;
        this.writeTime = writeTime;
        this.beiZhu = beiZhu;
    }

    public Long getWriteTime() {
        return writeTime;
    }

    public int getTypeIndex() {
        return typeIndex;
    }

    /**
     * Returns the stored text unparsed, so "70.2" comes back exactly as written.
     */
    public String getWeight() {
        return value;
    }

    public String getBeiZhu() {
        return beiZhu;
    }

    /**
     * Parses the same text on every call. It throws NumberFormatException for non-numeric text and
     * NullPointerException for null.
     */
    public float getXueTangValue() {
        return Float.parseFloat(value);
    }
}
